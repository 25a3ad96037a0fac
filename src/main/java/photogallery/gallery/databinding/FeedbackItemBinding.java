/*
 * Holds only a root RelativeLayout in a public field that callers assign. getRoot returns it
 * unchanged, which is null until set.
 */
package photogallery.gallery.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FeedbackItemBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
