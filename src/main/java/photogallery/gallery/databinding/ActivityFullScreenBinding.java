/*
 * Holds typed references to the views of one inflated full-screen layout, so screen code can reach
 * them without repeated lookups. Callers either use an inflate overload, which ends in bind, or
 * pass an already inflated root to bind directly. bind finds each required child below the root in
 * a fixed order, wraps the banner include in its own LayoutShimmerBanner50Binding, and only then
 * builds the binding. The first absent required view aborts with a NullPointerException naming its
 * resource. Two further views are looked up without checks and may be left null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import photogallery.gallery.R;
import photogallery.gallery.view.dotindicator.DotsIndicator;

/**
 * The required views are final and set once by the constructor; only shareIcon and adsContainer
 * can be reassigned after construction.
 */
public final class ActivityFullScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Nested binding rather than a raw View: bind passes the found include root to
   * LayoutShimmerBanner50Binding.bind, and callers reach that subtree's views through it.
   */
  @NonNull
  public final LayoutShimmerBanner50Binding bannerAd;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final AppCompatImageView infoButton;

  @NonNull
  public final AppCompatImageView nextButton;

  @NonNull
  public final AppCompatTextView pageText;

  @NonNull
  public final AppCompatImageView previousButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatTextView counterText;

  /**
   * Optional view, set by bind from a lookup that is not null-checked, so it is null when the
   * layout lacks that view. It also stays null for instances built with the constructor directly.
   */
  public AppCompatImageView shareIcon;

  /**
   * Optional in the same way as shareIcon: bind assigns it after construction without a check, so
   * callers must handle null.
   */
  public ConstraintLayout adsContainer;

  /**
   * Stores the views as given, with no lookup or validation; bind is the path that finds them all
   * under one root. The parameter order differs from the field order, so call sites must follow
   * the parameter list.
   */
  public ActivityFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout topBar, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView backButton, @NonNull DotsIndicator dotsIndicator,
      @NonNull ViewPager2 viewPager, @NonNull AppCompatImageView shareButton,
      @NonNull AppCompatImageView favoriteButton, @NonNull AppCompatImageView deleteButton,
      @NonNull AppCompatImageView previousButton, @NonNull AppCompatImageView nextButton,
      @NonNull AppCompatImageView infoButton, @NonNull LinearLayout bottomBar,
      @NonNull LayoutShimmerBanner50Binding bannerAd, @NonNull ConstraintLayout adContainer,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView pageText,
      @NonNull AppCompatTextView counterText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerAd = bannerAd;
    this.bottomBar = bottomBar;
    this.container = container;
    this.adContainer = adContainer;
    this.deleteButton = deleteButton;
    this.dotsIndicator = dotsIndicator;
    this.favoriteButton = favoriteButton;
    this.infoButton = infoButton;
    this.nextButton = nextButton;
    this.pageText = pageText;
    this.previousButton = previousButton;
    this.shareButton = shareButton;
    this.titleText = titleText;
    this.topBar = topBar;
    this.viewPager = viewPager;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, namely the view bind received, cast to
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not resolved against any
    // container until the view is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root itself, which bind needs,
    // rather than the parent. Passing parent still lets the root get layout params generated from
    // it.
    View root = inflater.inflate(R.layout.j, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the exception below.
    int id;
    // Breaking out of this labeled block skips the return, and id still holds the resource of the
    // view that was not found.
    missingId: {
      id = R.id.q;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.A;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.B;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.J0;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.u1;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.U1;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.W1;
      AppCompatImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.b2;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.i2;
      AppCompatImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.j2;
      AppCompatImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.k2;
      AppCompatImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.t2;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.R3;
      // The include is found as a plain View and wrapped on the next line, before the later
      // lookups run.
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      LayoutShimmerBanner50Binding binding_bannerAd = LayoutShimmerBanner50Binding.bind(bannerAd);

      id = R.id.z4;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.N4;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.r5;
      AppCompatTextView pageText = ViewBindings.findChildViewById(rootView, id);
      if (pageText == null) {
        break missingId;
      }

      id = R.id.y5;
      AppCompatTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown even after every lookup has succeeded.
      ActivityFullScreenBinding binding = new ActivityFullScreenBinding((ConstraintLayout) rootView, topBar, container,
          backButton, dotsIndicator, viewPager, shareButton, favoriteButton, deleteButton,
          previousButton, nextButton, infoButton, bottomBar, binding_bannerAd, adContainer,
          titleText, pageText, counterText);
      // No null check and no break here, so a missing optional view leaves its field null instead
      // of failing bind.
      binding.shareIcon = ViewBindings.findChildViewById(rootView, R.id.shareIcon);
      binding.adsContainer = ViewBindings.findChildViewById(rootView, R.id.adsContainer);
      return binding;
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
