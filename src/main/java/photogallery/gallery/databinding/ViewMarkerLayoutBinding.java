/*
 * Wraps the marker layout, whose only view is a ShapeableImageView, in a ViewBinding. Both inflate
 * overloads end in bind, which casts the inflated root and stores that one view in rootView, image
 * and markerImageView. A binding built through bind therefore exposes the same object through
 * every field and getRoot.
 */
package photogallery.gallery.databinding;

public final class ViewMarkerLayoutBinding implements androidx.viewbinding.ViewBinding {

    // Read by the map screen; the layout has a single view, so this is the root image too.
    public com.google.android.material.imageview.ShapeableImageView markerImageView;

    @androidx.annotation.NonNull
    public final com.google.android.material.imageview.ShapeableImageView rootView;

    @androidx.annotation.NonNull
    public final com.google.android.material.imageview.ShapeableImageView image;

    public ViewMarkerLayoutBinding(@androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView rootView, @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @androidx.annotation.NonNull
    public com.google.android.material.imageview.ShapeableImageView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ViewMarkerLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflating with no parent means no parent supplies layout params for the root view.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ViewMarkerLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand afterwards, so passing attachToParent
        // true with a null parent makes addView throw.
        android.view.View root = inflater.inflate(photogallery.gallery.R.layout.view_marker_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ViewMarkerLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // @NonNull is not enforced at run time, so a null root is rejected here explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // 直接转换为 ShapeableImageView
        com.google.android.material.imageview.ShapeableImageView image = (com.google.android.material.imageview.ShapeableImageView) rootView;

        // Because of the cast above, a layout whose root is not a ShapeableImageView throws
        // ClassCastException before this point.
        ViewMarkerLayoutBinding binding = new ViewMarkerLayoutBinding(image, image);
        // The constructor never sets this non-final field, so a binding created directly leaves it
        // null until assigned.
        binding.markerImageView = image;
        return binding;
    }
}
