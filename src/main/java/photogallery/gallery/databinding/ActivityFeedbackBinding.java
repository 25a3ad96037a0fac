/*
 * Binds the feedback form layout to typed fields. inflate creates the tree from
 * R.layout.activity_feedback and passes it to bind, which fetches eight required children by id,
 * from feedback_back through feedback_progress, and throws naming the first one it cannot find.
 * Field names are generic, so the id each one is bound to is the reliable guide to what it holds.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

/**
 * Holds the views of the feedback screen (R.layout.activity_feedback): the option chips, title and
 * message fields, the picked screenshots, the screenshot picker and the submit button.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.feedback_back.
   */
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Bound to R.id.feedback_options; secondRecyclerView below is the separate feedback_images list,
   * so the two RecyclerViews must not be swapped when wiring adapters.
   */
  @NonNull
  public final RecyclerView firstRecyclerView;

  /**
   * firstEditText holds R.id.feedback_title and secondEditText holds R.id.feedback_message.
   */
  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  /**
   * Despite its name, this field holds R.id.feedback_add_images.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * An AppCompatTextView bound to R.id.feedback_submit, not a Button subclass.
   */
  @NonNull
  public final AppCompatTextView button;

  @NonNull
  public final ProgressBar progress;

  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull RecyclerView firstRecyclerView,
      @NonNull EditText firstEditText, @NonNull EditText secondEditText,
      @NonNull LinearLayout bottomLayout, @NonNull RecyclerView secondRecyclerView,
      @NonNull AppCompatTextView button, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstRecyclerView = firstRecyclerView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.bottomLayout = bottomLayout;
    this.secondRecyclerView = secondRecyclerView;
    this.button = button;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attaching is then done
    // by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing child and the code
    // after the block reports exactly that one; reaching the return means all eight were found.
    missingId: {
      id = R.id.feedback_back;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.feedback_options;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.feedback_message;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.feedback_add_images;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.feedback_images;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.feedback_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, imageView, firstRecyclerView,
          firstEditText, secondEditText, bottomLayout, secondRecyclerView, button, progress);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
