/*
 * Gives screen code typed fields for a layout with a back button, top and bottom bars, a
 * RecyclerView, a title and a banner include. Both inflate overloads lead into bind, which checks
 * six required children in a fixed order and wraps the banner include in a
 * LayoutShimmerBanner50Binding. It constructs the binding only once all six are present. The first
 * missing view raises a NullPointerException naming its resource.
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

public final class ActivityGalleryAlbumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView albumList;

  /**
   * Holds the nested binding built from the include root, not the raw View, so the include's
   * children are reached through it.
   */
  @NonNull
  public final LayoutShimmerBanner50Binding bannerAd;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Only assigns fields. Arguments are not checked here, so non-null views under one root are
   * guaranteed only when the instance comes from bind.
   */
  public ActivityGalleryAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout topBar, @NonNull AppCompatImageView backButton,
      @NonNull LinearLayout bottomBar, @NonNull RecyclerView albumList,
      @NonNull LayoutShimmerBanner50Binding bannerAd, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.albumList = albumList;
    this.bannerAd = bannerAd;
    this.bottomBar = bottomBar;
    this.titleText = titleText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.k, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryAlbumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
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

      id = R.id.t2;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The generic lookup result is cast on assignment, so a view of another type under this id
      // throws ClassCastException instead of breaking out.
      id = R.id.y2;
      RecyclerView albumList = ViewBindings.findChildViewById(rootView, id);
      if (albumList == null) {
        break missingId;
      }

      id = R.id.R3;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      LayoutShimmerBanner50Binding binding_bannerAd = LayoutShimmerBanner50Binding.bind(bannerAd);

      id = R.id.y5;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityGalleryAlbumBinding((ConstraintLayout) rootView, topBar, backButton,
          bottomBar, albumList, binding_bannerAd, titleText);
    }
    // id holds the last value assigned before the break, which is the first required view found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
