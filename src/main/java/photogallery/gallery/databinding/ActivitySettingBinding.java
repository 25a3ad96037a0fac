/*
 * Wraps the views of R.layout.t in typed final fields. inflate creates the tree and passes its
 * root to bind, which looks up twenty-one ids one after another. The first id with no matching
 * descendant ends the search and is reported by name in a NullPointerException. Otherwise all
 * found views go to the constructor together with the root. Most found views are typed
 * AppCompatTextView or plain View, so a layout change that alters a view's class must keep it
 * assignable to the field type.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView itemLabel1;

  @NonNull
  public final AppCompatTextView itemLabel10;

  @NonNull
  public final AppCompatTextView itemLabel11;

  @NonNull
  public final AppCompatTextView itemLabel2;

  @NonNull
  public final AppCompatTextView itemLabel3;

  @NonNull
  public final AppCompatTextView itemLabel4;

  @NonNull
  public final AppCompatTextView itemLabel5;

  @NonNull
  public final AppCompatTextView itemLabel6;

  @NonNull
  public final AppCompatTextView itemLabel7;

  @NonNull
  public final AppCompatTextView itemLabel8;

  @NonNull
  public final AppCompatTextView itemLabel9;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * Typed SwitchCompat, so the view under R.id.e4 must be a SwitchCompat or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat notificationSwitch;

  /**
   * Held as a plain View, so a view of any class under R.id.Y5 satisfies bind. Only an absent id
   * makes that lookup fail.
   */
  @NonNull
  public final View spaceBelowItem11;

  @NonNull
  public final View spaceBelowItem5;

  @NonNull
  public final View spaceBelowItem6;

  @NonNull
  public final View spaceBelowItem7;

  @NonNull
  public final View spaceBelowItem8;

  @NonNull
  public final View spaceBelowItem9;

  @NonNull
  public final View spaceBelowLogo;

  /**
   * Assigns twenty-two references without checks. Many share the type AppCompatTextView or View,
   * so an argument placed in the wrong position still compiles.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView logoImage,
      @NonNull SwitchCompat notificationSwitch, @NonNull AppCompatTextView itemLabel1,
      @NonNull AppCompatTextView itemLabel2, @NonNull AppCompatTextView itemLabel3,
      @NonNull AppCompatTextView itemLabel4, @NonNull AppCompatTextView itemLabel5,
      @NonNull AppCompatTextView itemLabel6, @NonNull AppCompatTextView itemLabel7,
      @NonNull AppCompatTextView itemLabel8, @NonNull AppCompatTextView itemLabel9,
      @NonNull AppCompatTextView itemLabel10, @NonNull AppCompatTextView itemLabel11,
      @NonNull View spaceBelowItem5, @NonNull View spaceBelowItem6,
      @NonNull View spaceBelowItem7, @NonNull View spaceBelowItem8,
      @NonNull View spaceBelowItem9, @NonNull View spaceBelowLogo,
      @NonNull View spaceBelowItem11) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.logoImage = logoImage;
    this.notificationSwitch = notificationSwitch;
    this.itemLabel1 = itemLabel1;
    this.itemLabel2 = itemLabel2;
    this.itemLabel3 = itemLabel3;
    this.itemLabel4 = itemLabel4;
    this.itemLabel5 = itemLabel5;
    this.itemLabel6 = itemLabel6;
    this.itemLabel7 = itemLabel7;
    this.itemLabel8 = itemLabel8;
    this.itemLabel9 = itemLabel9;
    this.itemLabel10 = itemLabel10;
    this.itemLabel11 = itemLabel11;
    this.spaceBelowItem5 = spaceBelowItem5;
    this.spaceBelowItem6 = spaceBelowItem6;
    this.spaceBelowItem7 = spaceBelowItem7;
    this.spaceBelowItem8 = spaceBelowItem8;
    this.spaceBelowItem9 = spaceBelowItem9;
    this.spaceBelowLogo = spaceBelowLogo;
    this.spaceBelowItem11 = spaceBelowItem11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to the constructor, which is the same object bind cast from its
    // argument.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached and without a parent. The caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root. Any parent only supplies
    // LayoutParams, and attaching is done below.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error below.
    int id;
    // Block label used as a jump target. Each failed lookup breaks out with id set to the id that
    // failed, and on success the method returns from inside the block.
    missingId: {
      id = R.id.B;
      // findChildViewById searches the descendants of rootView and returns null when none of them
      // has the id.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.R1;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.e4;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.A4;
      AppCompatTextView itemLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel1 == null) {
        break missingId;
      }

      id = R.id.B4;
      AppCompatTextView itemLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel2 == null) {
        break missingId;
      }

      id = R.id.I4;
      AppCompatTextView itemLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel3 == null) {
        break missingId;
      }

      id = R.id.K4;
      AppCompatTextView itemLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel4 == null) {
        break missingId;
      }

      id = R.id.L4;
      AppCompatTextView itemLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel5 == null) {
        break missingId;
      }

      id = R.id.W4;
      AppCompatTextView itemLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel6 == null) {
        break missingId;
      }

      id = R.id.a5;
      AppCompatTextView itemLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel7 == null) {
        break missingId;
      }

      id = R.id.j5;
      AppCompatTextView itemLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel8 == null) {
        break missingId;
      }

      id = R.id.k5;
      AppCompatTextView itemLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel9 == null) {
        break missingId;
      }

      id = R.id.q5;
      AppCompatTextView itemLabel10 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel10 == null) {
        break missingId;
      }

      id = R.id.y5;
      AppCompatTextView itemLabel11 = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel11 == null) {
        break missingId;
      }

      id = R.id.S5;
      // The seven View-typed lookups from here on accept a view of any class, so only a missing id
      // can stop them.
      View spaceBelowItem5 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowItem5 == null) {
        break missingId;
      }

      id = R.id.T5;
      View spaceBelowItem6 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowItem6 == null) {
        break missingId;
      }

      id = R.id.U5;
      View spaceBelowItem7 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowItem7 == null) {
        break missingId;
      }

      id = R.id.V5;
      View spaceBelowItem8 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowItem8 == null) {
        break missingId;
      }

      id = R.id.W5;
      View spaceBelowItem9 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowItem9 == null) {
        break missingId;
      }

      id = R.id.X5;
      View spaceBelowLogo = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowLogo == null) {
        break missingId;
      }

      id = R.id.Y5;
      View spaceBelowItem11 = ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowItem11 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter list. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, backButton, logoImage,
          notificationSwitch, itemLabel1, itemLabel2, itemLabel3, itemLabel4, itemLabel5,
          itemLabel6, itemLabel7, itemLabel8, itemLabel9, itemLabel10, itemLabel11,
          spaceBelowItem5, spaceBelowItem6, spaceBelowItem7, spaceBelowItem8, spaceBelowItem9,
          spaceBelowLogo, spaceBelowItem11);
    }
    // Example: with every id through R.id.L4 present and R.id.W4 missing, id equals R.id.W4 here
    // and the message ends with its package:type/entry name. The ids after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a binding that bind returns never carries a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
