/*
 * Gives typed references to the views of layout R.layout.q. inflate creates the tree and passes
 * its root to bind. bind first casts the root to LinearLayout, then looks up thirty-two required
 * views by id in a fixed order, stopping at the first absent one with an exception that names its
 * id. On success the root is stored twice, as root and as contentLayout. Every field is final, so
 * the binding's references never change after construction.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

/**
 * There are no optional fields, so every reference is non-null after a successful bind.
 */
public final class ActivityPinLockBinding implements ViewBinding {
  @NonNull
  public final ImageView backspaceIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView digitEightText;

  @NonNull
  public final TextView digitFiveText;

  @NonNull
  public final TextView digitFourText;

  @NonNull
  public final TextView digitNineText;

  @NonNull
  public final TextView digitOneText;

  @NonNull
  public final TextView digitSevenText;

  @NonNull
  public final TextView digitSixText;

  @NonNull
  public final TextView digitThreeText;

  @NonNull
  public final TextView digitTwoText;

  @NonNull
  public final TextView digitZeroText;

  @NonNull
  public final TextView errorText;

  /**
   * The four dot fields are typed as plain View, so callers get only View methods on them without
   * a cast. bind accepts any view class for these ids.
   */
  @NonNull
  public final View dotFour;

  @NonNull
  public final View dotOne;

  @NonNull
  public final ImageView dotOneIcon;

  @NonNull
  public final View dotThree;

  @NonNull
  public final View dotTwo;

  @NonNull
  public final ImageView dotTwoIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final RelativeLayout keypadLayout;

  @NonNull
  public final LinearLayout keypadRowFive;

  @NonNull
  public final LinearLayout keypadRowFour;

  @NonNull
  public final LinearLayout keypadRowOne;

  @NonNull
  public final LinearLayout keypadRowSeven;

  @NonNull
  public final LinearLayout keypadRowSix;

  @NonNull
  public final LinearLayout keypadRowThree;

  /**
   * Unlike the other keypad rows, this one is a RelativeLayout. Changing its class in the layout
   * means changing this field, the constructor parameter and the local in bind together; otherwise
   * the lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout keypadRowTwo;

  /**
   * Same object as contentLayout; both come from rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button submitButton;

  /**
   * Takes thirty-four parameters, including ten consecutive TextView digits. bind must pass them
   * in exactly this order, because a swapped pair of same-typed arguments compiles and wires, say,
   * the digitOneText field to the second digit's view.
   */
  public ActivityPinLockBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
      @NonNull TextView digitOneText, @NonNull TextView digitTwoText,
      @NonNull TextView digitThreeText, @NonNull TextView digitFourText,
      @NonNull TextView digitFiveText, @NonNull TextView digitSixText,
      @NonNull TextView digitSevenText, @NonNull TextView digitEightText,
      @NonNull TextView digitNineText, @NonNull TextView digitZeroText,
      @NonNull ImageView backspaceIcon, @NonNull TextView cancelText,
      @NonNull ImageView fingerprintIcon, @NonNull Button submitButton, @NonNull View dotOne,
      @NonNull View dotTwo, @NonNull View dotThree, @NonNull View dotFour,
      @NonNull ImageView dotOneIcon, @NonNull ImageView dotTwoIcon,
      @NonNull RelativeLayout keypadLayout, @NonNull LinearLayout keypadRowOne,
      @NonNull RelativeLayout keypadRowTwo, @NonNull LinearLayout keypadRowThree,
      @NonNull LinearLayout keypadRowFour, @NonNull LinearLayout keypadRowFive,
      @NonNull LinearLayout keypadRowSix, @NonNull LinearLayout keypadRowSeven,
      @NonNull TextView helpText, @NonNull TextView errorText, @NonNull TextView statusText,
      @NonNull TextView footerText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.digitOneText = digitOneText;
    this.digitTwoText = digitTwoText;
    this.digitThreeText = digitThreeText;
    this.digitFourText = digitFourText;
    this.digitFiveText = digitFiveText;
    this.digitSixText = digitSixText;
    this.digitSevenText = digitSevenText;
    this.digitEightText = digitEightText;
    this.digitNineText = digitNineText;
    this.digitZeroText = digitZeroText;
    this.backspaceIcon = backspaceIcon;
    this.cancelText = cancelText;
    this.fingerprintIcon = fingerprintIcon;
    this.submitButton = submitButton;
    this.dotOne = dotOne;
    this.dotTwo = dotTwo;
    this.dotThree = dotThree;
    this.dotFour = dotFour;
    this.dotOneIcon = dotOneIcon;
    this.dotTwoIcon = dotTwoIcon;
    this.keypadLayout = keypadLayout;
    this.keypadRowOne = keypadRowOne;
    this.keypadRowTwo = keypadRowTwo;
    this.keypadRowThree = keypadRowThree;
    this.keypadRowFour = keypadRowFour;
    this.keypadRowFive = keypadRowFive;
    this.keypadRowSix = keypadRowSix;
    this.keypadRowSeven = keypadRowSeven;
    this.helpText = helpText;
    this.errorText = errorText;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Shortcut that inflates without a parent, so the root gets no container layout params and stays
   * detached.
   */
  @NonNull
  public static ActivityPinLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. Inflating with false returns the layout's
   * own root, which bind casts to LinearLayout, and parent still supplies the root's layout
   * params.
   */
  @NonNull
  public static ActivityPinLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so when one returns null the break leaves id pointing at that view
   * for the message after the block.
   */
  @NonNull
  public static ActivityPinLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup. A root that is not a LinearLayout throws ClassCastException at
      // once, and that exception propagates directly instead of reaching the missing-id message.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.G;
      TextView digitOneText = ViewBindings.findChildViewById(rootView, id);
      if (digitOneText == null) {
        break missingId;
      }

      id = R.id.H;
      TextView digitTwoText = ViewBindings.findChildViewById(rootView, id);
      if (digitTwoText == null) {
        break missingId;
      }

      id = R.id.I;
      TextView digitThreeText = ViewBindings.findChildViewById(rootView, id);
      if (digitThreeText == null) {
        break missingId;
      }

      id = R.id.J;
      TextView digitFourText = ViewBindings.findChildViewById(rootView, id);
      if (digitFourText == null) {
        break missingId;
      }

      id = R.id.K;
      TextView digitFiveText = ViewBindings.findChildViewById(rootView, id);
      if (digitFiveText == null) {
        break missingId;
      }

      id = R.id.L;
      TextView digitSixText = ViewBindings.findChildViewById(rootView, id);
      if (digitSixText == null) {
        break missingId;
      }

      id = R.id.M;
      TextView digitSevenText = ViewBindings.findChildViewById(rootView, id);
      if (digitSevenText == null) {
        break missingId;
      }

      id = R.id.N;
      TextView digitEightText = ViewBindings.findChildViewById(rootView, id);
      if (digitEightText == null) {
        break missingId;
      }

      id = R.id.O;
      TextView digitNineText = ViewBindings.findChildViewById(rootView, id);
      if (digitNineText == null) {
        break missingId;
      }

      id = R.id.P;
      TextView digitZeroText = ViewBindings.findChildViewById(rootView, id);
      if (digitZeroText == null) {
        break missingId;
      }

      id = R.id.Q;
      ImageView backspaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (backspaceIcon == null) {
        break missingId;
      }

      id = R.id.R;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several views are absent, because only the
      // first missing one in this sequence is named. With both cancelText and fingerprintIcon
      // missing, the message names R.id.R.
      id = R.id.D;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.S;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The dot lookups accept any View subclass, so for them only existence is checked, never the
      // class.
      id = R.id.F0;
      View dotOne = ViewBindings.findChildViewById(rootView, id);
      if (dotOne == null) {
        break missingId;
      }

      id = R.id.G0;
      View dotTwo = ViewBindings.findChildViewById(rootView, id);
      if (dotTwo == null) {
        break missingId;
      }

      id = R.id.H0;
      View dotThree = ViewBindings.findChildViewById(rootView, id);
      if (dotThree == null) {
        break missingId;
      }

      id = R.id.I0;
      View dotFour = ViewBindings.findChildViewById(rootView, id);
      if (dotFour == null) {
        break missingId;
      }

      id = R.id.l1;
      ImageView dotOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotOneIcon == null) {
        break missingId;
      }

      id = R.id.n1;
      ImageView dotTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotTwoIcon == null) {
        break missingId;
      }

      id = R.id.w2;
      RelativeLayout keypadLayout = ViewBindings.findChildViewById(rootView, id);
      if (keypadLayout == null) {
        break missingId;
      }

      id = R.id.Q2;
      LinearLayout keypadRowOne = ViewBindings.findChildViewById(rootView, id);
      if (keypadRowOne == null) {
        break missingId;
      }

      id = R.id.l3;
      RelativeLayout keypadRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (keypadRowTwo == null) {
        break missingId;
      }

      id = R.id.m3;
      LinearLayout keypadRowThree = ViewBindings.findChildViewById(rootView, id);
      if (keypadRowThree == null) {
        break missingId;
      }

      id = R.id.n3;
      LinearLayout keypadRowFour = ViewBindings.findChildViewById(rootView, id);
      if (keypadRowFour == null) {
        break missingId;
      }

      id = R.id.o3;
      LinearLayout keypadRowFive = ViewBindings.findChildViewById(rootView, id);
      if (keypadRowFive == null) {
        break missingId;
      }

      id = R.id.p3;
      LinearLayout keypadRowSix = ViewBindings.findChildViewById(rootView, id);
      if (keypadRowSix == null) {
        break missingId;
      }

      id = R.id.q3;
      LinearLayout keypadRowSeven = ViewBindings.findChildViewById(rootView, id);
      if (keypadRowSeven == null) {
        break missingId;
      }

      id = R.id.y5;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.L5;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.M5;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.N5;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The local root is passed as contentLayout, while rootView is cast again for the root
      // argument, so both arguments are the same object.
      return new ActivityPinLockBinding((LinearLayout) rootView, root, digitOneText, digitTwoText,
          digitThreeText, digitFourText, digitFiveText, digitSixText, digitSevenText, digitEightText,
          digitNineText, digitZeroText, backspaceIcon, cancelText, fingerprintIcon, submitButton,
          dotOne, dotTwo, dotThree, dotFour, dotOneIcon, dotTwoIcon, keypadLayout, keypadRowOne,
          keypadRowTwo, keypadRowThree, keypadRowFour, keypadRowFive, keypadRowSix, keypadRowSeven,
          helpText, errorText, statusText, footerText);
    }
    // Reached only through a break. id holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
