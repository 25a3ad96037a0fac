/*
 * Binds the file picker layout to typed fields. inflate builds the tree from
 * R.layout.activity_file_picker and passes it to bind, which looks up nine required children by id
 * in declaration order, wraps the included banner in its own binding, and returns a binding only
 * when all are present; otherwise it throws naming the first missing id. The root must be a
 * RelativeLayout.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

/**
 * Holds the views of R.layout.activity_file_picker: the album grid, the grid of one album's
 * images, the row of picked images and the bottom banner.
 */
public final class ActivityFilePickerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * The three TextViews are declared third, fourth, first, and bind looks them up in that same
     * order, so a layout lacking several of them reports thirdTextView's id first.
     */
    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView firstTextView;

    /**
     * The two grids are bound to the ids of the same names, and the constructor takes them in the
     * order first, second.
     */
    @NonNull
    public final GridView firstGridView;

    @NonNull
    public final GridView secondGridView;

    /**
     * Bound to R.id.recyclerView, the only RecyclerView in this binding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Holds the banner include as a LayoutShimmerBanner50Binding, created in bind from the view
     * with id shimmerBanner.
     */
    @NonNull
    public final LayoutShimmerBanner50Binding shimmerBanner;

    public ActivityFilePickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
            @NonNull TextView firstTextView, @NonNull GridView firstGridView,
            @NonNull GridView secondGridView, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout bottomLayout, @NonNull LayoutShimmerBanner50Binding shimmerBanner) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.firstTextView = firstTextView;
        this.firstGridView = firstGridView;
        this.secondGridView = secondGridView;
        this.recyclerView = recyclerView;
        this.bottomLayout = bottomLayout;
        this.shimmerBanner = shimmerBanner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFilePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps the two steps
        // separate; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_file_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFilePickerBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block with id left on that child, so the exception
        // below names it; the block ends with a return only after all nine lookups succeed.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.thirdTextView;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.fourthTextView;
            TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = R.id.firstTextView;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.firstGridView;
            GridView firstGridView = ViewBindings.findChildViewById(rootView, id);
            if (firstGridView == null) {
                break missingId;
            }

            id = R.id.secondGridView;
            GridView secondGridView = ViewBindings.findChildViewById(rootView, id);
            if (secondGridView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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
            // The included view is bound before the constructor call, so the stored field is the
            // nested binding, not the plain View.
            LayoutShimmerBanner50Binding binding_shimmerBanner = LayoutShimmerBanner50Binding.bind(shimmerBanner);

            // Casting to RelativeLayout ties this binding to layouts whose root is a
            // RelativeLayout; any other root throws ClassCastException.
            return new ActivityFilePickerBinding((RelativeLayout) rootView, imageView, thirdTextView,
                    fourthTextView, firstTextView, firstGridView, secondGridView, recyclerView,
                    bottomLayout, binding_shimmerBanner);
        }
        // Converts the numeric id of the missing child to its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
