/*
 * Gives typed access to a single tab layout rooted in a LinearLayout, with an icon and a title.
 * inflate builds the tree and hands it to bind. bind requires the icon and title views, then looks
 * up two optional views without null checks.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class ViewLayoutTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageIcon;

    @NonNull
    public final AppCompatTextView textTitle;

    // Tab title and selection icon read by the BaseActivity tab helpers; set in bind().
    public AppCompatTextView tab;

    /**
     * Optional icon, null when the layout has no view with its ID.
     */
    public AppCompatImageView tabIcon;

    public ViewLayoutTabBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imageIcon, @NonNull AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLayoutTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, because addView is called on it. The
        // one-argument inflate always passes null and false.
        View root = inflater.inflate(R.layout.n0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLayoutTabBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The icon is checked first, so when both required views are missing the message names
            // the icon's ID.
            id = R.id.f4;
            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.h4;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, and runs only
            // after both required views were found.
            ViewLayoutTabBinding binding = new ViewLayoutTabBinding((LinearLayout) rootView, imageIcon, textTitle);
            // The field named tab is filled from the view with ID R.id.tabText, not from an ID
            // matching the field name. Neither optional lookup is null-checked.
            binding.tab = ViewBindings.findChildViewById(rootView, R.id.tabText);
            binding.tabIcon = ViewBindings.findChildViewById(rootView, R.id.tabIcon);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
