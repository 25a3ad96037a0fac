/*
 * Keeps a square frame layout root; getRoot returns rootView, which is null until a caller sets
 * it.
 */
package photogallery.gallery.databinding;

import androidx.viewbinding.ViewBinding;

import photogallery.gallery.frame.SquareFrameLayout;

public final class ItemListAlbumBinding implements ViewBinding {
    public SquareFrameLayout rootView;

    @Override
    public SquareFrameLayout getRoot() {
        return rootView;
    }
}
