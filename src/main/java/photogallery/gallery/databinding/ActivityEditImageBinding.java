/*
 * Binds the inflated activity_edit_image tree to typed fields. bind looks up each required child
 * by id in a fixed order and stops at the first missing one, naming its resource in the exception.
 * inflate always inflates without attaching and adds the root to the parent itself afterwards, so
 * the root's layout params are still worked out against that parent. The root is cast to
 * RelativeLayout, and the banner placeholder is wrapped in its own nested binding.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

/**
 * Holds the views of R.layout.activity_edit_image that the editor reads through its binding; the
 * editor looks up its other views by id.
 */
public final class ActivityEditImageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout editorLayout;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LayoutShimmerBanner50Binding bannerShimmer;

    public ActivityEditImageBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout editorLayout, @NonNull FrameLayout progressLayout,
            @NonNull FrameLayout adContainer, @NonNull LayoutShimmerBanner50Binding bannerShimmer) {
        this.rootView = rootView;
        this.editorLayout = editorLayout;
        this.progressLayout = progressLayout;
        this.adContainer = adContainer;
        this.bannerShimmer = bannerShimmer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
        // attachToParent with a null parent throws NullPointerException on this line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditImageBinding bind(@NonNull View rootView) {
        // id keeps the id being checked, so after a break the error names the exact view that was
        // missing.
        int id;
        missingId: {
            // The editor layout is found under R.id.r3, not under an id matching the field's name.
            id = R.id.r3;
            ConstraintLayout editorLayout = ViewBindings.findChildViewById(rootView, id);
            if (editorLayout == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.bannerShimmer;
            // The placeholder is found as a plain View and handed to its own binding class.
            View bannerShimmer = ViewBindings.findChildViewById(rootView, id);
            if (bannerShimmer == null) {
                break missingId;
            }
            LayoutShimmerBanner50Binding binding_bannerShimmer = LayoutShimmerBanner50Binding.bind(bannerShimmer);

            // The cast requires the layout's root to be a RelativeLayout. Any other root type
            // raises ClassCastException.
            return new ActivityEditImageBinding((RelativeLayout) rootView, editorLayout,
                    progressLayout, adContainer, binding_bannerShimmer);
        }
        // This is reached only through a break. getResourceName gives the full package:type/name
        // form, such as photogallery.gallery:id/progressLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
