/*
 * Declares the typed holder for the navigation_drawer_header layout: a logo image, a title text
 * and a user text, plus the bound AccountVM. The concrete subclass implements setAccountVM and
 * decides which views react to the view model; this class only stores and returns it. Every
 * inflate and bind overload goes through ViewDataBinding with R.layout.navigation_drawer_header.
 * The overloads without a component use DataBindingUtil's default component.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.store.viewmodels.AccountVM;

public abstract class NavigationDrawerHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView navigationHeaderContainerLogo;

  @NonNull
  public final TextView navigationHeaderContainerTitle;

  @NonNull
  public final TextView navigationHeaderContainerUser;

  /**
   * Written only by the subclass's setAccountVM; it is null until set, and null is allowed.
   */
  @Bindable
  protected AccountVM mAccountVM;

  /**
   * _localFieldCount is passed on to the base class; the implementation gives 1 here for the one
   * observable it tracks.
   */
  protected NavigationDrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView navigationHeaderContainerLogo, TextView navigationHeaderContainerTitle,
      TextView navigationHeaderContainerUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationHeaderContainerLogo = navigationHeaderContainerLogo;
    this.navigationHeaderContainerTitle = navigationHeaderContainerTitle;
    this.navigationHeaderContainerUser = navigationHeaderContainerUser;
  }

  /**
   * Abstract so that the subclass can record dirty bits and schedule a rebind along with storing
   * the view model.
   */
  public abstract void setAccountVM(@Nullable AccountVM accountVM);

  @Nullable
  public AccountVM getAccountVM() {
    return mAccountVM;
  }

  @NonNull
  public static NavigationDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding registered for this layout id, and the cast to this type
    // is unchecked.
    return ViewDataBinding.<NavigationDrawerHeaderBinding>inflateInternal(inflater, R.layout.navigation_drawer_header, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the header root stays detached and no
    // parent-based layout parameters are generated.
    return ViewDataBinding.<NavigationDrawerHeaderBinding>inflateInternal(inflater, R.layout.navigation_drawer_header, null, false, component);
  }

  public static NavigationDrawerHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationDrawerHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on the navigation_drawer_header layout id, so the view is expected to be
    // the root of that layout.
    return (NavigationDrawerHeaderBinding)bind(component, view, R.layout.navigation_drawer_header);
  }
}
