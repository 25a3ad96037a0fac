/*
 * Gives typed access to a dialog layout rooted in a ConstraintLayout, with two text buttons, an
 * edit text, an image and a title text. inflate creates the tree and passes it to bind. bind
 * requires those five children in order, then looks up four optional views that stay null if
 * absent.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class ThemeDialogAlertResponceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView newBtn;

    @NonNull
    public final AppCompatTextView renewBtn;

    @NonNull
    public final AppCompatEditText renewEdit;

    @NonNull
    public final AppCompatImageView rnRenewed;

    @NonNull
    public final AppCompatTextView rnRenewedTitle;

    /**
     * Optional views; editName is an AppCompatEditText and the other three are text views. bind
     * assigns them without checks, so each may be null and callers must test it.
     */
    public AppCompatTextView actionText;
    public AppCompatEditText editName;
    public AppCompatTextView titleText;
    public AppCompatTextView messageText;

    public ThemeDialogAlertResponceBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView newBtn, @NonNull AppCompatTextView renewBtn,
            @NonNull AppCompatEditText renewEdit, @NonNull AppCompatImageView rnRenewed,
            @NonNull AppCompatTextView rnRenewedTitle) {
        this.rootView = rootView;
        this.newBtn = newBtn;
        this.renewBtn = renewBtn;
        this.renewEdit = renewEdit;
        this.rnRenewed = rnRenewed;
        this.rnRenewedTitle = rnRenewedTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeDialogAlertResponceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the returned root is detached until the
        // caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeDialogAlertResponceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to generate layout params, and attachment happens just
        // below. A true attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.l0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeDialogAlertResponceBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Lookup order is newBtn, renewBtn, renewEdit, rnRenewed, rnRenewedTitle. The first
            // failed lookup skips all later ones.
            id = R.id.T;
            AppCompatTextView newBtn = ViewBindings.findChildViewById(rootView, id);
            if (newBtn == null) {
                break missingId;
            }

            id = R.id.W;
            AppCompatTextView renewBtn = ViewBindings.findChildViewById(rootView, id);
            if (renewBtn == null) {
                break missingId;
            }

            id = R.id.K0;
            // findChildViewById is generic, so the type check happens at this assignment. A view
            // of another class under this ID fails with ClassCastException here rather than being
            // reported as missing.
            AppCompatEditText renewEdit = ViewBindings.findChildViewById(rootView, id);
            if (renewEdit == null) {
                break missingId;
            }

            id = R.id.h1;
            AppCompatImageView rnRenewed = ViewBindings.findChildViewById(rootView, id);
            if (rnRenewed == null) {
                break missingId;
            }

            id = R.id.y5;
            AppCompatTextView rnRenewedTitle = ViewBindings.findChildViewById(rootView, id);
            if (rnRenewedTitle == null) {
                break missingId;
            }

            // Reached only when all five required views exist. The root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ThemeDialogAlertResponceBinding result = new ThemeDialogAlertResponceBinding((ConstraintLayout) rootView, newBtn, renewBtn,
                    renewEdit, rnRenewed, rnRenewedTitle);
            result.actionText = ViewBindings.findChildViewById(rootView, R.id.actionText);
            result.editName = ViewBindings.findChildViewById(rootView, R.id.editName);
            result.titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
            result.messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
            return result;
        }
        // For example, if renewBtn and rnRenewed are both missing, the break happens at renewBtn's
        // check, so the message names the ID looked up for renewBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
