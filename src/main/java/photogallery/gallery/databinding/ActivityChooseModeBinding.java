/*
 * Holds typed references to the child views of the mode choice screen layout. inflate builds the
 * layout and passes its root to bind. bind looks up the required children in a fixed order, binds
 * the included shimmer layout through its own binding, and creates the object. A missing required
 * child makes bind throw, naming the first id it could not find. The ad container is looked up
 * last and is optional, so on the returned object it may be null.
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

import photogallery.gallery.R;

public final class ActivityChooseModeBinding implements ViewBinding {
    // Read by the screen code; looked up in bind() after the required views.
    public LinearLayout linearAdContainer;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ShimmerNative165Binding nativeAdShimmer;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView firstButtonText;

    @NonNull
    public final AppCompatTextView secondButtonText;

    /**
     * Only stores the given views. Lookup and checks happen in bind, and the ad container is not
     * set here.
     */
    public ActivityChooseModeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView firstIcon,
            @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
            @NonNull LinearLayout bottomLayout, @NonNull ShimmerNative165Binding nativeAdShimmer,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView firstButtonText, @NonNull AppCompatTextView secondButtonText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.bottomLayout = bottomLayout;
        this.nativeAdShimmer = nativeAdShimmer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstButtonText = firstButtonText;
        this.secondButtonText = secondButtonText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. addView does that below, so the same root is bound in both
        // cases. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseModeBinding bind(@NonNull View rootView) {
        // Any missing required child breaks out to report its resource name.
        int id;
        // id is reassigned before each lookup, so after a break it names the first required view
        // that was missing.
        missingId: {
            id = R.id.q;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.g1;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.v1;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.B1;
            AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = R.id.r2;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The shimmer child is found as a plain View and then wrapped by
            // ShimmerNative165Binding.bind, which checks that layout's own children.
            id = R.id.T3;
            View nativeAdShimmer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdShimmer == null) {
                break missingId;
            }
            ShimmerNative165Binding binding_nativeAdShimmer = ShimmerNative165Binding.bind(nativeAdShimmer);

            id = R.id.D4;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.J4;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.h5;
            AppCompatTextView firstButtonText = ViewBindings.findChildViewById(rootView, id);
            if (firstButtonText == null) {
                break missingId;
            }

            id = R.id.p5;
            AppCompatTextView secondButtonText = ViewBindings.findChildViewById(rootView, id);
            if (secondButtonText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so it must be that type for bind to succeed.
            ActivityChooseModeBinding binding = new ActivityChooseModeBinding((ConstraintLayout) rootView, containerLayout,
                    firstIcon, secondIcon, thirdIcon, bottomLayout, binding_nativeAdShimmer,
                    titleText, subtitleText, firstButtonText, secondButtonText);
            // This lookup has no null check, so the field is null when the layout has no view with
            // this id. Code reading linearAdContainer has to allow for that.
            binding.linearAdContainer = ViewBindings.findChildViewById(rootView, R.id.linear_ad_container);
            return binding;
        }
        // This line runs only after a break. getResourceName gives the readable resource name of
        // the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
