/*
 * Gives typed access to a menu item layout rooted in a LinearLayout, with an information button
 * text and two menu texts. inflate creates the tree and passes it to bind. bind requires those
 * three TextViews in order, then fills three optional labels that stay null when absent.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class PopupMenuItemMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnInformation;

    @NonNull
    public final TextView menuText1;

    @NonNull
    public final TextView menuText2;

    /**
     * Optional labels. bind sets them and never null-checks them, so callers must test each before
     * use.
     */
    public TextView labelFirst;
    public TextView labelSecond;
    public TextView labelThird;

    public PopupMenuItemMainBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnInformation, @NonNull TextView menuText1,
            @NonNull TextView menuText2) {
        this.rootView = rootView;
        this.btnInformation = btnInformation;
        this.menuText1 = menuText1;
        this.menuText2 = menuText2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupMenuItemMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves like the three-argument form with no parent and no attachment, so the caller
        // must place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupMenuItemMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly after inflation.
        View root = inflater.inflate(R.layout.g0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupMenuItemMainBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Checked in the order btnInformation, menuText1, menuText2. For example, when only
            // menuText2 is missing, the first two lookups pass and the message names the ID looked
            // up for menuText2.
            id = R.id.e0;
            TextView btnInformation = ViewBindings.findChildViewById(rootView, id);
            if (btnInformation == null) {
                break missingId;
            }

            id = R.id.L3;
            TextView menuText1 = ViewBindings.findChildViewById(rootView, id);
            if (menuText1 == null) {
                break missingId;
            }

            id = R.id.W3;
            TextView menuText2 = ViewBindings.findChildViewById(rootView, id);
            if (menuText2 == null) {
                break missingId;
            }

            // The LinearLayout cast runs after the three lookups and throws ClassCastException for
            // any other root type.
            PopupMenuItemMainBinding result = new PopupMenuItemMainBinding((LinearLayout) rootView, btnInformation, menuText1,
                    menuText2);
            result.labelFirst = ViewBindings.findChildViewById(rootView, R.id.labelFirst);
            result.labelSecond = ViewBindings.findChildViewById(rootView, R.id.labelSecond);
            result.labelThird = ViewBindings.findChildViewById(rootView, R.id.labelThird);
            return result;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
