/*
 * Wraps a rating bottom dialog layout with a ConstraintLayout root, giving typed references to an
 * inner layout, six images and three texts. The inflate overloads build the tree and hand it to
 * bind, which resolves those ten required views in a fixed order and throws on the first absent
 * one. After construction, bind fills seven mutable fields without checks: the star images, an
 * emoji image and a rate button. Any of these may therefore be null.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class BottomDialogRatingBinding implements ViewBinding {
  // Read by the screen code; looked up in bind() after the required views.
  public AppCompatImageView star1;
  public AppCompatImageView star2;
  public AppCompatImageView star3;
  public AppCompatImageView star4;
  public AppCompatImageView star5;
  public AppCompatImageView ivRateEmoJi;
  /**
   * Set from R.id.rate_us_button after construction; it is null when the layout has no such id,
   * and it is never a cause of the missing-view exception.
   */
  public AppCompatTextView rateUsButton;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatImageView fifthImage;

  /**
   * Looked up by id under the root rather than taken from rootView, so its absence makes bind
   * throw.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatImageView sixthImage;

  @NonNull
  public final AppCompatImageView fourthImage;

  /**
   * Parameter order differs from the field order and most arguments share a type. Callers must
   * follow this exact sequence, as bind does, or views land in the wrong fields without a compile
   * error.
   */
  public BottomDialogRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerLayout, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull AppCompatImageView fourthImage,
      @NonNull AppCompatImageView fifthImage, @NonNull AppCompatImageView sixthImage,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.thirdText = thirdText;
    this.fifthImage = fifthImage;
    this.innerLayout = innerLayout;
    this.secondImage = secondImage;
    this.secondText = secondText;
    this.sixthImage = sixthImage;
    this.fourthImage = fourthImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the root is attached separately below; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogRatingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // id always holds the id being searched, so a break leaves it pointing at the missing view.
      // The inner layout is checked first and is therefore reported first.
      id = R.id.N0;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.g2;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.X2;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Z3;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.a4;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.b4;
      AppCompatImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.c4;
      AppCompatImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.d4;
      AppCompatImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.id.v5;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.w5;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Only reached once all ten required views were found; the optional fields below are filled
      // on this new object before it is returned.
      BottomDialogRatingBinding binding = new BottomDialogRatingBinding((ConstraintLayout) rootView, innerLayout, firstImage,
          firstText, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, secondText,
          thirdText);
      // Each optional lookup stores its result directly, null included. A layout without star1 to
      // star5, iv_rate_emoji or rate_us_button still binds, so callers must check these fields.
      binding.star1 = ViewBindings.findChildViewById(rootView, R.id.star1);
      binding.star2 = ViewBindings.findChildViewById(rootView, R.id.star2);
      binding.star3 = ViewBindings.findChildViewById(rootView, R.id.star3);
      binding.star4 = ViewBindings.findChildViewById(rootView, R.id.star4);
      binding.star5 = ViewBindings.findChildViewById(rootView, R.id.star5);
      binding.ivRateEmoJi = ViewBindings.findChildViewById(rootView, R.id.iv_rate_emoji);
      binding.rateUsButton = ViewBindings.findChildViewById(rootView, R.id.rate_us_button);
      return binding;
    }
    // getResourceName converts the missing numeric id to its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
