/*
 * Wraps a wallpaper-choice dialog layout: three text views for both screens, home screen and lock
 * screen, a title, and a divider. inflate builds the tree and routes its root through bind. bind
 * resolves the five children in order and builds the binding only if all are present. Otherwise it
 * throws, naming the first id whose lookup came back null.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class DialogSetWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bothScreensText;

  @NonNull
  public final AppCompatTextView homeScreenText;

  @NonNull
  public final AppCompatTextView lockScreenText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Typed as plain View, so whatever widget class sits under the divider id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View dividerView;

  public DialogSetWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bothScreensText, @NonNull AppCompatTextView homeScreenText,
      @NonNull AppCompatTextView lockScreenText, @NonNull AppCompatTextView titleText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.bothScreensText = bothScreensText;
    this.homeScreenText = homeScreenText;
    this.lockScreenText = lockScreenText;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attachment, when requested, is done by addView below,
    // and a null parent is then not allowed.
    View root = inflater.inflate(R.layout.J, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetWallpaperBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block can report which child was absent.
    int id;
    // Lookup order fixes the reported id. If both the lock-screen text and the divider were
    // missing, id would be R.id.K3 at the break and the divider would not be mentioned.
    missingId: {
      id = R.id.I3;
      AppCompatTextView bothScreensText = ViewBindings.findChildViewById(rootView, id);
      if (bothScreensText == null) {
        break missingId;
      }

      id = R.id.J3;
      AppCompatTextView homeScreenText = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenText == null) {
        break missingId;
      }

      id = R.id.K3;
      AppCompatTextView lockScreenText = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenText == null) {
        break missingId;
      }

      // The title shares its id value with the other dialog bindings' title lookups. Each search
      // is limited to this root, so the shared value does not cross layouts.
      id = R.id.y5;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.R5;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new DialogSetWallpaperBinding((ConstraintLayout) rootView, bothScreensText,
          homeScreenText, lockScreenText, titleText, dividerView);
    }
    // getResourceName gives the full package:type/entry string for the failing id, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
