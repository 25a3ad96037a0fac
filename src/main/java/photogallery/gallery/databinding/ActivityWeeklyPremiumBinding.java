/*
 * Wraps an inflated premium screen layout whose root is a ConstraintLayout, giving screen code
 * typed references to its images, texts, layouts and progress bar. The inflate overloads create
 * the view tree and pass it to bind. bind looks up every required view by id in a fixed order,
 * stops at the first absent one and throws an exception naming it. Only when all required views
 * resolve does bind build the binding and then fill the two mutable fields, which may stay null.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class ActivityWeeklyPremiumBinding implements ViewBinding {
  // Read by the screen code; looked up in bind() after the required views.
  public LinearLayout llAgreeTerms;
  /**
   * Filled from R.id.progress without a null check, so it stays null when the layout lacks that
   * id; it is a separate lookup from progressBar.
   */
  public ProgressBar progress;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView eighthImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView ninthText;

  @NonNull
  public final AppCompatImageView ninthImage;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final AppCompatImageView eleventhImage;

  @NonNull
  public final AppCompatImageView fourthImage;

  /**
   * Not found by id: bind assigns it the root view itself, so it is always the same object as
   * rootView and as the result of getRoot().
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final AppCompatImageView twelfthImage;

  /**
   * Required: bind throws when R.id.T2 is absent, unlike the optional progress field.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final AppCompatTextView sixthText;

  @NonNull
  public final AppCompatTextView seventhText;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatImageView sixthImage;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatImageView seventhImage;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final AppCompatImageView tenthImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatImageView thirteenthImage;

  /**
   * Parameters run in a different order from the field declarations, and many share a type, so a
   * caller that swaps two image or text arguments still compiles. Pass them exactly in this
   * parameter order, as bind does.
   */
  public ActivityWeeklyPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout, @NonNull AppCompatImageView fourthImage,
      @NonNull AppCompatImageView fifthImage, @NonNull AppCompatImageView sixthImage,
      @NonNull AppCompatImageView seventhImage, @NonNull AppCompatImageView eighthImage,
      @NonNull AppCompatImageView ninthImage, @NonNull AppCompatImageView tenthImage,
      @NonNull AppCompatImageView eleventhImage, @NonNull TextView firstText,
      @NonNull AppCompatImageView twelfthImage, @NonNull AppCompatImageView thirteenthImage,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull AppCompatTextView sixthText,
      @NonNull AppCompatTextView seventhText, @NonNull TextView eighthText,
      @NonNull AppCompatTextView ninthText, @NonNull TextView tenthText) {
    this.rootView = rootView;
    this.eighthImage = eighthImage;
    this.linearLayout = linearLayout;
    this.ninthText = ninthText;
    this.ninthImage = ninthImage;
    this.fifthText = fifthText;
    this.firstLayout = firstLayout;
    this.eleventhImage = eleventhImage;
    this.fourthImage = fourthImage;
    this.containerLayout = containerLayout;
    this.firstImage = firstImage;
    this.fifthImage = fifthImage;
    this.eighthText = eighthText;
    this.twelfthImage = twelfthImage;
    this.progressBar = progressBar;
    this.secondImage = secondImage;
    this.fourthText = fourthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.sixthImage = sixthImage;
    this.thirdText = thirdText;
    this.seventhImage = seventhImage;
    this.tenthText = tenthText;
    this.tenthImage = tenthImage;
    this.firstText = firstText;
    this.thirdImage = thirdImage;
    this.thirteenthImage = thirteenthImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind also stores in containerLayout.
    return rootView;
  }

  @NonNull
  public static ActivityWeeklyPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeeklyPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by addView below, which
    // fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeeklyPremiumBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    // Each step stores the next id in id before searching, so at any break id holds the id that
    // was not found. findChildViewById is generic and its result is cast to the declared type, so
    // a view of the wrong class fails with ClassCastException rather than reaching a break.
    missingId: {
      id = R.id.f0;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.g0;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.h0;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.q0;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.r0;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.A0;
      AppCompatImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.B0;
      AppCompatImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.C0;
      AppCompatImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.id.o1;
      AppCompatImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = R.id.J1;
      AppCompatImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = R.id.L1;
      AppCompatImageView ninthImage = ViewBindings.findChildViewById(rootView, id);
      if (ninthImage == null) {
        break missingId;
      }

      id = R.id.Q1;
      AppCompatImageView tenthImage = ViewBindings.findChildViewById(rootView, id);
      if (tenthImage == null) {
        break missingId;
      }

      id = R.id.T1;
      AppCompatImageView eleventhImage = ViewBindings.findChildViewById(rootView, id);
      if (eleventhImage == null) {
        break missingId;
      }

      // This and the other plain TextView lookups accept any TextView subclass, while the
      // AppCompatTextView lookups need that class or a subclass.
      id = R.id.Z1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.h2;
      AppCompatImageView twelfthImage = ViewBindings.findChildViewById(rootView, id);
      if (twelfthImage == null) {
        break missingId;
      }

      id = R.id.l2;
      AppCompatImageView thirteenthImage = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthImage == null) {
        break missingId;
      }

      id = R.id.u2;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // containerLayout needs no lookup, so it cannot trigger the missing-view exception; a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Required lookups continue after the root assignment. If this id is absent, id is R.id.T2
      // when the block is left, and the message carries that resource name.
      id = R.id.T2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.C4;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.F4;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Ids are checked in this listed order, not alphabetically or by field name, so when several
      // views are missing only the first one in this sequence is reported.
      id = R.id.E5;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.Q4;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.i5;
      AppCompatTextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.l5;
      AppCompatTextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.u5;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.x5;
      AppCompatTextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.C5;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      // Reached only when all required lookups succeeded. The root is cast again for the rootView
      // argument, so rootView and containerLayout receive the same object.
      ActivityWeeklyPremiumBinding binding = new ActivityWeeklyPremiumBinding((ConstraintLayout) rootView, firstImage, secondImage,
          thirdImage, firstLayout, secondLayout, fourthImage, fifthImage, sixthImage, seventhImage,
          eighthImage, ninthImage, tenthImage, eleventhImage, firstText, twelfthImage,
          thirteenthImage, linearLayout, containerLayout, progressBar, secondText, thirdText,
          fourthText, fifthText, sixthText, seventhText, eighthText, ninthText, tenthText);
      // These two lookups run only after the binding exists and carry no null check. A layout
      // without ll_agree_terms or progress yields a binding with those fields null instead of an
      // exception, so callers must check them before use.
      binding.llAgreeTerms = ViewBindings.findChildViewById(rootView, R.id.ll_agree_terms);
      binding.progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      return binding;
    }
    // Only reached by a break, so id is the resource that was searched for and not found;
    // getResourceName turns it into the readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
