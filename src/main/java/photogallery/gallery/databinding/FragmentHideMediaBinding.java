/*
 * Binds the views of a screen layout whose root is a constraint layout: action icons, a bottom
 * bar, a view pager with tabs, a selection bar, an empty-state view, a nested banner placeholder
 * and text views. bind checks each required child in a fixed order and wraps the banner
 * placeholder in its own binding. It builds the object from the root and the first group of
 * lookups, then assigns the last three lookups to mutable fields before returning. Any view that
 * is not found stops the walk and throws, so a returned object was built only from views that were
 * all found.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import photogallery.gallery.R;

public final class FragmentHideMediaBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind fills it by casting the root itself, so
     * changes through either field affect one view.
     */
    public final ConstraintLayout contentLayout;

    public final ImageView backButton;

    public final LinearLayout bottomBar;

    public final ImageView shareButton;

    public final ImageView deleteButton;

    public final ViewPager2 pager;

    public final TabLayout tabs;

    public final ImageView moreButton;

    public final LinearLayout selectionBar;

    public final RelativeLayout emptyView;

    public final AppCompatImageView checkIcon;

    public final AppCompatImageView closeIcon;

    /**
     * Binding for the nested banner placeholder; the views inside it are reached through this
     * object rather than as fields here.
     */
    public final LayoutShimmerBanner50Binding bannerShimmer;

    public final TextView titleText;

    public final TextView countText;

    // Read by the code; looked up in bind() and set on the object there.
    public ViewPager2 galleryViewPager;

    /**
     * Set only by bind after construction, so an object built through the constructor directly
     * leaves this field and selectItem null until they are assigned.
     */
    public TabLayout galleryViewTab;

    public ImageView selectItem;

    public FragmentHideMediaBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
            ImageView backButton, LinearLayout bottomBar, ImageView shareButton,
            ImageView deleteButton, ViewPager2 pager, TabLayout tabs, ImageView moreButton,
            LinearLayout selectionBar, RelativeLayout emptyView, AppCompatImageView checkIcon,
            AppCompatImageView closeIcon, LayoutShimmerBanner50Binding bannerShimmer,
            TextView titleText, TextView countText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.bottomBar = bottomBar;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.pager = pager;
        this.tabs = tabs;
        this.moreButton = moreButton;
        this.selectionBar = selectionBar;
        this.emptyView = emptyView;
        this.checkIcon = checkIcon;
        this.closeIcon = closeIcon;
        this.bannerShimmer = bannerShimmer;
        this.titleText = titleText;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHideMediaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHideMediaBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; the root is added to it below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.S, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHideMediaBinding bind(View rootView) {
        int id;
        missingId: {
            // No lookup is done for contentLayout, and this cast throws ClassCastException for a
            // root of another type before any id is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.m;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.q;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.B;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.C;
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.W0;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.Y0;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.f1;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.t2;
            LinearLayout selectionBar = ViewBindings.findChildViewById(rootView, id);
            if (selectionBar == null) {
                break missingId;
            }

            id = R.id.l3;
            RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.E3;
            AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.F3;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.R3;
            // The placeholder is found as a plain View and then handed to the nested binding's
            // bind, which handles the lookups inside it.
            View bannerShimmer = ViewBindings.findChildViewById(rootView, id);
            if (bannerShimmer == null) {
                break missingId;
            }
            LayoutShimmerBanner50Binding binding_bannerShimmer = LayoutShimmerBanner50Binding.bind(bannerShimmer);

            id = R.id.V4;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.N5;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // These three are not passed to the constructor, yet they are still required: a
            // missing one breaks out and throws just like the views above.
            id = R.id.hide_gallery_view_pager;
            ViewPager2 galleryViewPager = ViewBindings.findChildViewById(rootView, id);
            if (galleryViewPager == null) {
                break missingId;
            }

            id = R.id.hide_gallery_view_tab;
            TabLayout galleryViewTab = ViewBindings.findChildViewById(rootView, id);
            if (galleryViewTab == null) {
                break missingId;
            }

            id = R.id.hide_select_item;
            ImageView selectItem = ViewBindings.findChildViewById(rootView, id);
            if (selectItem == null) {
                break missingId;
            }

            // The root is cast again here and is also passed as contentLayout, so both constructor
            // arguments are the same view.
            FragmentHideMediaBinding binding = new FragmentHideMediaBinding((ConstraintLayout) rootView, contentLayout,
                    backButton, bottomBar, shareButton, deleteButton, pager, tabs, moreButton,
                    selectionBar, emptyView, checkIcon, closeIcon, binding_bannerShimmer, titleText,
                    countText);
            // Assigned after construction because the constructor has no parameters for these
            // three fields.
            binding.galleryViewPager = galleryViewPager;
            binding.galleryViewTab = galleryViewTab;
            binding.selectItem = selectItem;
            return binding;
        }
        // Reached only through a break, with id holding the lookup that failed. For example, if
        // the tabs lookup returns null, id is still R.id.Y0 and that resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
