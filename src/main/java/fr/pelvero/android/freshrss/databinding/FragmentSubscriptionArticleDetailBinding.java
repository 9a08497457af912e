/*
 * Declares the views and bindable variables of the article detail layout. The views are two
 * extended floating action buttons and a custom web view; the variables are an article, a click
 * listener and a nullable canOpenBrowser flag. Subclasses implement the three setters that turn
 * variables into view updates. The static inflate and bind methods create the concrete binding for
 * R.layout.fragment_subscription_article_detail.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.components.articles.webviewutils.FRSSWebView;
import fr.pelvero.android.freshrss.store.database.models.Article;

public abstract class FragmentSubscriptionArticleDetailBinding extends ViewDataBinding {
    @NonNull
    public final ExtendedFloatingActionButton fabOpenBrowser;

    @NonNull
    public final ExtendedFloatingActionButton fabShare;

    @NonNull
    public final FRSSWebView fragmentSubscriptionArticleDetailWebView;

    /**
     * Set only through the abstract setters, which decide what is redrawn; the getters simply
     * return the stored values.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    @Bindable
    protected Article mArticle;

    @Bindable
    protected Boolean mCanOpenBrowser;

    /**
     * _localFieldCount is how many observable objects the subclass may register for change events.
     */
    protected FragmentSubscriptionArticleDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ExtendedFloatingActionButton fabOpenBrowser,
            ExtendedFloatingActionButton fabShare, FRSSWebView fragmentSubscriptionArticleDetailWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabOpenBrowser = fabOpenBrowser;
        this.fabShare = fabShare;
        this.fragmentSubscriptionArticleDetailWebView = fragmentSubscriptionArticleDetailWebView;
    }

    public abstract void setArticle(@Nullable Article article);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public Article getArticle() {
        return mArticle;
    }

    @Nullable
    public Boolean getCanOpenBrowser() {
        return mCanOpenBrowser;
    }

    public abstract void setCanOpenBrowser(@Nullable Boolean canOpenBrowser);

    @NonNull
    public static FragmentSubscriptionArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with whatever default binding component DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSubscriptionArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and wraps it in its binding class; with attachToRoot
        // true the new view is added to root.
        return ViewDataBinding.<FragmentSubscriptionArticleDetailBinding>inflateInternal(inflater, R.layout.fragment_subscription_article_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSubscriptionArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSubscriptionArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root's layout parameters are not
        // resolved against any container.
        return ViewDataBinding.<FragmentSubscriptionArticleDetailBinding>inflateInternal(inflater, R.layout.fragment_subscription_article_detail, null, false, component);
    }

    public static FragmentSubscriptionArticleDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSubscriptionArticleDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view already inflated from this layout and casts the result to this type.
        return (FragmentSubscriptionArticleDetailBinding)bind(component, view, R.layout.fragment_subscription_article_detail);
    }
}
