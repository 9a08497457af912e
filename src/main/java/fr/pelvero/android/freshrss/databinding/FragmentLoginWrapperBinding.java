package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.pelvero.android.freshrss.R;

/**
 * View binding for {@code fragment_login_wrapper.xml}; exposes the welcome
 * text, the nested {@code FragmentContainerView} for the connection infos
 * and the root {@code ScrollView}.
 */
public final class FragmentLoginWrapperBinding implements ViewBinding {

    /** Standard constructor wiring the parsed views. */
    private FragmentLoginWrapperBinding(ScrollView rootView, TextView activityStartWelcomeText, FragmentContainerView connectionInfosHostFragment, ScrollView connectionInfosScrollView) {
        this.rootView = rootView;
        this.activityStartWelcomeText = activityStartWelcomeText;
        this.connectionInfosHostFragment = connectionInfosHostFragment;
        this.connectionInfosScrollView = connectionInfosScrollView;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    private final ScrollView rootView;

    /** {@code activity_start_welcome_text} welcome label. */
    @NonNull
    public final TextView activityStartWelcomeText;

    /** Nested container for the connection infos fragment. */
    @NonNull
    public final FragmentContainerView connectionInfosHostFragment;

    /** The root scroll view of the layout. */
    @NonNull
    public final ScrollView connectionInfosScrollView;

    /** Inflates the binding without attaching it to a parent. */
    @NonNull
    @SuppressWarnings("unused")
    public static FragmentLoginWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the binding and optionally attaches it to {@code parent}. */
    @NonNull
    @SuppressWarnings("unused")
    public static FragmentLoginWrapperBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login_wrapper, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Wires the inflated view tree into the view-holder fields. */
    @NonNull
    public static FragmentLoginWrapperBinding bind(@NonNull View rootView) {
        int id = R.id.activity_start_welcome_text;
        TextView activityStartWelcomeText = ViewBindings.findChildViewById(rootView, id);
        if(activityStartWelcomeText != null) {
            id = R.id.connection_infos_host_fragment;
            FragmentContainerView connectionInfosHostFragment = ViewBindings.findChildViewById(rootView, id);
            if(connectionInfosHostFragment != null) {
                return new FragmentLoginWrapperBinding((ScrollView) rootView, activityStartWelcomeText, connectionInfosHostFragment, (ScrollView) rootView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
