package photogallery.gallery.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TopOn165dpBinding implements ViewBinding {
    /**
     * This field is not assigned here, so getRoot() returns null until a caller sets it.
     */
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
