/*
 * Binds the add-subscription waiting layout, whose whole tree is a single Loader view with no
 * looked-up children. inflate builds it detached, may add it to a parent, and bind only checks for
 * null and casts.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.utils.Loader;

public final class FragmentAddSubscriptionWaitDialogBinding implements ViewBinding {
    @NonNull
    private final Loader rootView;

    private FragmentAddSubscriptionWaitDialogBinding(@NonNull Loader rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Loader getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddSubscriptionWaitDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passing no parent leaves the Loader detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddSubscriptionWaitDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_subscription_wait_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddSubscriptionWaitDialogBinding bind(@NonNull View rootView) {
        // The null check is the only validation, since there are no child ids to resolve.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the root view is not a Loader.
        return new FragmentAddSubscriptionWaitDialogBinding((Loader) rootView);
    }
}
