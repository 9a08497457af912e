/*
 * Binds the add-subscription dialog layout, a LinearLayout root holding one EditText for the
 * user's input. inflate builds the layout detached, optionally adds it to a parent, and bind
 * resolves the text field or throws naming its id.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.pelvero.android.freshrss.R;

public final class FragmentAddSubscriptionDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText fragmentAddSubscriptionDialogTextField;

    private FragmentAddSubscriptionDialogBinding(@NonNull LinearLayout rootView,
            @NonNull EditText fragmentAddSubscriptionDialogTextField) {
        this.rootView = rootView;
        this.fragmentAddSubscriptionDialogTextField = fragmentAddSubscriptionDialogTextField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddSubscriptionDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passing no parent keeps the root detached for use as dialog content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddSubscriptionDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes root this layout's own top view, which bind then casts.
        View root = inflater.inflate(R.layout.fragment_add_subscription_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddSubscriptionDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so the exception can name it if the field is absent.
            id = R.id.fragment_add_subscription_dialog_text_field;
            EditText fragmentAddSubscriptionDialogTextField = ViewBindings.findChildViewById(rootView, id);
            if (fragmentAddSubscriptionDialogTextField == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentAddSubscriptionDialogBinding((LinearLayout) rootView,
                    fragmentAddSubscriptionDialogTextField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
