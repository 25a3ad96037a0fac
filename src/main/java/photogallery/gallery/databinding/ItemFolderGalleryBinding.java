/*
 * Binds a list item made of a linear-layout root holding a card, a thumbnail, two icons and two
 * text views. inflate builds the tree and forwards it to bind, which resolves the six required
 * children in order and throws with the name of the first one missing. After construction, bind
 * also tries one optional image view, which may stay null.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import photogallery.gallery.R;

public final class ItemFolderGalleryBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CardView card;

    public final SimpleDraweeView thumbnail;

    public final AppCompatImageView folderIcon;

    public final AppCompatImageView lockIcon;

    public final AppCompatTextView titleText;

    public final AppCompatTextView countText;

    /**
     * Set only by bind and not guarded, so it is null whenever the layout lacks this id.
     */
    public SimpleDraweeView galleryImage;

    public ItemFolderGalleryBinding(LinearLayout rootView, CardView card,
            SimpleDraweeView thumbnail, AppCompatImageView folderIcon, AppCompatImageView lockIcon,
            AppCompatTextView titleText, AppCompatTextView countText) {
        this.rootView = rootView;
        this.card = card;
        this.thumbnail = thumbnail;
        this.folderIcon = folderIcon;
        this.lockIcon = lockIcon;
        this.titleText = titleText;
        this.countText = countText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemFolderGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; the root is added to it below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.X, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFolderGalleryBinding bind(View rootView) {
        int id;
        // id tracks the current lookup, so a null result can break out and still report which view
        // was missing.
        missingId: {
            id = R.id.b0;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.V0;
            SimpleDraweeView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.E1;
            AppCompatImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
            if (folderIcon == null) {
                break missingId;
            }

            id = R.id.R2;
            AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.S4;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.T4;
            AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different root type throws
            // ClassCastException here rather than the missing-view error.
            ItemFolderGalleryBinding result = new ItemFolderGalleryBinding((LinearLayout) rootView, card, thumbnail,
                    folderIcon, lockIcon, titleText, countText);
            // Looked up without a null check, so its absence does not make bind fail.
            result.galleryImage = ViewBindings.findChildViewById(rootView, R.id.galleryImage);
            return result;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
