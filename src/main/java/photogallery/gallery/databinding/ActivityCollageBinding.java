/*
 * Holds typed references to the child views of the collage editing screen layout, whose root is a
 * RelativeLayout. inflate builds the layout and passes its root to bind. bind looks up every child
 * in a fixed order and wraps the included banner shimmer layout in its own binding. If a child is
 * not found, bind throws with that child's resource name instead of returning. Every field is
 * required and final, set once in the constructor, so no field on a returned object is null.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;
import photogallery.gallery.view.CustomGridView;

public final class ActivityCollageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final CustomGridView collageGrid;

    @NonNull
    public final ConstraintLayout leftPanel;

    @NonNull
    public final ConstraintLayout rightPanel;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final ConstraintLayout topPanel;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final LayoutShimmerBanner50Binding bannerShimmer;

    @NonNull
    public final TextView statusText;

    /**
     * Only stores the given views. All lookup and null checks happen in bind.
     */
    public ActivityCollageBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout headerLayout, @NonNull CustomGridView collageGrid,
            @NonNull ConstraintLayout leftPanel, @NonNull ConstraintLayout rightPanel,
            @NonNull RelativeLayout overlayLayout, @NonNull ConstraintLayout topPanel,
            @NonNull ConstraintLayout bottomPanel, @NonNull Guideline guideline,
            @NonNull ImageView previewImage, @NonNull LinearLayout footerLayout,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView itemList,
            @NonNull LayoutShimmerBanner50Binding bannerShimmer, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.collageGrid = collageGrid;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.overlayLayout = overlayLayout;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.guideline = guideline;
        this.previewImage = previewImage;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.itemList = itemList;
        this.bannerShimmer = bannerShimmer;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCollageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. When attachToParent is true, addView attaches the
        // root afterwards, and parent must then be non-null. In both cases the same root goes to
        // bind.
        View root = inflater.inflate(R.layout.c, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollageBinding bind(@NonNull View rootView) {
        // Any missing required child breaks out to report its resource name.
        int id;
        // id is reassigned before each lookup, so when a check breaks out it still holds the id
        // that was not found.
        missingId: {
            id = R.id.q;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.n0;
            // The generic lookup casts the found view to CustomGridView, so a view of another type
            // at this id fails with a cast error rather than breaking out.
            CustomGridView collageGrid = ViewBindings.findChildViewById(rootView, id);
            if (collageGrid == null) {
                break missingId;
            }

            id = R.id.s0;
            ConstraintLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.t0;
            ConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.u0;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.w0;
            ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = R.id.v0;
            ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            // A Guideline is a View, so it is found and checked the same way as the other
            // children.
            id = R.id.e1;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.r1;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.t2;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.U2;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.f3;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.R3;
            // The banner shimmer child is found as a plain View and then handed to
            // LayoutShimmerBanner50Binding.bind, which does that layout's own lookups.
            View bannerShimmer = ViewBindings.findChildViewById(rootView, id);
            if (bannerShimmer == null) {
                break missingId;
            }
            LayoutShimmerBanner50Binding binding_bannerShimmer = LayoutShimmerBanner50Binding.bind(bannerShimmer);

            id = R.id.u4;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so bind expects a layout with that root type.
            // This line is reached only when every lookup above found its view.
            return new ActivityCollageBinding((RelativeLayout) rootView, headerLayout, collageGrid,
                    leftPanel, rightPanel, overlayLayout, topPanel, bottomPanel, guideline,
                    previewImage, footerLayout, progressBar, itemList, binding_bannerShimmer,
                    statusText);
        }
        // This line runs only after a break. getResourceName turns the failing numeric id into its
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
