/*
 * Wraps the add-feed dialog layout, a scrolling root holding a category spinner and a URL text
 * field, so callers reach those views as fields instead of looking them up. Both inflate overloads
 * end in bind, which finds the two children by ID and builds the holder. getRoot hands back the
 * scroll view the layout inflated.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import fr.pelvero.android.freshrss.R;

public final class FragmentAddFeedDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Spinner category;

  @NonNull
  public final TextInputEditText urlField;

  private FragmentAddFeedDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull Spinner category, @NonNull TextInputEditText urlField) {
    this.rootView = rootView;
    this.category = category;
    this.urlField = urlField;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFeedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFeedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the layout root itself, then
    // attaches by hand when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_add_feed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFeedDialogBinding bind(@NonNull View rootView) {
    // Tracks which required child is missing so the error can name it.
    int id;
    // Each lookup sets id before it searches, so leaving the block early leaves id naming the
    // first child not found; category is checked before the URL field.
    missingId: {
      id = R.id.category;
      Spinner category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.url_field;
      TextInputEditText urlField = ViewBindings.findChildViewById(rootView, id);
      if (urlField == null) {
        break missingId;
      }

      // The cast means a layout whose root is not a NestedScrollView fails here with a
      // ClassCastException.
      return new FragmentAddFeedDialogBinding((NestedScrollView) rootView, category, urlField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
