/*
 * Binds an item layout with a constraint-layout root holding a text view and an image view, which
 * bind resolves by id after inflate builds the tree. Both are required, and the first missing one
 * is named in the thrown exception.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class ItemGroupNameBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView nameText;

    public final AppCompatImageView arrowIcon;

    public ItemGroupNameBinding(ConstraintLayout rootView, AppCompatTextView nameText,
            AppCompatImageView arrowIcon) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.arrowIcon = arrowIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemGroupNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root itself; attachToParent instead adds it below, which
        // requires parent to be non-null in that case.
        View root = inflater.inflate(R.layout.Z, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGroupNameBinding bind(View rootView) {
        int id;
        // id is reassigned before each search, so a break leaves it on the failing lookup for the
        // message after this block.
        missingId: {
            id = R.id.c1;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.D3;
            AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            return new ItemGroupNameBinding((ConstraintLayout) rootView, nameText, arrowIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
