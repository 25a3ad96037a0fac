/*
 * Holds a root layout view that callers assign directly; getRoot returns it, or null while
 * unassigned.
 */
package photogallery.gallery.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutUpdateappDialogBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
