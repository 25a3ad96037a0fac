/*
 * Binds a layout with a toolbar, a top bar, a back button, a RecyclerView, a bottom bar, a banner
 * include and two text views into typed fields. Both inflate overloads funnel into bind, which
 * looks up eight required children in a fixed order. It wraps the banner include in a
 * LayoutShimmerBanner50Binding and constructs the binding only after every lookup succeeds. A
 * missing view stops the process with a NullPointerException that names its resource.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class ActivityGalleyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final LayoutShimmerBanner50Binding bannerAd;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout topBar;

  /**
   * The root is also a ConstraintLayout, so this field and rootView are distinct views only if the
   * layout nests a second ConstraintLayout under this id.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Performs no validation. The argument order toolbar, topBar, backButton and so on matches the
   * lookup order in bind, not the field declaration order.
   */
  public ActivityGalleyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toolbar, @NonNull LinearLayout topBar,
      @NonNull AppCompatImageView backButton, @NonNull RecyclerView photoList,
      @NonNull LinearLayout bottomBar, @NonNull LayoutShimmerBanner50Binding bannerAd,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.photoList = photoList;
    this.bannerAd = bannerAd;
    this.bottomBar = bottomBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.topBar = topBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than parent, which bind
    // requires; parent still supplies layout params.
    View root = inflater.inflate(R.layout.l, parent, false);
    // If attachToParent is true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleyViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are absent. If both this
      // view and the last one are missing, the message names this one's resource.
      id = R.id.b;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.q;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.B;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.X0;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.t2;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.R3;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      // The include is bound on its own before the two text views are looked up.
      LayoutShimmerBanner50Binding binding_bannerAd = LayoutShimmerBanner50Binding.bind(bannerAd);

      id = R.id.x4;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.y4;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityGalleyViewBinding((ConstraintLayout) rootView, toolbar, topBar,
          backButton, photoList, bottomBar, binding_bannerAd, titleText, subtitleText);
    }
    // getResourceName converts the id left by the break into the resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
