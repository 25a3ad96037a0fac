/*
 * Exposes a root FrameLayout held in a public, non-final field. getRoot returns it as stored and
 * is null until a caller assigns it.
 */
package photogallery.gallery.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DotLayoutBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
