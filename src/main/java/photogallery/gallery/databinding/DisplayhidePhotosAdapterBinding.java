/*
 * Holds only a root FrameLayout in a public field that callers set. getRoot returns that field,
 * which is null until it is assigned.
 */
package photogallery.gallery.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DisplayhidePhotosAdapterBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
