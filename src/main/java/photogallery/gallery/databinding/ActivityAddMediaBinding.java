/*
 * Holds typed references to the child views of one inflated screen layout so that code can reach
 * them without looking them up by id. inflate builds the layout and passes its root to bind. bind
 * looks up each child in a fixed order, wraps the included shimmer layout in its own binding, and
 * creates the object. If a child is not found, bind throws with the resource name of the first
 * child that was missing. Two extra views, the ad container and the select item, are required by
 * bind but are set as fields after construction rather than passed to the constructor.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class ActivityAddMediaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final RelativeLayout mediaContainer;

    @NonNull
    public final RecyclerView mediaList;

    @NonNull
    public final AppCompatImageView firstActionIcon;

    @NonNull
    public final AppCompatImageView secondActionIcon;

    @NonNull
    public final ShimmerNative165Binding nativeAdShimmer;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    // Read by the code; looked up in bind() and set on the object there.
    public LinearLayout linearAdContainer;

    /**
     * Set the same way as linearAdContainer. It is non-null on any object that bind returns.
     */
    public ImageView selectItem;

    /**
     * Only stores the given views. All lookup and null checking happens in bind.
     */
    public ActivityAddMediaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
            @NonNull LinearLayout toolbarLayout, @NonNull RelativeLayout mediaContainer,
            @NonNull RecyclerView mediaList, @NonNull AppCompatImageView firstActionIcon,
            @NonNull AppCompatImageView secondActionIcon, @NonNull ShimmerNative165Binding nativeAdShimmer,
            @NonNull AppCompatTextView titleText, @NonNull TextView firstLabel,
            @NonNull TextView secondLabel) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.toolbarLayout = toolbarLayout;
        this.mediaContainer = mediaContainer;
        this.mediaList = mediaList;
        this.firstActionIcon = firstActionIcon;
        this.secondActionIcon = secondActionIcon;
        this.nativeAdShimmer = nativeAdShimmer;
        this.titleText = titleText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Attaching happens through addView below, so
        // the same root reaches bind either way. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddMediaBinding bind(@NonNull View rootView) {
        // Any missing required child breaks out to report its resource name.
        int id;
        // id is reassigned before each lookup. When a check breaks out, id still holds the id that
        // failed, and every view before it was found.
        missingId: {
            id = R.id.q;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.B;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.C;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.f1;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.r2;
            LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.l3;
            RelativeLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }

            id = R.id.z3;
            // The generic lookup casts the found view to the declared type, so a view of another
            // type at this id fails with a cast error rather than breaking out.
            RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
            if (mediaList == null) {
                break missingId;
            }

            id = R.id.E3;
            AppCompatImageView firstActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstActionIcon == null) {
                break missingId;
            }

            id = R.id.F3;
            AppCompatImageView secondActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondActionIcon == null) {
                break missingId;
            }

            id = R.id.T3;
            // The shimmer child is found as a plain View and then handed to
            // ShimmerNative165Binding.bind, which does that layout's own child lookups.
            View nativeAdShimmer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdShimmer == null) {
                break missingId;
            }
            ShimmerNative165Binding binding_nativeAdShimmer = ShimmerNative165Binding.bind(nativeAdShimmer);

            id = R.id.O4;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.V4;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.N5;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            // These two views are required as well: if either is missing, bind throws just as it
            // does for the constructor views.
            id = R.id.add_media_ad_container;
            LinearLayout linearAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearAdContainer == null) {
                break missingId;
            }

            id = R.id.add_media_select_item;
            ImageView selectItem = ViewBindings.findChildViewById(rootView, id);
            if (selectItem == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so bind expects a layout whose root is that
            // type.
            ActivityAddMediaBinding binding = new ActivityAddMediaBinding((ConstraintLayout) rootView, containerLayout,
                    firstImage, secondImage, thirdImage, toolbarLayout, mediaContainer, mediaList,
                    firstActionIcon, secondActionIcon, binding_nativeAdShimmer, titleText,
                    firstLabel, secondLabel);
            // These fields are filled after construction because the constructor does not take
            // them.
            binding.linearAdContainer = linearAdContainer;
            binding.selectItem = selectItem;
            return binding;
        }
        // This line runs only after a break. getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
