/*
 * Holds a RelativeLayout root set from outside; getRoot returns that field, which is null until
 * assigned.
 */
package photogallery.gallery.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ColorPickerItemListBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
