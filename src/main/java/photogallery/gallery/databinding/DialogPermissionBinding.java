/*
 * Wraps a permission dialog layout with three required text views and one optional title view.
 * inflate builds the tree and passes its root to bind. bind resolves the required children in
 * order and throws on the first missing one, then fills titleText separately after construction.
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

public final class DialogPermissionBinding implements ViewBinding {
  // Read by the screen code; looked up in bind() after the required views.
  public AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView allowText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView headerText;

  public DialogPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView allowText, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView headerText) {
    this.rootView = rootView;
    this.allowText = allowText;
    this.descriptionText = descriptionText;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each required lookup sets id before searching, so a break leaves id pointing at the absent
      // view. If the description view is missing, id is R.id.d5 when the block exits.
      id = R.id.F;
      AppCompatTextView allowText = ViewBindings.findChildViewById(rootView, id);
      if (allowText == null) {
        break missingId;
      }

      id = R.id.d5;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.e5;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      DialogPermissionBinding binding = new DialogPermissionBinding((ConstraintLayout) rootView, allowText, descriptionText,
          headerText);
      // No null check follows this lookup. If the layout has no title_text child, the field stays
      // null and bind still succeeds, so readers must test titleText before use.
      binding.titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      return binding;
    }
    // Reached only through a break, so id always holds one of the three required ids, never
    // title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
