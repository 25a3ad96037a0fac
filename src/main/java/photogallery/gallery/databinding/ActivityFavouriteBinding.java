/*
 * Binds the favourites screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_favourite and hands its root to bind, which looks up each required child by id
 * and either returns a binding holding all of them or throws. The fields are final and set once in
 * the constructor, so a binding describes one inflated tree for its whole life.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import photogallery.gallery.R;

/**
 * Holds the views of layout R.layout.activity_favourite; all five children are required.
 */
public final class ActivityFavouriteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TabLayout galleryViewTab;

    @NonNull
    public final ViewPager2 galleryViewPager;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Stores the binding of the included banner layout rather than its raw root view, so callers
     * reach the banner's own children through this field.
     */
    @NonNull
    public final LayoutShimmerBanner50Binding shimmerBanner;

    public ActivityFavouriteBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageView, @NonNull TabLayout galleryViewTab,
            @NonNull ViewPager2 galleryViewPager, @NonNull LinearLayout bottomLayout,
            @NonNull LayoutShimmerBanner50Binding shimmerBanner) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.galleryViewTab = galleryViewTab;
        this.galleryViewPager = galleryViewPager;
        this.bottomLayout = bottomLayout;
        this.shimmerBanner = shimmerBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView lets the parent supply layout params while the
        // attach step stays optional; when attachToParent is true, parent must not be null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.activity_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws on the first absent child, in the order imageView, galleryViewTab, galleryViewPager,
     * bottomLayout, shimmerBanner.
     */
    @NonNull
    public static ActivityFavouriteBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks to the code after this labelled block with id still holding
        // the id being searched, so the message names that child; a full match returns from inside
        // the block.
        missingId: {
            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.galleryViewTab;
            TabLayout galleryViewTab = ViewBindings.findChildViewById(rootView, id);
            if (galleryViewTab == null) {
                break missingId;
            }

            id = R.id.galleryViewPager;
            ViewPager2 galleryViewPager = ViewBindings.findChildViewById(rootView, id);
            if (galleryViewPager == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.shimmerBanner;
            View shimmerBanner = ViewBindings.findChildViewById(rootView, id);
            if (shimmerBanner == null) {
                break missingId;
            }
            // The included view is bound through its own binding class before the outer binding is
            // built, so the constructor receives the nested binding, not the plain View.
            LayoutShimmerBanner50Binding binding_shimmerBanner = LayoutShimmerBanner50Binding.bind(shimmerBanner);

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ActivityFavouriteBinding((ConstraintLayout) rootView, imageView,
                    galleryViewTab, galleryViewPager, bottomLayout, binding_shimmerBanner);
        }
        // getResourceName turns the numeric id into its full resource name for the message, e.g.
        // the name of R.id.shimmerBanner when that include is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
