/*
 * Collects the views of R.layout.s into fields. inflate builds the tree and passes its root to
 * bind, which checks fourteen ids in a fixed order and throws with the name of the first one that
 * is absent. Otherwise bind hands the root and every found view to the constructor. The
 * constructor's parameter order follows the lookup order in bind, not the order the fields are
 * declared in, so a change to either list must keep the call in bind matching the parameters.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class ActivitySecurityQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed AppCompatRadioButton, unlike the other radio fields. The view with id R.id.Z2 must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatRadioButton RadioQuestion2;

  @NonNull
  public final EditText answerField;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioQuestion1;

  @NonNull
  public final RadioButton radioQuestion3;

  @NonNull
  public final RadioButton radioQuestion4;

  @NonNull
  public final RadioButton radioQuestion5;

  @NonNull
  public final RadioButton radioQuestion6;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public ActivitySecurityQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button submitButton, @NonNull ImageView imageView,
      @NonNull EditText answerField, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioQuestion1, @NonNull AppCompatRadioButton RadioQuestion2,
      @NonNull RadioButton radioQuestion3, @NonNull RadioButton radioQuestion4,
      @NonNull RadioButton radioQuestion5, @NonNull RadioButton radioQuestion6,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.imageView = imageView;
    this.answerField = answerField;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.radioGroup = radioGroup;
    this.radioQuestion1 = radioQuestion1;
    this.RadioQuestion2 = RadioQuestion2;
    this.radioQuestion3 = radioQuestion3;
    this.radioQuestion4 = radioQuestion4;
    this.radioQuestion5 = radioQuestion5;
    this.radioQuestion6 = radioQuestion6;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML layout attributes until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root. The parent, if any, only
    // supplies LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityQuestionBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error below.
    int id;
    // Leaving this block by break means a lookup failed, with id holding that lookup's id. The
    // block ends in a return, so the error code after it runs only after a break.
    missingId: {
      id = R.id.y;
      // findChildViewById returns null when no descendant of rootView has the id. A view of
      // another class under that id fails with ClassCastException at this assignment rather than
      // with the missing-id message.
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.B;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.O0;
      EditText answerField = ViewBindings.findChildViewById(rootView, id);
      if (answerField == null) {
        break missingId;
      }

      id = R.id.M2;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.V2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.W2;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.Y2;
      RadioButton radioQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (radioQuestion1 == null) {
        break missingId;
      }

      id = R.id.Z2;
      AppCompatRadioButton RadioQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (RadioQuestion2 == null) {
        break missingId;
      }

      id = R.id.a3;
      RadioButton radioQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (radioQuestion3 == null) {
        break missingId;
      }

      id = R.id.b3;
      RadioButton radioQuestion4 = ViewBindings.findChildViewById(rootView, id);
      if (radioQuestion4 == null) {
        break missingId;
      }

      id = R.id.c3;
      RadioButton radioQuestion5 = ViewBindings.findChildViewById(rootView, id);
      if (radioQuestion5 == null) {
        break missingId;
      }

      id = R.id.d3;
      RadioButton radioQuestion6 = ViewBindings.findChildViewById(rootView, id);
      if (radioQuestion6 == null) {
        break missingId;
      }

      id = R.id.m5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.y5;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. The arguments must follow
      // the constructor's parameter order, and swapping two arguments of the same type still
      // compiles while the fields get mixed up.
      return new ActivitySecurityQuestionBinding((ConstraintLayout) rootView, submitButton,
          imageView, answerField, scrollView, recyclerView, radioGroup, radioQuestion1,
          RadioQuestion2, radioQuestion3, radioQuestion4, radioQuestion5, radioQuestion6,
          titleText, subtitleText);
    }
    // Example: if R.id.y and R.id.B were found but R.id.O0 is absent, id still equals R.id.O0 here
    // and the message ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, since the later lookups are never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
