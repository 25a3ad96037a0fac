/*
 * Wraps an information dialog layout: a close button, eight text views for date, location, name,
 * path, resolution, size, type and title. inflate builds the tree and always routes its root
 * through bind. bind resolves the nine children one after another and stops at the first null, so
 * a layout missing several views reports only the earliest in lookup order. The binding holds no
 * state beyond these final references, so one instance stays valid for the life of the inflated
 * tree.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class DialogInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView pathText;

  @NonNull
  public final AppCompatTextView resolutionText;

  @NonNull
  public final AppCompatTextView sizeText;

  @NonNull
  public final AppCompatTextView typeText;

  @NonNull
  public final AppCompatTextView titleText;

  public DialogInformationBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeButton,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView locationText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView pathText,
      @NonNull AppCompatTextView resolutionText, @NonNull AppCompatTextView sizeText,
      @NonNull AppCompatTextView typeText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dateText = dateText;
    this.locationText = locationText;
    this.nameText = nameText;
    this.pathText = pathText;
    this.resolutionText = resolutionText;
    this.sizeText = sizeText;
    this.typeText = typeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater on purpose. Attachment happens only through
    // the addView below, and parent may be null when nothing is attached.
    View root = inflater.inflate(R.layout.G, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInformationBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved. The throw after the block reads it to name the view
    // that was absent.
    int id;
    // Lookup order decides which id is reported. If both the location and size views were missing,
    // id would be R.id.L2 at the break and the size view would go unmentioned.
    missingId: {
      id = R.id.U;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.R0;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.L2;
      AppCompatTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.O2;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.v4;
      AppCompatTextView pathText = ViewBindings.findChildViewById(rootView, id);
      if (pathText == null) {
        break missingId;
      }

      // The expected type comes from the local variable. A child with this id but an incompatible
      // class fails with ClassCastException rather than the missing-view exception.
      id = R.id.S4;
      AppCompatTextView resolutionText = ViewBindings.findChildViewById(rootView, id);
      if (resolutionText == null) {
        break missingId;
      }

      id = R.id.Y4;
      AppCompatTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.c5;
      AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The title uses the same id value as the title lookup in several other dialog bindings.
      // Each binding searches only its own root, so these do not clash.
      id = R.id.y5;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout with another root type throws
      // ClassCastException here.
      return new DialogInformationBinding((ConstraintLayout) rootView, closeButton, dateText,
          locationText, nameText, pathText, resolutionText, sizeText, typeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
