/*
 * Gives typed access to a tab bar layout whose root is a LinearLayoutCompat. Callers pass an
 * already inflated view to bind. bind requires four text tabs, checked in the order editing,
 * gallery, stickers, trim. It then fills four optional text views that stay null if their IDs are
 * absent.
 */
package photogallery.gallery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class LayoutTabBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView tabEditing;

    @NonNull
    public final AppCompatTextView tabGallery;

    @NonNull
    public final AppCompatTextView tabStickers;

    @NonNull
    public final AppCompatTextView tabTrim;

    /**
     * Optional text views that bind sets without a null check. They are public and mutable, so
     * callers must test them before use.
     */
    public AppCompatTextView tvYear;
    public AppCompatTextView tvMonth;
    public AppCompatTextView tvDay;
    public AppCompatTextView tvAllPhotos;

    public LayoutTabBarBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView tabEditing, @NonNull AppCompatTextView tabGallery,
            @NonNull AppCompatTextView tabStickers, @NonNull AppCompatTextView tabTrim) {
        this.rootView = rootView;
        this.tabEditing = tabEditing;
        this.tabGallery = tabGallery;
        this.tabStickers = tabStickers;
        this.tabTrim = tabTrim;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabBarBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Lookup order decides the reported ID. If tabEditing and tabTrim are both missing,
            // only the ID looked up for tabEditing appears in the message, because the break skips
            // the remaining checks.
            id = R.id.E4;
            AppCompatTextView tabEditing = ViewBindings.findChildViewById(rootView, id);
            if (tabEditing == null) {
                break missingId;
            }

            id = R.id.M4;
            AppCompatTextView tabGallery = ViewBindings.findChildViewById(rootView, id);
            if (tabGallery == null) {
                break missingId;
            }

            id = R.id.Z4;
            AppCompatTextView tabStickers = ViewBindings.findChildViewById(rootView, id);
            if (tabStickers == null) {
                break missingId;
            }

            id = R.id.D5;
            AppCompatTextView tabTrim = ViewBindings.findChildViewById(rootView, id);
            if (tabTrim == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayoutCompat. It runs
            // only after all four tabs were found.
            LayoutTabBarBinding result = new LayoutTabBarBinding((LinearLayoutCompat) rootView, tabEditing, tabGallery,
                    tabStickers, tabTrim);
            result.tvYear = ViewBindings.findChildViewById(rootView, R.id.tvYear);
            result.tvMonth = ViewBindings.findChildViewById(rootView, R.id.tvMonth);
            result.tvDay = ViewBindings.findChildViewById(rootView, R.id.tvDay);
            result.tvAllPhotos = ViewBindings.findChildViewById(rootView, R.id.tvAllPhotos);
            return result;
        }
        // getResourceName turns the int ID into its package:type/entry form for the message, and
        // throws Resources.NotFoundException if the ID is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
