/*
 * Holds a root LinearLayout that callers assign directly; getRoot returns it, or null until it is
 * set.
 */
package photogallery.gallery.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RowEmojiBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
