/*
 * Wraps the add-feed wait dialog layout, whose root is itself a Loader and which keeps no child
 * views; both inflate overloads end in bind, which only checks and casts that root.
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

public final class FragmentAddFeedWaitDialogBinding implements ViewBinding {
  @NonNull
  private final Loader rootView;

  private FragmentAddFeedWaitDialogBinding(@NonNull Loader rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Loader getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFeedWaitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFeedWaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_feed_wait_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFeedWaitDialogBinding bind(@NonNull View rootView) {
    // There are no children to look up, so the only check is on the root; a root that is not a
    // Loader fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAddFeedWaitDialogBinding((Loader) rootView);
  }
}
