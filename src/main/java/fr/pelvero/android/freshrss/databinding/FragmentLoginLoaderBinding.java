/*
 * Declares the binding for the login loader layout: one public reference to its Loader view, a
 * bindable LiveData holding progress text, and static helpers that inflate
 * R.layout.fragment_login_loader or bind an existing view. setProgressText is abstract; the
 * implementation class registers the LiveData and schedules the update. getProgressText only
 * returns the stored field.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.utils.Loader;

public abstract class FragmentLoginLoaderBinding extends ViewDataBinding {
  @NonNull
  public final Loader loginProgress;

  /**
   * Written by the implementation's setter; null until a LiveData is set.
   */
  @Bindable
  protected LiveData<String> mProgressText;

  protected FragmentLoginLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Loader loginProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginProgress = loginProgress;
  }

  public abstract void setProgressText(@Nullable LiveData<String> ProgressText);

  @Nullable
  public LiveData<String> getProgressText() {
    return mProgressText;
  }

  /**
   * Inflates under the given parent with the default binding component. With attachToRoot false,
   * the parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentLoginLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentLoginLoaderBinding>inflateInternal(inflater, R.layout.fragment_login_loader, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the root is left detached.
   */
  @NonNull
  public static FragmentLoginLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentLoginLoaderBinding>inflateInternal(inflater, R.layout.fragment_login_loader, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentLoginLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginLoaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentLoginLoaderBinding)bind(bindingComponent, view, R.layout.fragment_login_loader);
  }
}
