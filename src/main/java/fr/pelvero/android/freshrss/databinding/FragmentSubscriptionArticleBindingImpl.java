/*
 * Binds one article row of a subscription's article list to its views: article title and read
 * state, subscription title, favorite icon, a read-toggle icon, a progress bar and a click
 * listener on the favorite image. Setters and article property changes set bits in mDirtyFlags
 * under the object lock and ask for a rebind. executeBindings later takes a snapshot of those bits
 * and clears them. It recomputes only the values whose bits are set, then pushes them into the
 * views. The superclass holds the four views that have IDs and the bindable variables. This class
 * keeps the five other bound views and one reusable click wrapper.
 */
package fr.pelvero.android.freshrss.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.store.database.models.FavoriteStatus;
import fr.pelvero.android.freshrss.store.database.models.ReadStatus;
import fr.pelvero.android.freshrss.utils.BindingsKt;

public class FragmentSubscriptionArticleBindingImpl extends FragmentSubscriptionArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 and 8 of the bindings array go to the two views that have an ID but no binding
        // expression. mapBindings fills slots 0 to 6 from the bound views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_subscription_base_layout, 7);
        sViewsWithIds.put(R.id.fragment_subscription_article_front_view, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final fr.pelvero.android.freshrss.utils.SquaredImageView mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    private OnClickListenerImpl mOnFavoriteClickListenerOnClickAndroidViewViewOnClickListener;

    public FragmentSubscriptionArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the nine-slot view array, indices 0 to 8, from the inflated root and hands it to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the article, registered as field 0 in
        // setArticle. Slots 8, 1, 7 and 6 become the front view, rear left view, base layout and
        // favorite image held by the superclass.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (fr.pelvero.android.freshrss.utils.SquaredImageView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.fragmentSubscriptionArticleRearLeftView.setTag(null);
        this.fragmentSubscriptionFavoriteImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (fr.pelvero.android.freshrss.utils.SquaredImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so views show their defaults
        // (unread styling, no titles) even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all-views bit. Every apply mask below (0x11, 0x12, 0x14, 0x19)
                // contains it, so the next pass recomputes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable ID this layout does not declare, leaving every field
        // untouched.
        boolean variableSet = true;
        if (fr.pelvero.android.freshrss.BR.subscription == variableId) {
            setSubscription((fr.pelvero.android.freshrss.store.database.models.Subscription) variable);
        }
        else if (fr.pelvero.android.freshrss.BR.article == variableId) {
            setArticle((fr.pelvero.android.freshrss.store.database.models.Article) variable);
        }
        else if (fr.pelvero.android.freshrss.BR.onFavoriteClickListener == variableId) {
            setOnFavoriteClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value and sets its own bit under the lock: subscription 0x2, article
     * 0x1, listener 0x4. It then notifies observers of this binding and requests a rebind. Setting
     * an equal value again still triggers a full pass for that bit.
     */
    public void setSubscription(@Nullable fr.pelvero.android.freshrss.store.database.models.Subscription Subscription) {
        this.mSubscription = Subscription;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.subscription);
        super.requestRebind();
    }
    public void setArticle(@Nullable fr.pelvero.android.freshrss.store.database.models.Article Article) {
        // Moves the change registration for local field 0 to the new article, so its property
        // events reach onFieldChange. Passing null leaves no article observed.
        updateRegistration(0, Article);
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.article);
        super.requestRebind();
    }
    public void setOnFavoriteClickListener(@Nullable android.view.View.OnClickListener OnFavoriteClickListener) {
        this.mOnFavoriteClickListener = OnFavoriteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.onFavoriteClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, registered by setArticle, is the only observed field; any other ID is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeArticle((fr.pelvero.android.freshrss.store.database.models.Article) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticle(fr.pelvero.android.freshrss.store.database.models.Article ArticleOld, int fieldId) {
        // A whole-article change sets 0x1, which refreshes everything read from the article. A
        // readStatusRequestOnGoing change sets only 0x8, which reaches just the progress bar. Any
        // other property returns false, so no rebind follows.
        if (fieldId == fr.pelvero.android.freshrss.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == fr.pelvero.android.freshrss.BR.readStatusRequestOnGoing) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the snapshot and clearing under the lock means a setter running during this pass
        // sets fresh bits and schedules another pass, rather than having its change wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringSubscriptionGetTitle = null;
        fr.pelvero.android.freshrss.store.database.models.Subscription subscription = mSubscription;
        fr.pelvero.android.freshrss.store.database.models.ReadStatus articleReadStatus = null;
        android.graphics.drawable.Drawable mboundView2AndroidSrcArticleReadStatusEqualsReadIsUnreadIsRead = null;
        java.lang.String subscriptionArticleTitleAndroidTextStyleArticleReadStatusEqualsReadNormalBold = null;
        java.lang.String javaLangStringArticleGetTitle = null;
        boolean articleReadStatusEqualsRead = false;
        boolean articleFavoriteEqualsFavorite = false;
        int articleReadStatusEqualsReadColorColor_primaryColorAlert = 0;
        java.lang.String subscriptionArticleTitleSubscriptionAndroidTextStyleArticleReadStatusEqualsReadItalicBoldItalic = null;
        fr.pelvero.android.freshrss.store.database.models.FavoriteStatus articleFavorite = null;
        fr.pelvero.android.freshrss.store.database.models.Article article = mArticle;
        android.view.View.OnClickListener onFavoriteClickListener = mOnFavoriteClickListener;
        OnClickListenerImpl onFavoriteClickListenerOnClick = null;
        int progressBarAndroidVisibilityArticleReadStatusRequestOnGoingVISIBLEINVISIBLE = 0;
        boolean articleReadStatusRequestOnGoing = false;
        android.graphics.drawable.Drawable fragmentSubscriptionFavoriteImageAndroidSrcDrawableArticleFavoriteEqualsFavoriteFavoriteNotFavorite = null;

        // 0x12 is the subscription bit plus the all-views bit. A null subscription leaves the
        // title null, which clears mboundView5's text.
        if ((dirtyFlags & 0x12L) != 0) {

                if (subscription != null) {
                    // read subscription.title
                    javaLangStringSubscriptionGetTitle = subscription.getTitle();
                }
        }
        // 0x19 covers article (0x1), readStatusRequestOnGoing (0x8) and all (0x10). Example: if
        // only readStatusRequestOnGoing changed, the flags are 0x8. The inner 0x11 block is then
        // skipped, and only the progress bar visibility is recomputed and applied.
        if ((dirtyFlags & 0x19L) != 0) {


            if ((dirtyFlags & 0x11L) != 0) {

                    if (article != null) {
                        // read article.readStatus
                        articleReadStatus = article.getReadStatus();
                        // read article.title
                        javaLangStringArticleGetTitle = article.getTitle();
                        // read article.favorite
                        articleFavorite = article.getFavorite();
                    }


                    // A null article or a null readStatus leaves articleReadStatusEqualsRead
                    // false, so the row gets the unread styling.
                    if (articleReadStatus != null) {
                        // read article.readStatus == ReadStatus.READ
                        articleReadStatusEqualsRead = articleReadStatus.equals(ReadStatus.READ);
                    }
                if ((dirtyFlags & 0x11L) != 0) {
                    // These bits record on the local copy which branch was taken; they are never
                    // written back to mDirtyFlags.
                    if(articleReadStatusEqualsRead) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                // A null favorite status counts as not favorite, giving the not-favorite icon.
                if (articleFavorite != null) {
                    // read article.favorite == FavoriteStatus.FAVORITE
                    articleFavoriteEqualsFavorite = articleFavorite.equals(FavoriteStatus.FAVORITE);
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(articleFavoriteEqualsFavorite) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read article.readStatus == ReadStatus.READ ? "italic" : "bold_italic"
                    subscriptionArticleTitleSubscriptionAndroidTextStyleArticleReadStatusEqualsReadItalicBoldItalic = ((articleReadStatusEqualsRead) ? ("italic") : ("bold_italic"));

                // read article.readStatus == ReadStatus.READ ? @drawable/ic_is_unread_24dp : @drawable/ic_is_read_24dp
                mboundView2AndroidSrcArticleReadStatusEqualsReadIsUnreadIsRead = AppCompatResources.getDrawable(mboundView2.getContext(), ((articleReadStatusEqualsRead) ? (R.drawable.ic_is_unread_24dp) : (R.drawable.ic_is_read_24dp)));
                // read article.readStatus == ReadStatus.READ ? @color/color_primary : @color/alert
                articleReadStatusEqualsReadColorColor_primaryColorAlert = ((articleReadStatusEqualsRead) ? (getColorFromResource(fragmentSubscriptionArticleRearLeftView, R.color.color_primary)) : (getColorFromResource(fragmentSubscriptionArticleRearLeftView, R.color.alert)));

                    // read article.readStatus == ReadStatus.READ ? "normal" : "bold"
                    subscriptionArticleTitleAndroidTextStyleArticleReadStatusEqualsReadNormalBold = ((articleReadStatusEqualsRead) ? ("normal") : ("bold"));

                // read article.favorite == FavoriteStatus.FAVORITE ? @drawable/ic_favorite_24dp : @drawable/ic_not_favorite_24dp
                fragmentSubscriptionFavoriteImageAndroidSrcDrawableArticleFavoriteEqualsFavoriteFavoriteNotFavorite = AppCompatResources.getDrawable(fragmentSubscriptionFavoriteImage.getContext(), ((articleFavoriteEqualsFavorite) ? (R.drawable.ic_favorite_24dp) : (R.drawable.ic_not_favorite_24dp)));
            }


            // Read outside the 0x11 block because it must also refresh when only
            // readStatusRequestOnGoing changed; a null article gives false.
            if (article != null) {
                // read article.readStatusRequestOnGoing
                articleReadStatusRequestOnGoing = article.getReadStatusRequestOnGoing();
            }


            if ((dirtyFlags & 0x19L) != 0) {
                if(articleReadStatusRequestOnGoing) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read article.readStatusRequestOnGoing ? View.VISIBLE : View.INVISIBLE
            progressBarAndroidVisibilityArticleReadStatusRequestOnGoingVISIBLEINVISIBLE = ((articleReadStatusRequestOnGoing) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // 0x14 is the listener bit plus all. A null listener leaves onFavoriteClickListenerOnClick
        // null, which removes the favorite image's click handler below.
        if ((dirtyFlags & 0x14L) != 0) {

                // The single OnClickListenerImpl is created on first use and reused afterwards;
                // each pass only swaps its target.
                if (onFavoriteClickListener != null) {
                    // wrap onFavoriteClickListener::onClick in a reusable listener
                    onFavoriteClickListenerOnClick = (((mOnFavoriteClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mOnFavoriteClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mOnFavoriteClickListenerOnClickAndroidViewViewOnClickListener)).setValue(onFavoriteClickListener));
                }
        }

        // Example: a READ, FAVORITE article gives the rear left view the color_primary background,
        // the favorite icon, the is-unread icon on mboundView2, and text styles normal for the
        // title and italic for the subscription. An unread one gives alert, the is-read icon, bold
        // and bold_italic.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapter.setBackground(this.fragmentSubscriptionArticleRearLeftView, Converters.convertColorToDrawable(articleReadStatusEqualsReadColorColor_primaryColorAlert));
            fr.pelvero.android.freshrss.utils.BindingsKt.setImageViewResourceCompat(this.fragmentSubscriptionFavoriteImage, fragmentSubscriptionFavoriteImageAndroidSrcDrawableArticleFavoriteEqualsFavoriteFavoriteNotFavorite);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2AndroidSrcArticleReadStatusEqualsReadIsUnreadIsRead);
            TextViewBindingAdapter.setText(this.mboundView4, javaLangStringArticleGetTitle);
            BindingsKt.textStyle(this.mboundView4, subscriptionArticleTitleAndroidTextStyleArticleReadStatusEqualsReadNormalBold);
            BindingsKt.textStyle(this.mboundView5, subscriptionArticleTitleSubscriptionAndroidTextStyleArticleReadStatusEqualsReadItalicBoldItalic);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.fragmentSubscriptionFavoriteImage.setOnClickListener(onFavoriteClickListenerOnClick);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // mboundView3 is the progress bar. It is VISIBLE while a read-status request is
            // ongoing and otherwise INVISIBLE, so it keeps its space in the row.
            this.mboundView3.setVisibility(progressBarAndroidVisibilityArticleReadStatusRequestOnGoingVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, javaLangStringSubscriptionGetTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns itself when given a target and null when given null, so the result can go
         * straight to setOnClickListener and a null listener clears the handler.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the current target.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;



}
