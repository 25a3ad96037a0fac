/*
 * Holds only a root ConstraintLayout in a public field that callers assign. getRoot returns it as
 * stored, which is null until it is set.
 */
package photogallery.gallery.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentBottomPropertiesDialogBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
