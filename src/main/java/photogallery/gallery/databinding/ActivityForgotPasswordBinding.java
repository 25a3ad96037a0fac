/*
 * Binds the password-recovery layout to typed fields: inflate builds
 * R.layout.activity_forgot_password, and bind fetches the four required children (forgot_back,
 * forgot_question, forgot_answer, forgot_submit) in that order, throwing on the first absent one.
 * It carries no null annotations, though bind never builds an instance with a null field.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

/**
 * Holds the views of layout R.layout.activity_forgot_password: the stored question, the answer
 * field, the submit button and the back icon.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView imageView;

    public final TextView firstTextView;

    public final EditText editText;

    public final Button button;

    public ActivityForgotPasswordBinding(LinearLayout rootView, ImageView imageView,
            TextView firstTextView, EditText editText, Button button) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.editText = editText;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so parent only lends layout params; addView then attaches it, which
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityForgotPasswordBinding bind(View rootView) {
        int id;
        // A failed lookup breaks to the error path with id still naming that child; only a full
        // set of four reaches the return.
        missingId: {
            id = R.id.forgot_back;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.forgot_question;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.forgot_answer;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.forgot_submit;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ActivityForgotPasswordBinding((LinearLayout) rootView, imageView,
                    firstTextView, editText, button);
        }
        // Resource name of the missing id, used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
