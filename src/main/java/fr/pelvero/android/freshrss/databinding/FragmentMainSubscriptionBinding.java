/*
 * Declares the typed views and two observable variables for the fragment_main_subscription
 * layout's data binding, with static factories that inflate the layout or bind an existing view.
 * The setters are abstract and are implemented by FragmentMainSubscriptionBindingImpl, which
 * stores values into the protected fields that the getters here return. Each factory overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_main_subscription; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.pelvero.android.freshrss.R;

public abstract class FragmentMainSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView lastRefreshText;

  @NonNull
  public final BottomNavigationView subcriptionBottomNavigation;

  @NonNull
  public final ViewPager subcriptionViewpager;

  @NonNull
  public final ConstraintLayout subscriptionsContainer;

  /**
   * Set by setAutoFetchDisabled; a null value is read as false, so a null flag alone never hides
   * the last refresh text.
   */
  @Bindable
  protected ObservableBoolean mAutoFetchDisabled;

  /**
   * Set by setLastFetchText; when it is null, or holds a null or empty string, the last refresh
   * text is hidden.
   */
  @Bindable
  protected LiveData<String> mLastFetchText;

  /**
   * _localFieldCount is how many observable slots the subclass can register; the implementation
   * passes 2, one per bindable variable.
   */
  protected FragmentMainSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lastRefreshText, BottomNavigationView subcriptionBottomNavigation,
      ViewPager subcriptionViewpager, ConstraintLayout subscriptionsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lastRefreshText = lastRefreshText;
    this.subcriptionBottomNavigation = subcriptionBottomNavigation;
    this.subcriptionViewpager = subcriptionViewpager;
    this.subscriptionsContainer = subscriptionsContainer;
  }

  public abstract void setAutoFetchDisabled(@Nullable ObservableBoolean autoFetchDisabled);

  @Nullable
  public ObservableBoolean getAutoFetchDisabled() {
    return mAutoFetchDisabled;
  }

  public abstract void setLastFetchText(@Nullable LiveData<String> lastFetchText);

  @Nullable
  public LiveData<String> getLastFetchText() {
    return mLastFetchText;
  }

  /**
   * Uses the default binding component, so callers need not supply one.
   */
  @NonNull
  public static FragmentMainSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<FragmentMainSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_main_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_main_subscription, null, false, component);
  }

  @NonNull
  public static FragmentMainSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_main_subscription layout.
    return (FragmentMainSubscriptionBinding)bind(component, view, R.layout.fragment_main_subscription);
  }
}
