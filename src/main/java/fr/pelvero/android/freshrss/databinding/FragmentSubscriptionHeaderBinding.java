/*
 * Wraps the fragment_subscription_header layout, whose root is itself the section title TextView,
 * so the root and the single exposed field are the same view. inflate always inflates detached and
 * adds the view to the parent by hand when asked. bind does the only null check and no child
 * lookup.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.pelvero.android.freshrss.R;

public final class FragmentSubscriptionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView subscriptionSectionHeaderTitle;

  private FragmentSubscriptionHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView subscriptionSectionHeaderTitle) {
    this.rootView = rootView;
    this.subscriptionSectionHeaderTitle = subscriptionSectionHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header is returned detached and gets no parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build the root's layout parameters from it,
    // while attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_subscription_header, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup: the cast relies on the layout's root being a TextView and throws
    // ClassCastException otherwise.
    TextView subscriptionSectionHeaderTitle = (TextView) rootView;

    return new FragmentSubscriptionHeaderBinding((TextView) rootView,
        subscriptionSectionHeaderTitle);
  }
}
