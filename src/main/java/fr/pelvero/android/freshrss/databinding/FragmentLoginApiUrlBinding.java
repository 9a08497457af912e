/*
 * Declares the data-binding contract for the login screen's API URL step: five views from the
 * layout, and three bindable LiveData properties, for domain, actual URL and next-button
 * enablement. The getters return whatever the protected fields hold, and the setters are abstract,
 * so a concrete subclass stores values and drives the view updates. The inflate and bind overloads
 * all end in ViewDataBinding's inflateInternal or bind with this layout id, and the overloads
 * without a component pass DataBindingUtil's default component.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.components.login.LoadingButton;

public abstract class FragmentLoginApiUrlBinding extends ViewDataBinding {
  @NonNull
  public final TextView actualUrlHint;

  @NonNull
  public final TextInputLayout instanceContainer;

  @NonNull
  public final TextInputEditText instanceField;

  @NonNull
  public final Spinner protocolSelection;

  @NonNull
  public final LoadingButton toCredentialsButton;

  /**
   * Mutable because the layout can write the typed domain back into it, unlike the two read-only
   * LiveData properties.
   */
  @Bindable
  protected MutableLiveData<String> mDomain;

  @Bindable
  protected LiveData<CharSequence> mActualUrl;

  @Bindable
  protected LiveData<Boolean> mNextButtonEnabled;

  /**
   * The view arguments are stored as they are given; a local field count above zero reserves slots
   * for observed LiveData values.
   */
  protected FragmentLoginApiUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actualUrlHint, TextInputLayout instanceContainer,
      TextInputEditText instanceField, Spinner protocolSelection,
      LoadingButton toCredentialsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actualUrlHint = actualUrlHint;
    this.instanceContainer = instanceContainer;
    this.instanceField = instanceField;
    this.protocolSelection = protocolSelection;
    this.toCredentialsButton = toCredentialsButton;
  }

  public abstract void setDomain(@Nullable MutableLiveData<String> Domain);

  @Nullable
  public MutableLiveData<String> getDomain() {
    // Returns null until a subclass setter has stored a value.
    return mDomain;
  }

  public abstract void setActualUrl(@Nullable LiveData<CharSequence> ActualUrl);

  @Nullable
  public LiveData<CharSequence> getActualUrl() {
    return mActualUrl;
  }

  public abstract void setNextButtonEnabled(@Nullable LiveData<Boolean> NextButtonEnabled);

  @Nullable
  public LiveData<Boolean> getNextButtonEnabled() {
    return mNextButtonEnabled;
  }

  @NonNull
  public static FragmentLoginApiUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the application has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginApiUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which generated binding is built; root and attachToRoot are forwarded
    // unchanged.
    return ViewDataBinding.<FragmentLoginApiUrlBinding>inflateInternal(inflater, R.layout.fragment_login_api_url, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginApiUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginApiUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the inflated root unattached, so the caller decides where it
    // goes.
    return ViewDataBinding.<FragmentLoginApiUrlBinding>inflateInternal(inflater, R.layout.fragment_login_api_url, null, false, component);
  }

  @NonNull
  public static FragmentLoginApiUrlBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginApiUrlBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets data binding build the matching binding for this view, and the result is
    // cast to this type.
    return (FragmentLoginApiUrlBinding)bind(component, view, R.layout.fragment_login_api_url);
  }
}
