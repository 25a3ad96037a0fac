/*
 * Binds a list item with a constraint-layout root holding two shapeable image views, an image view
 * and a text view. bind requires those four children and throws with the first missing id's name.
 * It then tries three further lookups whose results are stored without checks. contentLayout is
 * not looked up at all, because it is the root itself.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import photogallery.gallery.R;

public final class ItemLanguageBinding implements ViewBinding {
    // Read by the screen code; looked up in bind() after the required views.
    public ImageView ivChecked;
    /**
     * Like ivChecked, this field and clLanguage may be null after bind if the layout lacks their
     * ids.
     */
    public ImageView ivBgCountry;
    public ConstraintLayout clLanguage;

    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, filled from a cast of the root rather than from a child lookup.
     */
    public final ConstraintLayout contentLayout;

    public final ShapeableImageView flagImage;

    public final ImageView checkIcon;

    public final ShapeableImageView selectedFlag;

    public final TextView nameText;

    public ItemLanguageBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
            ShapeableImageView flagImage, ImageView checkIcon, ShapeableImageView selectedFlag,
            TextView nameText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.flagImage = flagImage;
        this.checkIcon = checkIcon;
        this.selectedFlag = selectedFlag;
        this.nameText = nameText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies layout params; a true
        // attachToParent adds the root by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.a0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemLanguageBinding bind(View rootView) {
        int id;
        // The cast below throws ClassCastException for a root that is not a ConstraintLayout,
        // before any id lookup. Each later lookup sets id first, so a break reports the view that
        // was not found.
        missingId: {
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.M1;
            ShapeableImageView flagImage = ViewBindings.findChildViewById(rootView, id);
            if (flagImage == null) {
                break missingId;
            }

            id = R.id.P1;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.S1;
            ShapeableImageView selectedFlag = ViewBindings.findChildViewById(rootView, id);
            if (selectedFlag == null) {
                break missingId;
            }

            id = R.id.y5;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            ItemLanguageBinding binding = new ItemLanguageBinding((ConstraintLayout) rootView, contentLayout, flagImage,
                    checkIcon, selectedFlag, nameText);
            // Unchecked lookups: a missing view leaves its field null rather than failing bind.
            binding.ivChecked = ViewBindings.findChildViewById(rootView, R.id.iv_checked);
            binding.ivBgCountry = ViewBindings.findChildViewById(rootView, R.id.iv_bg_country);
            binding.clLanguage = ViewBindings.findChildViewById(rootView, R.id.cl_language);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
