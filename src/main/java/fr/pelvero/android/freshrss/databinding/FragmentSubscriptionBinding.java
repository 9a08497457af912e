/*
 * Declares the typed view holder for the fragment_subscription layout. It exposes the title and
 * unread-count text views and the bound feed, and the concrete subclass decides how a newly set
 * feed reaches those views. Every static inflate and bind helper resolves through ViewDataBinding
 * with R.layout.fragment_subscription. The overloads without a component pass DataBindingUtil's
 * default component.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.store.database.models.FeedLikeDisplayable;

public abstract class FragmentSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView subscriptionTitle;

  @NonNull
  public final TextView subscriptionUnreadCount;

  /**
   * Written by the subclass's setFeed and read back by getFeed; it is null until a feed is set,
   * and null is accepted.
   */
  @Bindable
  protected FeedLikeDisplayable mFeed;

  protected FragmentSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subscriptionTitle, TextView subscriptionUnreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionTitle = subscriptionTitle;
    this.subscriptionUnreadCount = subscriptionUnreadCount;
  }

  /**
   * Abstract so that the subclass can mark its dirty bits and schedule a rebind along with storing
   * the value.
   */
  public abstract void setFeed(@Nullable FeedLikeDisplayable feed);

  @Nullable
  public FeedLikeDisplayable getFeed() {
    return mFeed;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding registered for this layout id, and the cast to this type
    // is unchecked.
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root stays detached and no
    // parent-based layout parameters are generated for it.
    return ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, null, false, component);
  }

  public static FragmentSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on the fragment_subscription layout id, so the view is expected to be
    // the root of that layout.
    return (FragmentSubscriptionBinding)bind(component, view, R.layout.fragment_subscription);
  }
}
