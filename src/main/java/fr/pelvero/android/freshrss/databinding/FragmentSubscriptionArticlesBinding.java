/*
 * Holds direct references to the article list screen's views: the root LinearLayout, an empty-list
 * message view, the RecyclerView of articles and a loading indicator. The inflate methods inflate
 * R.layout.fragment_subscription_articles and pass the root to bind. bind looks up each child by
 * ID and fails with a NullPointerException naming the first missing view. No data or listeners are
 * bound here.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.utils.EmotionnalImageSubtext;
import fr.pelvero.android.freshrss.utils.Loader;

public final class FragmentSubscriptionArticlesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmotionnalImageSubtext fragmentSubscriptionArticleEmptyList;

    @NonNull
    public final RecyclerView fragmentSubscriptionArticleRecycler;

    @NonNull
    public final Loader fragmentSubscriptionArticleWaiting;

    private FragmentSubscriptionArticlesBinding(@NonNull LinearLayout rootView,
            @NonNull EmotionnalImageSubtext fragmentSubscriptionArticleEmptyList,
            @NonNull RecyclerView fragmentSubscriptionArticleRecycler,
            @NonNull Loader fragmentSubscriptionArticleWaiting) {
        this.rootView = rootView;
        this.fragmentSubscriptionArticleEmptyList = fragmentSubscriptionArticleEmptyList;
        this.fragmentSubscriptionArticleRecycler = fragmentSubscriptionArticleRecycler;
        this.fragmentSubscriptionArticleWaiting = fragmentSubscriptionArticleWaiting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubscriptionArticlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscriptionArticlesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, then added by hand. With attachToParent true, parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_subscription_articles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscriptionArticlesBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: a failed lookup breaks out while id still holds the missing view's ID.
        // The code after the block turns that ID into the error message.
        missingId: {
            id = R.id.fragment_subscription_article_empty_list;
            EmotionnalImageSubtext fragmentSubscriptionArticleEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (fragmentSubscriptionArticleEmptyList == null) {
                break missingId;
            }

            id = R.id.fragment_subscription_article_recycler;
            RecyclerView fragmentSubscriptionArticleRecycler = ViewBindings.findChildViewById(rootView, id);
            if (fragmentSubscriptionArticleRecycler == null) {
                break missingId;
            }

            id = R.id.fragment_subscription_article_waiting;
            Loader fragmentSubscriptionArticleWaiting = ViewBindings.findChildViewById(rootView, id);
            if (fragmentSubscriptionArticleWaiting == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's root element has to be one.
            return new FragmentSubscriptionArticlesBinding((LinearLayout) rootView,
                    fragmentSubscriptionArticleEmptyList, fragmentSubscriptionArticleRecycler,
                    fragmentSubscriptionArticleWaiting);
        }
        // Turns the numeric ID into its full resource name so the exception message says which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
