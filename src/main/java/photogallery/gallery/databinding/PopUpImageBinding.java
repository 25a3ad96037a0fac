/*
 * Gives typed access to a scrollable pop-up layout whose root is a ScrollView. The layout holds a
 * title, header and footer rows, a check box and a set of text fields. inflate builds the tree and
 * passes it to bind. bind checks fifteen required children in a fixed order and throws on the
 * first one absent. It then fills thirteen optional views that stay null when their IDs are
 * missing.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class PopUpImageBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final LinearLayout footerRel;

    @NonNull
    public final LinearLayout headerRel;

    @NonNull
    public final TextView information;

    @NonNull
    public final TextView informationMessage;

    @NonNull
    public final ScrollView popScroll;

    @NonNull
    public final CheckBox showOnStart;

    @NonNull
    public final TextView textHolder;

    @NonNull
    public final AppCompatTextView textTittle;

    @NonNull
    public final TextView txtAltitude;

    @NonNull
    public final TextView txtAreaArea;

    @NonNull
    public final TextView txtBatterPower;

    @NonNull
    public final TextView txtDuration;

    @NonNull
    public final TextView txtHeading;

    @NonNull
    public final TextView txtLastDate;

    @NonNull
    public final TextView txtLatLng;

    @NonNull
    public final TextView txtMapType;

    /**
     * From here on the views are optional. bind sets them after construction without null checks,
     * and because they are public and non-final, any later assignment by callers replaces what
     * bind found.
     */
    public TextView textTwo;

    public TextView textThree;

    public TextView textFour;

    public TextView textFive;

    public TextView textSix;

    public TextView textSeven;

    public TextView textEight;

    public TextView textNine;

    public TextView textTen;

    public CheckBox checkBox;

    public LinearLayout headerLayout;

    public LinearLayout footerLayout;

    public AppCompatImageView ivProIcon;

    /**
     * Parameter order differs from field order, and bind passes its arguments in exactly this
     * order. Many parameters share the TextView type, so any reordering here must be mirrored in
     * the call in bind, or views would be swapped with no compile error.
     */
    public PopUpImageBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView textTittle,
            @NonNull LinearLayout headerRel, @NonNull CheckBox showOnStart,
            @NonNull TextView information, @NonNull TextView informationMessage,
            @NonNull TextView txtAltitude, @NonNull TextView txtAreaArea,
            @NonNull TextView txtBatterPower, @NonNull TextView txtDuration,
            @NonNull LinearLayout footerRel, @NonNull TextView txtHeading,
            @NonNull TextView txtLastDate, @NonNull TextView txtLatLng,
            @NonNull TextView txtMapType, @NonNull ScrollView popScroll,
            @NonNull TextView textHolder) {
        this.rootView = rootView;
        this.footerRel = footerRel;
        this.headerRel = headerRel;
        this.information = information;
        this.informationMessage = informationMessage;
        this.popScroll = popScroll;
        this.showOnStart = showOnStart;
        this.textHolder = textHolder;
        this.textTittle = textTittle;
        this.txtAltitude = txtAltitude;
        this.txtAreaArea = txtAreaArea;
        this.txtBatterPower = txtBatterPower;
        this.txtDuration = txtDuration;
        this.txtHeading = txtHeading;
        this.txtLastDate = txtLastDate;
        this.txtLatLng = txtLatLng;
        this.txtMapType = txtMapType;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopUpImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root's layout attributes have no
        // parent to resolve against until the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopUpImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root's layout params be generated
        // from parent. A true attachToParent with a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.f0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopUpImageBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The fifteen required lookups run in this order. For example, with txtAltitude and
            // txtMapType both missing, the message names only the ID looked up for txtAltitude,
            // since the break leaves at the first failure.
            id = R.id.f2;
            AppCompatTextView textTittle = ViewBindings.findChildViewById(rootView, id);
            if (textTittle == null) {
                break missingId;
            }

            id = R.id.p2;
            LinearLayout headerRel = ViewBindings.findChildViewById(rootView, id);
            if (headerRel == null) {
                break missingId;
            }

            id = R.id.z2;
            CheckBox showOnStart = ViewBindings.findChildViewById(rootView, id);
            if (showOnStart == null) {
                break missingId;
            }

            id = R.id.A2;
            TextView information = ViewBindings.findChildViewById(rootView, id);
            if (information == null) {
                break missingId;
            }

            id = R.id.B2;
            TextView informationMessage = ViewBindings.findChildViewById(rootView, id);
            if (informationMessage == null) {
                break missingId;
            }

            id = R.id.C2;
            TextView txtAltitude = ViewBindings.findChildViewById(rootView, id);
            if (txtAltitude == null) {
                break missingId;
            }

            id = R.id.D2;
            TextView txtAreaArea = ViewBindings.findChildViewById(rootView, id);
            if (txtAreaArea == null) {
                break missingId;
            }

            id = R.id.E2;
            TextView txtBatterPower = ViewBindings.findChildViewById(rootView, id);
            if (txtBatterPower == null) {
                break missingId;
            }

            id = R.id.F2;
            TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtDuration == null) {
                break missingId;
            }

            id = R.id.G2;
            LinearLayout footerRel = ViewBindings.findChildViewById(rootView, id);
            if (footerRel == null) {
                break missingId;
            }

            id = R.id.H2;
            TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
            if (txtHeading == null) {
                break missingId;
            }

            id = R.id.I2;
            TextView txtLastDate = ViewBindings.findChildViewById(rootView, id);
            if (txtLastDate == null) {
                break missingId;
            }

            id = R.id.J2;
            TextView txtLatLng = ViewBindings.findChildViewById(rootView, id);
            if (txtLatLng == null) {
                break missingId;
            }

            id = R.id.K2;
            TextView txtMapType = ViewBindings.findChildViewById(rootView, id);
            if (txtMapType == null) {
                break missingId;
            }

            // The root is cast only after fourteen lookups. A wrong root type therefore throws
            // ClassCastException only when those children exist, and a missing one among them is
            // reported first.
            ScrollView popScroll = (ScrollView) rootView;

            // textHolder is the last required child and the only one checked after the cast.
            id = R.id.F5;
            TextView textHolder = ViewBindings.findChildViewById(rootView, id);
            if (textHolder == null) {
                break missingId;
            }

            // popScroll is passed twice, once as the root and once as the popScroll field, so
            // rootView and popScroll always refer to the same ScrollView.
            PopUpImageBinding binding = new PopUpImageBinding(popScroll, textTittle, headerRel, showOnStart, information,
                    informationMessage, txtAltitude, txtAreaArea, txtBatterPower, txtDuration,
                    footerRel, txtHeading, txtLastDate, txtLatLng, txtMapType, popScroll, textHolder);
            // These optional lookups run only after all fifteen required views were found, so any
            // missing required view prevents every one of them.
            binding.textTwo = ViewBindings.findChildViewById(rootView, R.id.textTwo);
            binding.textThree = ViewBindings.findChildViewById(rootView, R.id.textThree);
            binding.textFour = ViewBindings.findChildViewById(rootView, R.id.textFour);
            binding.textFive = ViewBindings.findChildViewById(rootView, R.id.textFive);
            binding.textSix = ViewBindings.findChildViewById(rootView, R.id.textSix);
            binding.textSeven = ViewBindings.findChildViewById(rootView, R.id.textSeven);
            binding.textEight = ViewBindings.findChildViewById(rootView, R.id.textEight);
            binding.textNine = ViewBindings.findChildViewById(rootView, R.id.textNine);
            binding.textTen = ViewBindings.findChildViewById(rootView, R.id.textTen);
            binding.checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
            binding.headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
            binding.footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
            binding.ivProIcon = ViewBindings.findChildViewById(rootView, R.id.ivProIcon);
            return binding;
        }
        // id holds the last ID assigned before the break, which is the missing one.
        // getResourceName renders it in package:type/entry form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
