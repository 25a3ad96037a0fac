/*
 * Exposes a root ConstraintLayout kept in a public, non-final field. getRoot returns it directly,
 * and it stays null until a caller assigns it.
 */
package photogallery.gallery.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentBottomShapesDialogBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
