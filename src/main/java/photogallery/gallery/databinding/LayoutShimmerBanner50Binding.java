/*
 * Gives typed access to a shimmer placeholder layout rooted in a RelativeLayout. There is no
 * inflate here, so callers inflate the view themselves and pass it to bind. bind demands one
 * ShimmerFrameLayout child, then looks up three optional containers that stay null when absent.
 */
package photogallery.gallery.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import photogallery.gallery.R;

public final class LayoutShimmerBanner50Binding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind passes the root for both parameters.
     */
    @NonNull
    public final RelativeLayout Admob50;

    @NonNull
    public final ShimmerFrameLayout shimmerContainerAdmob;

    /**
     * Optional containers set by bind without a null check. Callers must test each before use.
     */
    public ShimmerFrameLayout shimmerContainer;
    public FrameLayout bannerContainer;
    public FrameLayout adContainer;

    public LayoutShimmerBanner50Binding(@NonNull RelativeLayout rootView,
            @NonNull ShimmerFrameLayout shimmerContainerAdmob, @NonNull RelativeLayout Admob50) {
        this.rootView = rootView;
        this.Admob50 = Admob50;
        this.shimmerContainerAdmob = shimmerContainerAdmob;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShimmerBanner50Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.S3;
            ShimmerFrameLayout shimmerContainerAdmob = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainerAdmob == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a RelativeLayout. The shimmer
            // lookup has already run, so a missing shimmer child is reported before a wrong root
            // type.
            RelativeLayout Admob50 = (RelativeLayout) rootView;

            LayoutShimmerBanner50Binding result = new LayoutShimmerBanner50Binding((RelativeLayout) rootView, shimmerContainerAdmob,
                    Admob50);
            result.shimmerContainer = ViewBindings.findChildViewById(rootView, R.id.shimmerContainer);
            result.bannerContainer = ViewBindings.findChildViewById(rootView, R.id.bannerContainer);
            result.adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
            return result;
        }
        // Only one ID is checked, so the message always names the shimmer container's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
