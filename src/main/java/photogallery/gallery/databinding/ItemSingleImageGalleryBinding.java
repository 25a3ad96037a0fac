/*
 * Wraps one inflated gallery item layout whose root is a ConstraintLayout and gives typed access
 * to its child views. inflate builds the view tree and hands it to bind. bind finds five required
 * children by ID and throws as soon as one is absent. It then fills six optional fields, which
 * stay null when their IDs are not in the layout. The object only holds these references and keeps
 * no other state.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import photogallery.gallery.R;

public final class ItemSingleImageGalleryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind passes the root view itself in for both parameters.
     */
    @NonNull
    public final ConstraintLayout containerImage;

    @NonNull
    public final View imgSelected;

    @NonNull
    public final AppCompatImageView imgSelection;

    @NonNull
    public final AppCompatImageView imgStar;

    @NonNull
    public final SimpleDraweeView imgThumbnail;

    @NonNull
    public final AppCompatImageView rootImage;

    /**
     * Optional views. bind assigns them after construction and does not null-check them, so each
     * is null when the layout lacks its ID. They are public and non-final, so callers can reassign
     * them and must test them before use.
     */
    public SimpleDraweeView simpleDrawView;
    public AppCompatImageView primaryImage;
    public AppCompatImageView secondaryImage;
    public View overlayView;
    public AppCompatImageView playButton;
    public AppCompatImageView badgeImage;

    public ItemSingleImageGalleryBinding(@NonNull ConstraintLayout rootView,
            @NonNull View imgSelected, @NonNull AppCompatImageView imgSelection,
            @NonNull ConstraintLayout containerImage, @NonNull AppCompatImageView imgStar,
            @NonNull SimpleDraweeView imgThumbnail, @NonNull AppCompatImageView rootImage) {
        this.rootView = rootView;
        this.containerImage = containerImage;
        this.imgSelected = imgSelected;
        this.imgSelection = imgSelection;
        this.imgStar = imgStar;
        this.imgThumbnail = imgThumbnail;
        this.rootImage = rootImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSingleImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root's layout params be generated
        // from parent. Attachment, when requested, happens explicitly next. If attachToParent is
        // true, parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.c0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSingleImageGalleryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.k1;
            View imgSelected = ViewBindings.findChildViewById(rootView, id);
            if (imgSelected == null) {
                break missingId;
            }

            id = R.id.E1;
            AppCompatImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
            if (imgSelection == null) {
                break missingId;
            }

            // The root view doubles as containerImage. This cast and the one at construction throw
            // ClassCastException if the layout root is not a ConstraintLayout, but only after the
            // two lookups above have succeeded.
            ConstraintLayout containerImage = (ConstraintLayout) rootView;

            id = R.id.R2;
            AppCompatImageView imgStar = ViewBindings.findChildViewById(rootView, id);
            if (imgStar == null) {
                break missingId;
            }

            id = R.id.U3;
            SimpleDraweeView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (imgThumbnail == null) {
                break missingId;
            }

            id = R.id.z5;
            AppCompatImageView rootImage = ViewBindings.findChildViewById(rootView, id);
            if (rootImage == null) {
                break missingId;
            }

            ItemSingleImageGalleryBinding result = new ItemSingleImageGalleryBinding((ConstraintLayout) rootView, imgSelected,
                    imgSelection, containerImage, imgStar, imgThumbnail, rootImage);
            // Optional lookups run only after every required view was found, so a missing required
            // view prevents all of them.
            result.simpleDrawView = ViewBindings.findChildViewById(rootView, R.id.simpleDrawView);
            result.primaryImage = ViewBindings.findChildViewById(rootView, R.id.primaryImage);
            result.secondaryImage = ViewBindings.findChildViewById(rootView, R.id.secondaryImage);
            result.overlayView = ViewBindings.findChildViewById(rootView, R.id.overlayView);
            result.playButton = ViewBindings.findChildViewById(rootView, R.id.playButton);
            result.badgeImage = ViewBindings.findChildViewById(rootView, R.id.badgeImage);
            return result;
        }
        // id still holds the last ID tried, which is the missing one. For example, if imgSelected
        // is found but imgSelection is not, the message names the ID looked up for imgSelection,
        // even if imgStar is missing too. getResourceName gives it in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
