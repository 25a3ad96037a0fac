/*
 * Holds a constraint layout root; getRoot returns rootView, which stays null unless some caller
 * assigns it.
 */
package photogallery.gallery.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSettingBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
