/*
 * Holds a FrameLayout root that callers assign to the public field; getRoot simply returns it.
 */
package photogallery.gallery.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewPhotoEditorTextBinding implements ViewBinding {

    @NonNull
    public FrameLayout root;


    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
