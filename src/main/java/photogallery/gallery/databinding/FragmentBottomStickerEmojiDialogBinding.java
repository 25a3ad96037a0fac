/*
 * Holds only a root LinearLayout in a public field that callers assign. getRoot returns it
 * unchanged, which is null until set.
 */
package photogallery.gallery.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentBottomStickerEmojiDialogBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
