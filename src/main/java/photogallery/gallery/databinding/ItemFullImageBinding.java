/*
 * Binds a full-screen item whose relative-layout root holds an info text, back and share buttons,
 * a zoomable image, a play icon, a bottom bar, a favourite icon and a progress bar. bind requires
 * those eight children in a fixed order and throws with the name of the first one absent. After
 * building the object it looks up four more views without checking them. Either inflate overload
 * can be used; the one-argument form inflates with no parent.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;
import photogallery.gallery.view.ZoomImageView;

public final class ItemFullImageBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final TextView infoText;

    public final AppCompatImageView backButton;

    public final AppCompatImageView shareButton;

    public final ZoomImageView image;

    public final AppCompatImageView playIcon;

    public final LinearLayout bottomBar;

    public final AppCompatImageView favoriteIcon;

    public final ProgressBar progress;

    /**
     * fullVideo and the three fields below are set only by bind after construction and stay null
     * when the layout lacks their ids, so each needs a null check before use.
     */
    public AppCompatImageView fullVideo;

    public AppCompatTextView cantPlay;

    public AppCompatImageView cantPlayImage;

    public AppCompatImageView cantPlayImageNight;

    public ItemFullImageBinding(RelativeLayout rootView, TextView infoText,
            AppCompatImageView backButton, AppCompatImageView shareButton, ZoomImageView image,
            AppCompatImageView playIcon, LinearLayout bottomBar,
            AppCompatImageView favoriteIcon, ProgressBar progress) {
        this.rootView = rootView;
        this.infoText = infoText;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.image = image;
        this.playIcon = playIcon;
        this.bottomBar = bottomBar;
        this.favoriteIcon = favoriteIcon;
        this.progress = progress;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and nothing is
     * attached.
     */
    public static ItemFullImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFullImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only to derive layout params; adding to it is done by hand below
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.Y, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFullImageBinding bind(View rootView) {
        int id;
        // Before each lookup, id is set to the view being sought, and a null result breaks to the
        // throw below with that id. For example, a missing progress bar reports the name of
        // R.id.U2.
        missingId: {
            id = R.id.X;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.Y;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.Z;
            AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.T0;
            ZoomImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.U0;
            AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.v2;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.S2;
            AppCompatImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = R.id.U2;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            ItemFullImageBinding binding = new ItemFullImageBinding((RelativeLayout) rootView, infoText, backButton,
                    shareButton, image, playIcon, bottomBar, favoriteIcon, progress);
            // These four lookups skip the null check, so a layout without any of them still binds
            // and just leaves those fields null.
            binding.fullVideo = ViewBindings.findChildViewById(rootView, R.id.fullVideo);
            binding.cantPlay = ViewBindings.findChildViewById(rootView, R.id.cantPlay);
            binding.cantPlayImage = ViewBindings.findChildViewById(rootView, R.id.cantPlayImage);
            binding.cantPlayImageNight = ViewBindings.findChildViewById(rootView, R.id.cantPlayImageNight);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
