/*
 * Holds typed references to the child views of the copy or move screen layout. inflate builds the
 * layout and passes its root to bind. bind looks up each required child in a fixed order, binds
 * the included banner shimmer through its own binding, and creates the object with every view set.
 * When a child is missing, bind throws and names the first id it could not find. All fields are
 * final and set only through the constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class ActivityCopyMoveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final CardView actionCard;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView folderList;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LayoutShimmerBanner50Binding bannerShimmer;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Only stores the given views. All lookup and null checking happens in bind.
     */
    public ActivityCopyMoveBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull LinearLayout headerLayout,
            @NonNull AppCompatImageView backIcon, @NonNull CardView actionCard,
            @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView folderList,
            @NonNull AppCompatImageView actionIcon, @NonNull LinearLayout footerLayout,
            @NonNull LayoutShimmerBanner50Binding bannerShimmer, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.headerLayout = headerLayout;
        this.backIcon = backIcon;
        this.actionCard = actionCard;
        this.contentLayout = contentLayout;
        this.folderList = folderList;
        this.actionIcon = actionIcon;
        this.footerLayout = footerLayout;
        this.bannerShimmer = bannerShimmer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCopyMoveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCopyMoveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView below does that when attachToParent is true, which
        // needs a non-null parent. The same root is bound in both cases.
        View root = inflater.inflate(R.layout.d, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCopyMoveBinding bind(@NonNull View rootView) {
        // Any missing required child breaks out to report its resource name.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed,
        // and every earlier view was found.
        missingId: {
            id = R.id.b;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.q;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.B;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.a0;
            // The generic lookup casts the found view to CardView, so a view of another type at
            // this id fails with a cast error rather than breaking out.
            CardView actionCard = ViewBindings.findChildViewById(rootView, id);
            if (actionCard == null) {
                break missingId;
            }

            id = R.id.z0;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.S0;
            RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
            if (folderList == null) {
                break missingId;
            }

            id = R.id.z1;
            AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = R.id.t2;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.R3;
            // The banner shimmer child is found as a plain View and then passed to
            // LayoutShimmerBanner50Binding.bind, which checks that layout's own children.
            View bannerShimmer = ViewBindings.findChildViewById(rootView, id);
            if (bannerShimmer == null) {
                break missingId;
            }
            LayoutShimmerBanner50Binding binding_bannerShimmer = LayoutShimmerBanner50Binding.bind(bannerShimmer);

            id = R.id.y5;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind expects a layout with that root type.
            // This line is reached only when every lookup above found its view.
            return new ActivityCopyMoveBinding((ConstraintLayout) rootView, containerLayout,
                    headerLayout, backIcon, actionCard, contentLayout, folderList, actionIcon,
                    footerLayout, binding_bannerShimmer, titleText);
        }
        // This line runs only after a break. getResourceName gives the readable resource name of
        // the missing view for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
