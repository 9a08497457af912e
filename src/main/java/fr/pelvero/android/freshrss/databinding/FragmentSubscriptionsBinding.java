/*
 * Gives typed access to the views of the fragment_subscriptions layout: a FrameLayout root holding
 * a fast scroller, an empty-list view, the subscription RecyclerView, a loading indicator and a
 * pull-to-refresh layout. inflate always inflates detached, adds the root to the parent only when
 * asked, and then hands it to bind. bind looks up each required child by id in a fixed order. It
 * either builds the binding or throws, naming the first id it could not find.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.davidea.fastscroller.FastScroller;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.utils.EmotionnalImageSubtext;
import fr.pelvero.android.freshrss.utils.Loader;

public final class FragmentSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FastScroller fastScroller;

  @NonNull
  public final EmotionnalImageSubtext fragmentSubscriptionsEmptyList;

  @NonNull
  public final RecyclerView fragmentSubscriptionsList;

  @NonNull
  public final Loader fragmentSubscriptionsWaiting;

  @NonNull
  public final SwipeRefreshLayout subcriptionPullToRefresh;

  private FragmentSubscriptionsBinding(@NonNull FrameLayout rootView,
      @NonNull FastScroller fastScroller,
      @NonNull EmotionnalImageSubtext fragmentSubscriptionsEmptyList,
      @NonNull RecyclerView fragmentSubscriptionsList,
      @NonNull Loader fragmentSubscriptionsWaiting,
      @NonNull SwipeRefreshLayout subcriptionPullToRefresh) {
    this.rootView = rootView;
    this.fastScroller = fastScroller;
    this.fragmentSubscriptionsEmptyList = fragmentSubscriptionsEmptyList;
    this.fragmentSubscriptionsList = fragmentSubscriptionsList;
    this.fragmentSubscriptionsWaiting = fragmentSubscriptionsWaiting;
    this.subcriptionPullToRefresh = subcriptionPullToRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root FrameLayout is returned detached and gets no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, so bind receives the
    // FrameLayout rather than the parent, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break out of the labeled block the error
    // message names the view that failed.
    int id;
    missingId: {
      id = R.id.fast_scroller;
      // Lookups run in the order fast scroller, empty list, list, waiting, pull-to-refresh; for
      // example, if only the RecyclerView is absent, the first two succeed and the exception names
      // fragment_subscriptions_list.
      FastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.fragment_subscriptions_empty_list;
      EmotionnalImageSubtext fragmentSubscriptionsEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionsEmptyList == null) {
        break missingId;
      }

      id = R.id.fragment_subscriptions_list;
      RecyclerView fragmentSubscriptionsList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionsList == null) {
        break missingId;
      }

      id = R.id.fragment_subscriptions_waiting;
      Loader fragmentSubscriptionsWaiting = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionsWaiting == null) {
        break missingId;
      }

      id = R.id.subcription_pull_to_refresh;
      SwipeRefreshLayout subcriptionPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (subcriptionPullToRefresh == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root view to be a
      // FrameLayout.
      return new FragmentSubscriptionsBinding((FrameLayout) rootView, fastScroller,
          fragmentSubscriptionsEmptyList, fragmentSubscriptionsList, fragmentSubscriptionsWaiting,
          subcriptionPullToRefresh);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
