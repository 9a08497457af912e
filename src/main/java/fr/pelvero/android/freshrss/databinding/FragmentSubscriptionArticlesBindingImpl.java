/*
 * Drives the visibility of the subscription articles screen's three parts, the article list, the
 * empty-state view and the loading view, from three LiveData<Boolean> sources. Each setter
 * registers its LiveData in a local slot, sets one dirty bit and asks for a rebind. Later LiveData
 * changes come back through onFieldChange, which sets the same bit. executeBindings takes and
 * clears the bits under the lock and passes each changed value to BindingsKt.setVisibility for its
 * own view only. Every read and write of mDirtyFlags happens inside synchronized(this).
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSubscriptionArticlesBindingImpl extends FragmentSubscriptionArticlesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSubscriptionArticlesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is the LinearLayout root, 1 the RecyclerView, 2 the
        // Loader and 3 the EmotionnalImageSubtext, matching the casts in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionArticlesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, the slots 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (fr.pelvero.android.freshrss.utils.EmotionnalImageSubtext) bindings[3]
            , (fr.pelvero.android.freshrss.utils.Loader) bindings[2]
            );
        // Tags are cleared once the views are mapped; setRootTag then ties the root view to this
        // binding.
        this.fragmentFeedArticles.setTag(null);
        this.fragmentFeedEmptyScreen.setTag(null);
        this.fragmentFeedWaitingScreen.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies all three visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value of mDirtyFlags with bit 3 alone, which is
                // enough: every mask in executeBindings includes 0x8, so all three views refresh.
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
        // These ids match the ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false and leaves state untouched.
        if (11 == variableId) {
            setFeedWaitingScreenVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (10 == variableId) {
            setFeedEmptyScreenVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (9 == variableId) {
            setFeedArticlesVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedWaitingScreenVisibility(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> FeedWaitingScreenVisibility) {
        // Slot 0 must match case 0 in onFieldChange and bit 0x1 must match the 0x9 mask in
        // executeBindings; the other two setters follow the same pattern with slots 1 and 2 and
        // bits 0x2 and 0x4.
        updateLiveDataRegistration(0, FeedWaitingScreenVisibility);
        this.mFeedWaitingScreenVisibility = FeedWaitingScreenVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFeedEmptyScreenVisibility(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> FeedEmptyScreenVisibility) {
        updateLiveDataRegistration(1, FeedEmptyScreenVisibility);
        this.mFeedEmptyScreenVisibility = FeedEmptyScreenVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setFeedArticlesVisibility(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> FeedArticlesVisibility) {
        updateLiveDataRegistration(2, FeedArticlesVisibility);
        this.mFeedArticlesVisibility = FeedArticlesVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a LiveData slot back to its dirty bit; a slot outside 0 to 2 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFeedWaitingScreenVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFeedEmptyScreenVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFeedArticlesVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedWaitingScreenVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> FeedWaitingScreenVisibility, int fieldId) {
        // Only a whole-object change, BR._all, sets the bit and returns true; any other field id
        // is ignored.
        if (fieldId == fr.pelvero.android.freshrss.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedEmptyScreenVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> FeedEmptyScreenVisibility, int fieldId) {
        if (fieldId == fr.pelvero.android.freshrss.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedArticlesVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> FeedArticlesVisibility, int fieldId) {
        if (fieldId == fr.pelvero.android.freshrss.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock means a change arriving while
            // views are being updated sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> feedWaitingScreenVisibility = mFeedWaitingScreenVisibility;
        androidx.lifecycle.LiveData<java.lang.Boolean> feedEmptyScreenVisibility = mFeedEmptyScreenVisibility;
        androidx.lifecycle.LiveData<java.lang.Boolean> feedArticlesVisibility = mFeedArticlesVisibility;
        java.lang.Boolean feedWaitingScreenVisibilityGetValue = null;
        java.lang.Boolean feedEmptyScreenVisibilityGetValue = null;
        java.lang.Boolean feedArticlesVisibilityGetValue = null;

        // Each mask pairs one value bit with the invalidate-all bit 0x8. For example, after only
        // setFeedEmptyScreenVisibility, dirtyFlags is 0x2: 0x2 & 0xa is non-zero while 0x9 and 0xc
        // give zero, so only the empty screen is read and updated.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null LiveData leaves the value null, and that null is still passed to
                // setVisibility below.
                if (feedWaitingScreenVisibility != null) {
                    // read feedWaitingScreenVisibility.getValue()
                    feedWaitingScreenVisibilityGetValue = feedWaitingScreenVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                if (feedEmptyScreenVisibility != null) {
                    // read feedEmptyScreenVisibility.getValue()
                    feedEmptyScreenVisibilityGetValue = feedEmptyScreenVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (feedArticlesVisibility != null) {
                    // read feedArticlesVisibility.getValue()
                    feedArticlesVisibilityGetValue = feedArticlesVisibility.getValue();
                }
        }
        // Views are updated in a second pass after all values have been read, using the same masks
        // as the reads.
        if ((dirtyFlags & 0xcL) != 0) {

            fr.pelvero.android.freshrss.utils.BindingsKt.setVisibility(this.fragmentFeedArticles, feedArticlesVisibilityGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            fr.pelvero.android.freshrss.utils.BindingsKt.setVisibility(this.fragmentFeedEmptyScreen, feedEmptyScreenVisibilityGetValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            fr.pelvero.android.freshrss.utils.BindingsKt.setVisibility(this.fragmentFeedWaitingScreen, feedWaitingScreenVisibilityGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedWaitingScreenVisibility
        flag 1 (0x2L): feedEmptyScreenVisibility
        flag 2 (0x4L): feedArticlesVisibility
        flag 3 (0x8L): null
    flag mapping end*/
}
