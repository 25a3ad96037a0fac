/*
 * Binds a list item with a constraint-layout root containing a card, a thumbnail, a check icon and
 * two text views. bind requires those five children and throws with the name of the first missing
 * id. It then looks up one more image view, which is optional.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import photogallery.gallery.R;

public final class ItemCopyMoveBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CardView card;

    public final SimpleDraweeView thumbnail;

    public final AppCompatImageView checkIcon;

    public final AppCompatTextView nameText;

    public final AppCompatTextView sizeText;

    /**
     * Optional: filled by bind after construction and left null when the layout has no view with
     * this id, so callers must check it before use.
     */
    public SimpleDraweeView galleryImage;

    public ItemCopyMoveBinding(ConstraintLayout rootView, CardView card, SimpleDraweeView thumbnail,
            AppCompatImageView checkIcon, AppCompatTextView nameText, AppCompatTextView sizeText) {
        this.rootView = rootView;
        this.card = card;
        this.thumbnail = thumbnail;
        this.checkIcon = checkIcon;
        this.nameText = nameText;
        this.sizeText = sizeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemCopyMoveBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params; attaching then
        // happens below and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.W, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCopyMoveBinding bind(View rootView) {
        int id;
        // Each required lookup sets id first; a null result breaks out so that the code after this
        // block names that id in the thrown exception.
        missingId: {
            id = R.id.c0;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.V0;
            SimpleDraweeView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.R2;
            AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.R4;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.T4;
            AppCompatTextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            ItemCopyMoveBinding binding = new ItemCopyMoveBinding((ConstraintLayout) rootView, card, thumbnail, checkIcon,
                    nameText, sizeText);
            // No null check here: a missing view leaves galleryImage null instead of failing bind,
            // unlike the five lookups above.
            binding.galleryImage = ViewBindings.findChildViewById(rootView, R.id.galleryImage);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
