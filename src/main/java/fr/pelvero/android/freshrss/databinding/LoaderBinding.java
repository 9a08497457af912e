/*
 * Binds the loader layout, whose views are inflated straight into a caller-supplied parent, and
 * treats that parent as the binding's root. bind finds the progress bar and the text view by id
 * under the root, and it throws naming the first one that is missing.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.testutils.AppCompatProgressBar;

public final class LoaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatProgressBar loaderProgressBar;

  @NonNull
  public final TextView loaderTextView;

  private LoaderBinding(@NonNull View rootView, @NonNull AppCompatProgressBar loaderProgressBar,
      @NonNull TextView loaderTextView) {
    this.rootView = rootView;
    this.loaderProgressBar = loaderProgressBar;
    this.loaderTextView = loaderTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because this binding has no detached inflate: the layout is always
    // attached to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, and its return value is not used;
    // bind searches the parent instead, so getRoot returns that ViewGroup.
    inflater.inflate(R.layout.loader, parent);
    return bind(parent);
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    // id tracks the current lookup for the error message; for example, if the progress bar is
    // found but loader_text_view is absent, the exception names loader_text_view.
    int id;
    missingId: {
      id = R.id.loader_progress_bar;
      AppCompatProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      id = R.id.loader_text_view;
      TextView loaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (loaderTextView == null) {
        break missingId;
      }

      // rootView is stored without a cast because the root may be any View, including the parent
      // passed to inflate.
      return new LoaderBinding(rootView, loaderProgressBar, loaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
