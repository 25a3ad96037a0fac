/*
 * Gives typed access to a dialog layout rooted in a ConstraintLayout, with an accept text, a
 * content text, an icon and a title. The one-argument inflate delegates to the three-argument form
 * with no parent. That form inflates the tree and passes it to bind. bind requires the four named
 * children in order, then fills four optional views without null checks.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class MainDialogAlertResponceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvThemeAcceptBtn;

    @NonNull
    public final AppCompatTextView tvThemeContent;

    @NonNull
    public final AppCompatImageView tvThemeIcon;

    @NonNull
    public final AppCompatTextView tvThemeTitle;

    /**
     * Optional views, null when the layout lacks their IDs. rootLayout is typed as a plain View,
     * so callers needing a specific layout class must cast it themselves.
     */
    public AppCompatTextView actionText;
    public AppCompatImageView iconImage;
    public View rootLayout;
    public AppCompatTextView messageText;

    public MainDialogAlertResponceBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvThemeAcceptBtn, @NonNull AppCompatTextView tvThemeContent,
            @NonNull AppCompatImageView tvThemeIcon, @NonNull AppCompatTextView tvThemeTitle) {
        this.rootView = rootView;
        this.tvThemeAcceptBtn = tvThemeAcceptBtn;
        this.tvThemeContent = tvThemeContent;
        this.tvThemeIcon = tvThemeIcon;
        this.tvThemeTitle = tvThemeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainDialogAlertResponceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not turned into LayoutParams
        // until something adds the view to a parent. Nothing is attached here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainDialogAlertResponceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view manually. A true attachToParent with
        // a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.e0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainDialogAlertResponceBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The checks run in the order accept text, content, icon, title. The first missing one
            // decides the ID in the message; for example, with content and title both absent, the
            // content ID is reported.
            id = R.id.T;
            AppCompatTextView tvThemeAcceptBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvThemeAcceptBtn == null) {
                break missingId;
            }

            id = R.id.W;
            AppCompatTextView tvThemeContent = ViewBindings.findChildViewById(rootView, id);
            if (tvThemeContent == null) {
                break missingId;
            }

            id = R.id.h1;
            AppCompatImageView tvThemeIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvThemeIcon == null) {
                break missingId;
            }

            id = R.id.y5;
            AppCompatTextView tvThemeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvThemeTitle == null) {
                break missingId;
            }

            // Construction happens only when all four required lookups succeeded. The cast throws
            // ClassCastException for a root that is not a ConstraintLayout.
            MainDialogAlertResponceBinding result = new MainDialogAlertResponceBinding((ConstraintLayout) rootView, tvThemeAcceptBtn,
                    tvThemeContent, tvThemeIcon, tvThemeTitle);
            result.actionText = ViewBindings.findChildViewById(rootView, R.id.actionText);
            result.iconImage = ViewBindings.findChildViewById(rootView, R.id.iconImage);
            result.rootLayout = ViewBindings.findChildViewById(rootView, R.id.rootLayout);
            result.messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
            return result;
        }
        // id holds the last ID assigned before the break, which is always the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
