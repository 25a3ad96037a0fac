/*
 * Connects the activity layout R.layout.o to typed view references. inflate builds the view tree
 * and hands its root to bind. bind looks up each required view by id in a fixed order, stops at
 * the first one that is absent and throws with that id's resource name, and otherwise constructs
 * the binding. After construction, bind fills a second group of public, non-final fields by id
 * without checking them, so those fields may be null. The required fields are final and set once
 * in the constructor, so the binding never changes which views they point at.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import photogallery.gallery.R;

/**
 * Holds one field per view. The root is typed ConstraintLayout, so bind only succeeds when the
 * layout's outermost view is of that class.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayoutCompat bottomBar;

  @NonNull
  public final LinearLayoutCompat bottomPanel;

  @NonNull
  public final ConstraintLayout bannerLayout;

  /**
   * Holds the nested shimmer layout's binding rather than the raw view found by id. bind wraps
   * that view with LayoutShimmerBanner50Binding.bind before construction.
   */
  @NonNull
  public final LayoutShimmerBanner50Binding bannerShimmer;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final LinearLayoutCompat centerPanel;

  @NonNull
  public final AppCompatImageView cameraIcon;

  /**
   * The same object bind received as rootView, cast to ConstraintLayout. getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat leftPanel;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final LinearLayoutCompat rightPanel;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * These fields are not set by the constructor; bind assigns them afterwards from named ids. A
   * layout that lacks any of these views leaves that field null instead of failing, so callers
   * must null-check before use. Because they are public and non-final, any code holding the
   * binding can also overwrite them.
   */
  public LinearLayoutCompat selectionView;
  public AppCompatImageView ivProIcon;
  public AppCompatImageView ivPremium;
  public FrameLayout bannerContainer;
  public AppCompatImageView ivFilePicker;
  public AppCompatImageView ivLocation;
  public AppCompatImageView ivFavourite;
  public AppCompatImageView ivVault;
  public TabLayout galleryViewTab;
  public ViewPager2 galleryViewPager;
  public AppCompatImageView ivCloseSelection;
  public AppCompatImageView renameItem;
  public AppCompatImageView deleteItem;
  public AppCompatImageView ivCamera;
  public AppCompatImageView selectItem;
  public AppCompatImageView ivMore;
  public LinearLayoutCompat tabLayoutView;
  public FrameLayout adsContainer;

  /**
   * Only stores references, so every required view must already have been found. Many parameters
   * share a type, such as the AppCompatImageView ones, so the argument order in bind must match
   * this list exactly. A swapped pair still compiles but wires the wrong view to each field.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout toolbarLayout, @NonNull LinearLayoutCompat bottomBar,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView backgroundImage,
      @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout linearContainer, @NonNull AppCompatImageView menuIcon,
      @NonNull LinearLayoutCompat leftPanel, @NonNull LinearLayoutCompat centerPanel,
      @NonNull LinearLayoutCompat rightPanel, @NonNull AppCompatImageView searchIcon,
      @NonNull LinearLayoutCompat bottomPanel, @NonNull LottieAnimationView animationView,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout emptyStateLayout,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView cameraIcon,
      @NonNull AppCompatImageView shareIcon, @NonNull AppCompatImageView deleteIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull LayoutShimmerBanner50Binding bannerShimmer,
      @NonNull ConstraintLayout bannerLayout, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.toolbarLayout = toolbarLayout;
    this.bottomBar = bottomBar;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.frameContainer = frameContainer;
    this.backgroundImage = backgroundImage;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.linearContainer = linearContainer;
    this.menuIcon = menuIcon;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.searchIcon = searchIcon;
    this.bottomPanel = bottomPanel;
    this.animationView = animationView;
    this.closeIcon = closeIcon;
    this.emptyStateLayout = emptyStateLayout;
    this.progressBar = progressBar;
    this.cameraIcon = cameraIcon;
    this.shareIcon = shareIcon;
    this.deleteIcon = deleteIcon;
    this.contentLayout = contentLayout;
    this.bannerShimmer = bannerShimmer;
    this.bannerLayout = bannerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shortcut that inflates without a parent, so the root gets no layout params from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root instead
    // of parent, and bind needs that root to cast. parent is still passed so the root's layout
    // params are generated for that container; the view is then added by hand if requested.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree. Each required lookup assigns id first and then searches the
   * descendants of rootView. When a lookup returns null, the break leaves id holding exactly the
   * missing view's id for the message below.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for every missing view. Each break skips construction
    // and falls through to the throw, while a complete tree returns from inside the block.
    missingId: {
      id = R.id.b;
      // findChildViewById is generic, so its result is cast to the declared local type. A view of
      // another class with this id throws ClassCastException here instead of breaking out.
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.q;
      LinearLayoutCompat bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.r;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.o0;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.x0;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.D0;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.W0;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.Y0;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.j1;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.O1;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.R1;
      LinearLayoutCompat leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.Y1;
      LinearLayoutCompat centerPanel = ViewBindings.findChildViewById(rootView, id);
      if (centerPanel == null) {
        break missingId;
      }

      id = R.id.a2;
      LinearLayoutCompat rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.b2;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.c2;
      LinearLayoutCompat bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.e2;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.f2;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.t2;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.U2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.k3;
      AppCompatImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.E3;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.G3;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.H3;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.R3;
      // Looked up as a plain View because it is the root of an included layout. The null check
      // here only ensures the view exists before it is wrapped in its own binding.
      View bannerShimmer = ViewBindings.findChildViewById(rootView, id);
      if (bannerShimmer == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what the constructor stores in bannerShimmer.
      LayoutShimmerBanner50Binding binding_bannerShimmer = LayoutShimmerBanner50Binding.bind(bannerShimmer);

      id = R.id.g4;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.o5;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast of rootView happens here,
      // after the lookups, so a root of another class fails with ClassCastException rather than
      // with the missing-view message.
      ActivityMainBinding result = new ActivityMainBinding((ConstraintLayout) rootView, toolbarLayout, bottomBar, appBar,
          collapsingToolbar, frameContainer, backgroundImage, viewPager, tabLayout, linearContainer,
          menuIcon, leftPanel, centerPanel, rightPanel, searchIcon, bottomPanel, animationView,
          closeIcon, emptyStateLayout, progressBar, cameraIcon, shareIcon, deleteIcon, contentLayout,
          binding_bannerShimmer, bannerLayout, titleText);
      // These optional lookups have no null check and do not touch id, so an absent view leaves
      // its field null and the method still returns the binding. For example, a layout without
      // selectionView yields result.selectionView == null.
      result.selectionView = ViewBindings.findChildViewById(rootView, R.id.selectionView);
      result.ivProIcon = ViewBindings.findChildViewById(rootView, R.id.ivProIcon);
      result.ivPremium = ViewBindings.findChildViewById(rootView, R.id.ivPremium);
      result.bannerContainer = ViewBindings.findChildViewById(rootView, R.id.bannerContainer);
      result.ivFilePicker = ViewBindings.findChildViewById(rootView, R.id.ivFilePicker);
      result.ivLocation = ViewBindings.findChildViewById(rootView, R.id.ivLocation);
      result.ivFavourite = ViewBindings.findChildViewById(rootView, R.id.ivFavourite);
      result.ivVault = ViewBindings.findChildViewById(rootView, R.id.ivVault);
      result.galleryViewTab = ViewBindings.findChildViewById(rootView, R.id.galleryViewTab);
      result.galleryViewPager = ViewBindings.findChildViewById(rootView, R.id.galleryViewPager);
      result.ivCloseSelection = ViewBindings.findChildViewById(rootView, R.id.ivCloseSelection);
      result.renameItem = ViewBindings.findChildViewById(rootView, R.id.renameItem);
      result.deleteItem = ViewBindings.findChildViewById(rootView, R.id.deleteItem);
      result.ivCamera = ViewBindings.findChildViewById(rootView, R.id.ivCamera);
      result.selectItem = ViewBindings.findChildViewById(rootView, R.id.selectItem);
      result.ivMore = ViewBindings.findChildViewById(rootView, R.id.ivMore);
      result.tabLayoutView = ViewBindings.findChildViewById(rootView, R.id.tabLayoutView);
      result.adsContainer = ViewBindings.findChildViewById(rootView, R.id.adsContainer);
      return result;
    }
    // Turns the numeric id left by the failed lookup into its resource name. For example, a
    // missing bottomBar is reported by the name of R.id.q.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, with the resource name appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
