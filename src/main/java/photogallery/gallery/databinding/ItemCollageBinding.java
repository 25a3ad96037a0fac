/*
 * Holds a frame layout root; getRoot returns rootView, which remains null until some caller
 * assigns it.
 */
package photogallery.gallery.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemCollageBinding implements ViewBinding {
    public FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
