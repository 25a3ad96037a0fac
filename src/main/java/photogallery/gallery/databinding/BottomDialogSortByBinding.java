/*
 * Wraps a sort-options bottom dialog layout with a ConstraintLayout root, giving typed references
 * to ten radio buttons, three radio groups, four texts, a linear layout and three divider views.
 * The inflate overloads create the tree and delegate to bind. bind requires all twenty-one child
 * views, resolves them in a fixed order and throws on the first absent one. The binding has no
 * mutable fields; every reference is final and set once by the constructor.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import photogallery.gallery.R;

public final class BottomDialogSortByBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton radioButton1;

  @NonNull
  public final MaterialRadioButton radioButton2;

  @NonNull
  public final MaterialRadioButton radioButton3;

  @NonNull
  public final MaterialRadioButton radioButton4;

  @NonNull
  public final MaterialRadioButton radioButton5;

  @NonNull
  public final MaterialRadioButton radioButton6;

  @NonNull
  public final MaterialRadioButton radioButton7;

  @NonNull
  public final MaterialRadioButton radioButton8;

  @NonNull
  public final MaterialRadioButton radioButton9;

  @NonNull
  public final MaterialRadioButton radioButton10;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final RadioGroup radioGroup2;

  /**
   * Found by R.id.s2; as a required view, its absence stops bind with an exception naming that id.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RadioGroup radioGroup3;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatTextView fourthText;

  /**
   * Divider fields are typed plain View, so any view class with the matching id satisfies the
   * lookup and no ClassCastException can arise for them.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  /**
   * Twenty-two arguments, many of the same type, must be given in this exact order. bind passes
   * them this way, and swapping two radio buttons would compile but bind them to the wrong fields.
   */
  public BottomDialogSortByBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton radioButton1, @NonNull MaterialRadioButton radioButton2,
      @NonNull MaterialRadioButton radioButton3, @NonNull MaterialRadioButton radioButton4,
      @NonNull MaterialRadioButton radioButton5, @NonNull MaterialRadioButton radioButton6,
      @NonNull MaterialRadioButton radioButton7, @NonNull MaterialRadioButton radioButton8,
      @NonNull MaterialRadioButton radioButton9, @NonNull MaterialRadioButton radioButton10,
      @NonNull RadioGroup radioGroup1, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull RadioGroup radioGroup2,
      @NonNull LinearLayout linearLayout, @NonNull RadioGroup radioGroup3,
      @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider) {
    this.rootView = rootView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioButton8 = radioButton8;
    this.radioButton9 = radioButton9;
    this.radioButton10 = radioButton10;
    this.radioGroup1 = radioGroup1;
    this.firstText = firstText;
    this.secondText = secondText;
    this.radioGroup2 = radioGroup2;
    this.linearLayout = linearLayout;
    this.radioGroup3 = radioGroup3;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to the constructor, the same view given to bind.
    return rootView;
  }

  @NonNull
  public static BottomDialogSortByBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogSortByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root is added by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogSortByBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Before each search, id is set to the id being looked for, so a break leaves id naming the
      // view that is absent. The ten radio buttons are checked first; if the seventh (R.id.h) is
      // missing, lookups stop there and the message names R.id.h, even if later views are missing
      // too.
      id = R.id.a;
      // findChildViewById is generic, so its result is cast to MaterialRadioButton at this
      // assignment; a different view class with this id throws ClassCastException instead of
      // reaching the break.
      MaterialRadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.c;
      MaterialRadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.d;
      MaterialRadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.e;
      MaterialRadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.f;
      MaterialRadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.g;
      MaterialRadioButton radioButton6 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      id = R.id.h;
      MaterialRadioButton radioButton7 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton7 == null) {
        break missingId;
      }

      id = R.id.i;
      MaterialRadioButton radioButton8 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton8 == null) {
        break missingId;
      }

      id = R.id.j;
      MaterialRadioButton radioButton9 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton9 == null) {
        break missingId;
      }

      id = R.id.k;
      MaterialRadioButton radioButton10 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton10 == null) {
        break missingId;
      }

      // Radio groups are looked up after all ten buttons, so a missing group is reported only when
      // every button was found.
      id = R.id.t;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.u;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.v;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Z0;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.s2;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.X3;
      RadioGroup radioGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup3 == null) {
        break missingId;
      }

      id = R.id.U4;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.s5;
      AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The three dividers are checked last, so a missing divider is reported only when all radio
      // buttons, groups, texts and the linear layout were found.
      id = R.id.S5;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.T5;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.U5;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; casting rootView requires the layout
      // root to be a ConstraintLayout.
      return new BottomDialogSortByBinding((ConstraintLayout) rootView, radioButton1, radioButton2,
          radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, radioButton8,
          radioButton9, radioButton10, radioGroup1, firstText, secondText, radioGroup2, linearLayout,
          radioGroup3, thirdText, fourthText, firstDivider, secondDivider, thirdDivider);
    }
    // Reached only by a break from the block above; getResourceName turns the stored id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
