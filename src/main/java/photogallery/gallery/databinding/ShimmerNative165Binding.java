/*
 * Gives typed access to a shimmer placeholder layout rooted in a RelativeLayout. There is no
 * inflate here, so callers pass an already inflated view to bind. bind needs exactly one
 * ShimmerFrameLayout child, and the binding has no optional fields.
 */
package photogallery.gallery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import photogallery.gallery.R;

public final class ShimmerNative165Binding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Same object as rootView, since bind passes the root for both parameters.
     */
    @NonNull
    public final RelativeLayout lnrNativeAdd;

    @NonNull
    public final ShimmerFrameLayout shimmerContainerMediumNative;

    public ShimmerNative165Binding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout lnrNativeAdd,
            @NonNull ShimmerFrameLayout shimmerContainerMediumNative) {
        this.rootView = rootView;
        this.lnrNativeAdd = lnrNativeAdd;
        this.shimmerContainerMediumNative = shimmerContainerMediumNative;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerNative165Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The cast comes before the lookup. A root of the wrong type therefore throws
            // ClassCastException before a missing shimmer child could be reported.
            RelativeLayout lnrNativeAdd = (RelativeLayout) rootView;

            id = R.id.Q3;
            ShimmerFrameLayout shimmerContainerMediumNative = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainerMediumNative == null) {
                break missingId;
            }

            return new ShimmerNative165Binding((RelativeLayout) rootView, lnrNativeAdd,
                    shimmerContainerMediumNative);
        }
        // Only reached when the shimmer container is missing, so the message always names that one
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
