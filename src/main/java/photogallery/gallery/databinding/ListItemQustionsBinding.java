/*
 * Holds a root ConstraintLayout that callers assign directly; getRoot returns it, or null until it
 * is set.
 */
package photogallery.gallery.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemQustionsBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
