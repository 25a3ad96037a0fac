/*
 * Binds a list item whose relative-layout root holds an image and a selection icon. inflate builds
 * the tree and passes it to bind, which resolves both children by id and throws with the name of
 * the first one that is missing.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import photogallery.gallery.R;

public final class ItemAlbumSelectedBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final SimpleDraweeView image;

    public final ImageView selectedIcon;

    public ItemAlbumSelectedBinding(RelativeLayout rootView, SimpleDraweeView image,
            ImageView selectedIcon) {
        this.rootView = rootView;
        this.image = image;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemAlbumSelectedBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater give the root that container's layout params, while
        // attaching is left to attachToParent, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.U, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAlbumSelectedBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so on a break it holds the id of the view that was not
        // found, and the code after this block uses it to build the exception message.
        missingId: {
            id = R.id.s1;
            SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.t1;
            ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }

            return new ItemAlbumSelectedBinding((RelativeLayout) rootView, image, selectedIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
