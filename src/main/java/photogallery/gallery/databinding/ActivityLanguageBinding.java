/*
 * Binds a layout with a toolbar, a container, back and done buttons, a RecyclerView, a bottom bar,
 * a native-ad shimmer include and a title into typed fields. The inflate overloads end in bind,
 * which checks eight required views in order. It wraps the include in a ShimmerNative165Binding
 * and constructs the binding. It then fills one optional field without a check. A missing required
 * view raises a NullPointerException naming its resource.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class ActivityLanguageBinding implements ViewBinding {
  // Read by the screen code; looked up in bind() after the required views.
  public LinearLayout linearAdContainer;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Unlike the banner-based bindings, this include is wrapped in ShimmerNative165Binding, so its
   * children are reached through that type.
   */
  @NonNull
  public final ShimmerNative165Binding bannerAd;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView doneButton;

  /**
   * Declared as a plain TextView, so any TextView subclass under this id satisfies the lookup.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * linearAdContainer is not a parameter. It stays null for instances built here directly and is
   * set only by bind.
   */
  public ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toolbar, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView doneButton,
      @NonNull RecyclerView languageList, @NonNull LinearLayout bottomBar,
      @NonNull ShimmerNative165Binding bannerAd, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.bottomBar = bottomBar;
    this.container = container;
    this.languageList = languageList;
    this.backButton = backButton;
    this.doneButton = doneButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself comes back for bind, while parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.m, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.b;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.q;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.K1;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.V1;
      AppCompatImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.o2;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.r2;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.T3;
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      // The nested binding is created before the title lookup, so the include is bound even if the
      // title later turns out to be missing.
      ShimmerNative165Binding binding_bannerAd = ShimmerNative165Binding.bind(bannerAd);

      id = R.id.y5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even after
      // all required lookups pass.
      ActivityLanguageBinding binding = new ActivityLanguageBinding((ConstraintLayout) rootView, toolbar, container,
          backButton, doneButton, languageList, bottomBar, binding_bannerAd, titleText);
      // This is an optional lookup with no null check: a layout without this view still binds,
      // leaving the field null.
      binding.linearAdContainer = ViewBindings.findChildViewById(rootView, R.id.linear_ad_container);
      return binding;
    }
    // Reached only by a break, with id naming the first required view not found in the order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
