/*
 * Applies the detail screen's variables to its two floating action buttons. The single click
 * listener is wrapped and set on both the share and open-in-browser buttons. canOpenBrowser
 * decides whether the open-in-browser button is shown or removed from the layout. Setters mark
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings takes and clears
 * the bits, then updates only what they cover.
 */
package fr.pelvero.android.freshrss.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.pelvero.android.freshrss.R;

public class FragmentSubscriptionArticleDetailBindingImpl extends FragmentSubscriptionArticleDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the web view has an ID without a binding expression, and it takes slot 3. Slots 0
        // to 2, the root and the two buttons, are found through their tags.
        sViewsWithIds.put(R.id.fragment_subscription_article_detail_web_view, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    private OnClickListenerImpl mOnClickListenerOnClickAndroidViewViewOnClickListener;

    public FragmentSubscriptionArticleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a four-slot view array, indices 0 to 3, from the inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the open-in-browser button and slot 1 the share button; one observed local
        // field is declared.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[2]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[1]
            , (fr.pelvero.android.freshrss.components.articles.webviewutils.FRSSWebView) bindings[3]
            );
        this.fabOpenBrowser.setTag(null);
        this.fabShare.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-views bit and is part of both apply masks, 0xa and 0xc.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (fr.pelvero.android.freshrss.BR.article == variableId) {
            setArticle((fr.pelvero.android.freshrss.store.database.models.Article) variable);
        }
        else if (fr.pelvero.android.freshrss.BR.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (fr.pelvero.android.freshrss.BR.canOpenBrowser == variableId) {
            setCanOpenBrowser((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticle(@Nullable fr.pelvero.android.freshrss.store.database.models.Article Article) {
        // Only stores the value for getArticle; executeBindings reads no article, so no bit is set
        // and no rebind is requested.
        this.mArticle = Article;
    }
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // The listener sets bit 0x2 and canOpenBrowser sets bit 0x4. Each setter then notifies
        // observers and requests a rebind.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.onClickListener);
        super.requestRebind();
    }
    public void setCanOpenBrowser(@Nullable java.lang.Boolean CanOpenBrowser) {
        this.mCanOpenBrowser = CanOpenBrowser;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.canOpenBrowser);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArticle((fr.pelvero.android.freshrss.store.database.models.Article) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticle(fr.pelvero.android.freshrss.store.database.models.Article ArticleOld, int fieldId) {
        // A whole-article change sets 0x1; any other property returns false and causes no rebind.
        if (fieldId == fr.pelvero.android.freshrss.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl onClickListenerOnClick = null;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.Boolean canOpenBrowser = mCanOpenBrowser;
        int canOpenBrowserVISIBLEGONE = 0;

        // 0xa is the listener bit (0x2) plus all (0x8); a null listener leaves the wrapper result
        // null, clearing both buttons' handlers.
        if ((dirtyFlags & 0xaL) != 0) {

                if (onClickListener != null) {
                    // wrap onClickListener::onClick in a reusable listener
                    onClickListenerOnClick = (((mOnClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mOnClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mOnClickListenerOnClickAndroidViewViewOnClickListener)).setValue(onClickListener));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                    // read safeUnbox(canOpenBrowser)
                    boolean safeUnboxCanOpenBrowser = androidx.databinding.ViewDataBinding.safeUnbox(canOpenBrowser);
                if((dirtyFlags & 0xcL) != 0) {
                    // These bits record the branch on the local copy only and are not stored back.
                    if(safeUnboxCanOpenBrowser) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read safeUnbox(canOpenBrowser) ? View.VISIBLE : View.GONE
                canOpenBrowserVISIBLEGONE = ((safeUnboxCanOpenBrowser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // Both buttons receive the same wrapper, so the one listener gets the clicked button
            // as its argument and has to tell the two apart itself.
            this.fabOpenBrowser.setOnClickListener(onClickListenerOnClick);
            this.fabShare.setOnClickListener(onClickListenerOnClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the frame.
            this.fabOpenBrowser.setVisibility(canOpenBrowserVISIBLEGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns itself when given a target and null when given null, so a null listener removes
         * the handler instead of setting a wrapper with no target.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked button, to the current target.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;



}
