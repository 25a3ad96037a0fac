/*
 * Wraps a permission request dialog layout with an allow button, a close image, an icon image, a
 * content LinearLayout, a NestedScrollView and six text views. inflate builds the tree and hands
 * its root to bind, which resolves all eleven children in a fixed order. Any null lookup ends the
 * labeled block, and the method throws with the name of that id. This binding types its fields as
 * plain framework widgets rather than AppCompat ones, so any subclass of those widgets found under
 * an id satisfies the lookup.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class DialogRequriedPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button allowButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView permissionDescriptionText;

  @NonNull
  public final TextView permissionTitleText;

  @NonNull
  public final TextView titleText;

  public DialogRequriedPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button allowButton, @NonNull ImageView closeImage, @NonNull ImageView iconImage,
      @NonNull LinearLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView headerText, @NonNull TextView messageText, @NonNull TextView noteText,
      @NonNull TextView permissionDescriptionText, @NonNull TextView permissionTitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.closeImage = closeImage;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.headerText = headerText;
    this.messageText = messageText;
    this.noteText = noteText;
    this.permissionDescriptionText = permissionDescriptionText;
    this.permissionTitleText = permissionTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequriedPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequriedPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the explicit addView below does, only when asked. The
    // root passed to bind is therefore the same either way.
    View root = inflater.inflate(R.layout.I, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequriedPermissionBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. After a break it is the only record of which view was
    // absent.
    int id;
    // For example, if the scroll view is missing, the first four lookups succeed, id becomes
    // R.id.V3, the search returns null, and the exception names that entry. Later views such as
    // the note text are never looked up.
    missingId: {
      id = R.id.w;
      Button allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.p1;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.Q1;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.v2;
      // The result is typed by the local variable, so a child with this id that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view exception.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.V3;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.k4;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.l4;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.m4;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.p4;
      TextView permissionDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescriptionText == null) {
        break missingId;
      }

      id = R.id.q4;
      TextView permissionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitleText == null) {
        break missingId;
      }

      // Unlike most of the dialog bindings here, the title is found under R.id.X4, not R.id.y5, so
      // a layout sharing their title id would fail at this step.
      id = R.id.X4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogRequriedPermissionBinding((ConstraintLayout) rootView, allowButton,
          closeImage, iconImage, contentLayout, scrollView, headerText, messageText, noteText,
          permissionDescriptionText, permissionTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
