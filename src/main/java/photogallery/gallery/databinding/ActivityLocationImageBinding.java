/*
 * Binds a small layout with a top bar, a content LinearLayout and a banner include into typed
 * fields. The inflate overloads delegate to bind, which requires three children in a fixed order
 * and wraps the banner in a LayoutShimmerBanner50Binding. It throws a NullPointerException naming
 * the first one that is absent.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class ActivityLocationImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutShimmerBanner50Binding bannerAd;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Only stores references. Callers using it directly bypass the lookups and checks that bind
   * performs.
   */
  public ActivityLocationImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout topBar, @NonNull LinearLayout content,
      @NonNull LayoutShimmerBanner50Binding bannerAd) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.content = content;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root rather than parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.n, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.q;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.t2;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This is the last required lookup. The include root is then wrapped so its children are
      // reached through the nested binding.
      id = R.id.R3;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      LayoutShimmerBanner50Binding binding_bannerAd = LayoutShimmerBanner50Binding.bind(bannerAd);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLocationImageBinding((ConstraintLayout) rootView, topBar, content,
          binding_bannerAd);
    }
    // id still holds the resource of the lookup that broke out, and getResourceName turns it into
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
