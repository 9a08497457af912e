/*
 * Binds the error detail dialog layout, whose root is a LinearLayoutCompat holding two buttons, a
 * text view and an ExpandableLayout. The inflate overloads build the view tree and then hand it to
 * bind, which looks up the four children in a fixed order and fails fast on the first one absent.
 * Callers reach the views through the public final fields and the root through getRoot.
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

import com.skydoves.expandablelayout.ExpandableLayout;

import fr.pelvero.android.freshrss.R;

public final class ErrorDetailDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton errorDetailDialogClose;

    @NonNull
    public final AppCompatTextView errorDetailDialogContent;

    @NonNull
    public final ExpandableLayout errorDetailDialogExpandable;

    @NonNull
    public final AppCompatButton errorDetailDialogSend;

    private ErrorDetailDialogBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton errorDetailDialogClose,
            @NonNull AppCompatTextView errorDetailDialogContent,
            @NonNull ExpandableLayout errorDetailDialogExpandable,
            @NonNull AppCompatButton errorDetailDialogSend) {
        this.rootView = rootView;
        this.errorDetailDialogClose = errorDetailDialogClose;
        this.errorDetailDialogContent = errorDetailDialogContent;
        this.errorDetailDialogExpandable = errorDetailDialogExpandable;
        this.errorDetailDialogSend = errorDetailDialogSend;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is inflated detached, and the caller attaches it, for example
        // as a dialog's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's own root, so
        // it can be passed to bind and cast.
        View root = inflater.inflate(R.layout.error_detail_dialog, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorDetailDialogBinding bind(@NonNull View rootView) {
        int id;
        // Children are checked in the order close, content, expandable, send; id keeps the one
        // that failed so the message names it.
        missingId: {
            id = R.id.error_detail_dialog_close;
            AppCompatButton errorDetailDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (errorDetailDialogClose == null) {
                break missingId;
            }

            id = R.id.error_detail_dialog_content;
            AppCompatTextView errorDetailDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (errorDetailDialogContent == null) {
                break missingId;
            }

            id = R.id.error_detail_dialog_expandable;
            ExpandableLayout errorDetailDialogExpandable = ViewBindings.findChildViewById(rootView, id);
            if (errorDetailDialogExpandable == null) {
                break missingId;
            }

            id = R.id.error_detail_dialog_send;
            AppCompatButton errorDetailDialogSend = ViewBindings.findChildViewById(rootView, id);
            if (errorDetailDialogSend == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayoutCompat, otherwise it throws
            // ClassCastException.
            return new ErrorDetailDialogBinding((LinearLayoutCompat) rootView, errorDetailDialogClose,
                    errorDetailDialogContent, errorDetailDialogExpandable, errorDetailDialogSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any of the four views surfaces here as NullPointerException, not as
        // a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
