/*
 * Declares the views and bindable LiveData of the login credentials layout, plus static helpers
 * that inflate that layout or bind an existing view into a binding object. The setters are
 * abstract and are filled in by the implementation class, which registers observers and schedules
 * rebinds. The getters only return whichever LiveData was last stored in the protected fields.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.utils.WebEditText;

/**
 * Holds one final reference per view the layout exposes, so callers can reach the form, fields,
 * warning and button without looking them up.
 */
public abstract class FragmentLoginCredentialsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView connectionPasswordWarning;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout loginCredentialsForm;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final WebEditText passwordField;

  @NonNull
  public final TextInputLayout usernameContainer;

  @NonNull
  public final WebEditText usernameField;

  @Bindable
  protected LiveData<CharSequence> mActualUrl;

  @Bindable
  protected MutableLiveData<String> mUsername;

  @Bindable
  protected MutableLiveData<String> mPassword;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the implementation
   * passes 3, one for each LiveData.
   */
  protected FragmentLoginCredentialsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView connectionPasswordWarning, Button loginButton,
      LinearLayout loginCredentialsForm, TextInputLayout passwordContainer,
      WebEditText passwordField, TextInputLayout usernameContainer, WebEditText usernameField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionPasswordWarning = connectionPasswordWarning;
    this.loginButton = loginButton;
    this.loginCredentialsForm = loginCredentialsForm;
    this.passwordContainer = passwordContainer;
    this.passwordField = passwordField;
    this.usernameContainer = usernameContainer;
    this.usernameField = usernameField;
  }

  /**
   * Implementations store the LiveData, register an observer on it and request a rebind; null is
   * accepted.
   */
  public abstract void setActualUrl(@Nullable LiveData<CharSequence> ActualUrl);

  @Nullable
  public LiveData<CharSequence> getActualUrl() {
    return mActualUrl;
  }

  public abstract void setUsername(@Nullable MutableLiveData<String> Username);

  @Nullable
  public MutableLiveData<String> getUsername() {
    return mUsername;
  }

  public abstract void setPassword(@Nullable MutableLiveData<String> Password);

  @Nullable
  public MutableLiveData<String> getPassword() {
    return mPassword;
  }

  /**
   * Inflates R.layout.fragment_login_credentials under the given parent with the default binding
   * component. With attachToRoot false, the parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentLoginCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentLoginCredentialsBinding>inflateInternal(inflater, R.layout.fragment_login_credentials, root, attachToRoot, bindingComponent);
  }

  /**
   * Variant with no parent, so the inflated root is left detached.
   */
  @NonNull
  public static FragmentLoginCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentLoginCredentialsBinding>inflateInternal(inflater, R.layout.fragment_login_credentials, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout in a binding, using the default component.
   */
  public static FragmentLoginCredentialsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginCredentialsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentLoginCredentialsBinding)bind(bindingComponent, view, R.layout.fragment_login_credentials);
  }
}
