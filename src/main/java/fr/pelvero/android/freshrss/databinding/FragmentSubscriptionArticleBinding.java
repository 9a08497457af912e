/*
 * Declares the typed views and three bindable variables (an Article, a Subscription and a favorite
 * click listener) for the fragment_subscription_article layout's data binding, plus static
 * factories that inflate the layout or bind an existing view. The setters are abstract, and the
 * getters return the protected fields, which stay null until a value is stored. Every factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_subscription_article, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.store.database.models.Article;
import fr.pelvero.android.freshrss.store.database.models.Subscription;
import fr.pelvero.android.freshrss.utils.SquaredImageView;

public abstract class FragmentSubscriptionArticleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragmentSubscriptionArticleFrontView;

  @NonNull
  public final LinearLayout fragmentSubscriptionArticleRearLeftView;

  @NonNull
  public final LinearLayout fragmentSubscriptionBaseLayout;

  @NonNull
  public final SquaredImageView fragmentSubscriptionFavoriteImage;

  /**
   * Read back by getArticle; null until a value is stored.
   */
  @Bindable
  protected Article mArticle;

  @Bindable
  protected Subscription mSubscription;

  /**
   * A plain View.OnClickListener, not an observable type, so nothing here watches it for changes.
   */
  @Bindable
  protected View.OnClickListener mOnFavoriteClickListener;

  /**
   * The four views arrive already located; the constructor stores them and passes _localFieldCount
   * on to ViewDataBinding.
   */
  protected FragmentSubscriptionArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fragmentSubscriptionArticleFrontView,
      LinearLayout fragmentSubscriptionArticleRearLeftView,
      LinearLayout fragmentSubscriptionBaseLayout,
      SquaredImageView fragmentSubscriptionFavoriteImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSubscriptionArticleFrontView = fragmentSubscriptionArticleFrontView;
    this.fragmentSubscriptionArticleRearLeftView = fragmentSubscriptionArticleRearLeftView;
    this.fragmentSubscriptionBaseLayout = fragmentSubscriptionBaseLayout;
    this.fragmentSubscriptionFavoriteImage = fragmentSubscriptionFavoriteImage;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  /**
   * getSubscription returns whatever was last stored in mSubscription, and null before that.
   */
  public abstract void setSubscription(@Nullable Subscription subscription);

  @Nullable
  public Subscription getSubscription() {
    return mSubscription;
  }

  public abstract void setOnFavoriteClickListener(@Nullable View.OnClickListener onFavoriteClickListener);

  @Nullable
  public View.OnClickListener getOnFavoriteClickListener() {
    return mOnFavoriteClickListener;
  }

  /**
   * Default-component overload; attachToRoot controls whether the inflated view is added to root.
   */
  @NonNull
  public static FragmentSubscriptionArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentSubscriptionArticleBinding>inflateInternal(inflater, R.layout.fragment_subscription_article, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root view gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentSubscriptionArticleBinding>inflateInternal(inflater, R.layout.fragment_subscription_article, null, false, component);
  }

  @NonNull
  public static FragmentSubscriptionArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionArticleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a fragment_subscription_article layout.
    return (FragmentSubscriptionArticleBinding)bind(component, view, R.layout.fragment_subscription_article);
  }
}
