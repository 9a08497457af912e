/*
 * Binds the details part of the error dialog: a LinearLayoutCompat root with a copy button and a
 * stack trace text view. inflate builds the layout detached, optionally adds it to a parent, and
 * passes the new root to bind, which resolves both children or throws.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.pelvero.android.freshrss.R;

public final class ErrorDetailDialogDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton errorDetailDialogCopy;

    @NonNull
    public final AppCompatTextView errorDetailDialogStacktrace;

    private ErrorDetailDialogDetailsBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton errorDetailDialogCopy,
            @NonNull AppCompatTextView errorDetailDialogStacktrace) {
        this.rootView = rootView;
        this.errorDetailDialogCopy = errorDetailDialogCopy;
        this.errorDetailDialogStacktrace = errorDetailDialogStacktrace;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorDetailDialogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attaching to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorDetailDialogDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so root stays this layout's own top view rather than the parent.
        View root = inflater.inflate(R.layout.error_detail_dialog_details, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorDetailDialogDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The copy button is looked up first, then the stack trace; the first one not found ends
        // the block with id set to it.
        missingId: {
            id = R.id.error_detail_dialog_copy;
            AppCompatButton errorDetailDialogCopy = ViewBindings.findChildViewById(rootView, id);
            if (errorDetailDialogCopy == null) {
                break missingId;
            }

            id = R.id.error_detail_dialog_stacktrace;
            AppCompatTextView errorDetailDialogStacktrace = ViewBindings.findChildViewById(rootView, id);
            if (errorDetailDialogStacktrace == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat for this cast to succeed.
            return new ErrorDetailDialogDetailsBinding((LinearLayoutCompat) rootView,
                    errorDetailDialogCopy, errorDetailDialogStacktrace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
