/*
 * Binds the summary part of the error dialog, a layout whose only named view is its own
 * LinearLayoutCompat root. bind exposes that root twice, as getRoot and as layoutCover, so both
 * refer to the same view object.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import fr.pelvero.android.freshrss.R;

import java.util.Objects;

public final class ErrorDetailDialogSummaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat layoutCover;

    private ErrorDetailDialogSummaryBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat layoutCover) {
        this.rootView = rootView;
        this.layoutCover = layoutCover;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorDetailDialogSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorDetailDialogSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.error_detail_dialog_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorDetailDialogSummaryBinding bind(@NonNull View rootView) {
        // With no children to look up, the null check is the only validation before the cast.
        Objects.requireNonNull(rootView, "rootView");

        // The root itself is the cover layout; no child lookup takes place.
        LinearLayoutCompat layoutCover = (LinearLayoutCompat) rootView;

        return new ErrorDetailDialogSummaryBinding((LinearLayoutCompat) rootView, layoutCover);
    }
}
