/*
 * Returns its mutable rootView through getRoot. Nothing here sets that field, so it is null until
 * assigned.
 */
package photogallery.gallery.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityPrivatevaultBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
