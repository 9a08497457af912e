/*
 * Declares the typed holder for the simple_text_dialog layout: a title block holding an icon and a
 * title text, and a scroll view around the content text. It has no bindable variable and no
 * setter, so these views are reached only through the public fields. Every inflate and bind
 * overload resolves through ViewDataBinding with R.layout.simple_text_dialog. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.pelvero.android.freshrss.R;

public abstract class SimpleTextDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView simpleTextDialogContent;

  @NonNull
  public final AppCompatImageView simpleTextDialogIcon;

  @NonNull
  public final NestedScrollView simpleTextDialogScrollView;

  @NonNull
  public final AppCompatTextView simpleTextDialogTitle;

  @NonNull
  public final LinearLayoutCompat simpleTextDialogTitleBlock;

  /**
   * The subclass supplies the five views and the local field count, which are passed to the base
   * class and stored here unchanged.
   */
  protected SimpleTextDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView simpleTextDialogContent, AppCompatImageView simpleTextDialogIcon,
      NestedScrollView simpleTextDialogScrollView, AppCompatTextView simpleTextDialogTitle,
      LinearLayoutCompat simpleTextDialogTitleBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.simpleTextDialogContent = simpleTextDialogContent;
    this.simpleTextDialogIcon = simpleTextDialogIcon;
    this.simpleTextDialogScrollView = simpleTextDialogScrollView;
    this.simpleTextDialogTitle = simpleTextDialogTitle;
    this.simpleTextDialogTitleBlock = simpleTextDialogTitleBlock;
  }

  @NonNull
  public static SimpleTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding registered for this layout id, and the cast to this type
    // is unchecked.
    return ViewDataBinding.<SimpleTextDialogBinding>inflateInternal(inflater, R.layout.simple_text_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the dialog root stays detached and no
    // parent-based layout parameters are generated.
    return ViewDataBinding.<SimpleTextDialogBinding>inflateInternal(inflater, R.layout.simple_text_dialog, null, false, component);
  }

  public static SimpleTextDialogBinding bind(@NonNull View view) {
    // Uses the default component, like the parameterless inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleTextDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on the simple_text_dialog layout id, so the view is expected to be the
    // root of that layout.
    return (SimpleTextDialogBinding)bind(component, view, R.layout.simple_text_dialog);
  }
}
