/*
 * Holds direct references to the views of one inflated layout, so callers reach them as fields
 * instead of searching by id. Either inflate overload builds the tree from R.layout.r and hands
 * its root to bind. bind searches the root's descendants for every required id in a fixed order
 * and throws on the first one that is absent. The seventeen views passed to the constructor become
 * final fields. Eight more are found in the same pass but assigned to mutable fields only after
 * construction, so an object built through the constructor alone has those eight set to null.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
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
 * Implementing ViewBinding lets generic code get the root view through getRoot without knowing the
 * concrete view types of this layout.
 */
public final class ActivityPrivateFullScreenBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatImageView infoButton;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView editButton;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final AppCompatImageView unhideButton;

  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * This holds a nested binding, not a raw view. bind finds the view with id R.id.R3 and passes it
   * to LayoutShimmerBanner50Binding.bind, and that result is kept here.
   */
  @NonNull
  public final LayoutShimmerBanner50Binding bannerContainer;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppCompatTextView pageNumberText;

  @NonNull
  public final AppCompatTextView textFilename;

  @NonNull
  public final AppCompatTextView titleText;

  // Read by the code; looked up in bind() and set on the object there.
  public LinearLayout bottomBar;

  public LinearLayout contentLayout;

  public TextView counterText;

  public ImageView favoriteButton;

  public ImageView nextButton;

  public ImageView prevButton;

  public ImageView previewImage;

  public TextView subtitleText;

  /**
   * The constructor only stores the given references and does no lookups or checks. The eight
   * fields declared after titleText are left for the caller to assign, as bind does right after
   * calling it.
   */
  public ActivityPrivateFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatImageView backButton, @NonNull DotsIndicator dotsIndicator,
      @NonNull ViewPager2 pager, @NonNull AppCompatImageView infoButton,
      @NonNull AppCompatImageView deleteButton, @NonNull AppCompatImageView shareButton,
      @NonNull AppCompatImageView editButton, @NonNull AppCompatImageView moreButton,
      @NonNull AppCompatImageView unhideButton, @NonNull LinearLayout optionsLayout,
      @NonNull LayoutShimmerBanner50Binding bannerContainer, @NonNull ConstraintLayout topLayout,
      @NonNull AppCompatTextView pageNumberText, @NonNull AppCompatTextView textFilename,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.containerLayout = containerLayout;
    this.backButton = backButton;
    this.dotsIndicator = dotsIndicator;
    this.pager = pager;
    this.infoButton = infoButton;
    this.deleteButton = deleteButton;
    this.shareButton = shareButton;
    this.editButton = editButton;
    this.moreButton = moreButton;
    this.unhideButton = unhideButton;
    this.optionsLayout = optionsLayout;
    this.bannerContainer = bannerContainer;
    this.topLayout = topLayout;
    this.pageNumberText = pageNumberText;
    this.textFilename = textFilename;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, so the whole inflated tree can be attached or
    // shown through this one reference.
    return rootView;
  }

  @NonNull
  public static ActivityPrivateFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Without a parent, LayoutInflater builds no
    // LayoutParams for the root from its XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. A parent, when given, only supplies LayoutParams, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because this is the only path
      // that dereferences it.
      parent.addView(root);
    }
    // Returns whatever bind builds, including its exception when a required id is absent.
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateFullScreenBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error below.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed.
    // Reaching the end of the block means every view was found, and the method returns from inside
    // it.
    missingId: {
      id = R.id.q;
      // findChildViewById searches the descendants of rootView, not the root itself, and returns
      // null on a miss. A view of another class under this id fails with ClassCastException at the
      // assignment instead of with the missing-id message.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.A;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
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
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.U1;
      AppCompatImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.W1;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.b2;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.i2;
      AppCompatImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.j2;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.k2;
      AppCompatImageView unhideButton = ViewBindings.findChildViewById(rootView, id);
      if (unhideButton == null) {
        break missingId;
      }

      id = R.id.t2;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.R3;
      // Looked up as a plain View because only the binding that wraps it is kept. The null check
      // still runs before the nested bind is called on it.
      View bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      // Hands the found view to the nested binding's own bind. Whatever that method checks happens
      // here, before the remaining lookups.
      LayoutShimmerBanner50Binding bannerContainer1 = LayoutShimmerBanner50Binding.bind(bannerContainer);

      id = R.id.z4;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.N4;
      AppCompatTextView pageNumberText = ViewBindings.findChildViewById(rootView, id);
      if (pageNumberText == null) {
        break missingId;
      }

      id = R.id.r5;
      AppCompatTextView textFilename = ViewBindings.findChildViewById(rootView, id);
      if (textFilename == null) {
        break missingId;
      }

      id = R.id.y5;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // From here on the ids are looked up the same way, but the results go to the mutable fields
      // instead of the constructor. A missing one still aborts the whole bind.
      id = R.id.private_bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.private_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.private_counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.private_favorite_button;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.private_next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.private_prev_button;
      ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.private_preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.private_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A root of another type throws
      // ClassCastException at this point, after every lookup has already succeeded.
      ActivityPrivateFullScreenBinding binding = new ActivityPrivateFullScreenBinding((ConstraintLayout) rootView, bottomLayout,
          containerLayout, backButton, dotsIndicator, pager, infoButton, deleteButton,
          shareButton, editButton, moreButton, unhideButton, optionsLayout, bannerContainer1,
          topLayout, pageNumberText, textFilename, titleText);
      // These are assigned after construction because the constructor has no parameters for them.
      // The object is not returned until all eight are set, so a binding that comes from bind
      // never has them null.
      binding.bottomBar = bottomBar;
      binding.contentLayout = contentLayout;
      binding.counterText = counterText;
      binding.favoriteButton = favoriteButton;
      binding.nextButton = nextButton;
      binding.prevButton = prevButton;
      binding.previewImage = previewImage;
      binding.subtitleText = subtitleText;
      return binding;
    }
    // Example: if every view through R.id.B is found but R.id.J0 is absent, id holds R.id.J0 when
    // the block is left. getResourceName turns it into the package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, because the lookups after it are never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
