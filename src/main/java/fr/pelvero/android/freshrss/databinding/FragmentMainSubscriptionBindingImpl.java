/*
 * Implements the fragment_main_subscription binding by recording changes of an ObservableBoolean
 * and a LiveData<String> in a dirty-bit mask, then turning them into the text and visibility of
 * lastRefreshText. Setters and observer callbacks only set bits and request a rebind;
 * executeBindings later snapshots and clears the mask under the object lock and applies just the
 * affected view updates. The constructor marks everything dirty, so the first pass writes both
 * properties even before any variable is set. The text shows only when it is non-empty and auto
 * fetch is not disabled.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Concrete {@code FragmentMainSubscriptionBinding} implementation; changes
 * of the auto-fetch flag and of the last-fetch text are tracked through
 * dirty flags and applied to the last refresh text view.
 */
public class FragmentMainSubscriptionBindingImpl extends FragmentMainSubscriptionBinding  {

    /** Included layouts; this layout has none. */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /** Resource-ID-to-slot index map for inline views. */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the pager and the bottom navigation are found by ID; slots 0 (root container) and 1
        // (lastRefreshText) are filled by mapBindings without this map.
        sViewsWithIds.put(fr.pelvero.android.freshrss.R.id.subcription_viewpager, 2);
        sViewsWithIds.put(fr.pelvero.android.freshrss.R.id.subcription_bottom_navigation, 3);
    }

    // 0x1: autoFetchDisabled, 0x2: lastFetchText, 0x4: everything invalidated.
    /** Bit collection. */
    private long mDirtyFlags = -1L;

    /**
     * Wires the inflated view tree into the binding fields and marks every
     * binding as dirty.
     */
    public FragmentMainSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root container, lastRefreshText, the pager and the bottom
        // navigation.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMainSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                );
        // Clears the tags of the two views not located by ID once they have been mapped.
        this.lastRefreshText.setTag(null);
        this.subscriptionsContainer.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones mask with only the invalidate bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    /** {@inheritDoc} */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /** {@inheritDoc} */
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
        // Unknown IDs return false, so the caller can tell the variable does not belong to this
        // binding; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (fr.pelvero.android.freshrss.BR.autoFetchDisabled == variableId) {
            setAutoFetchDisabled((androidx.databinding.ObservableBoolean) variable);
        }
        else if (fr.pelvero.android.freshrss.BR.lastFetchText == variableId) {
            setLastFetchText((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAutoFetchDisabled(@Nullable androidx.databinding.ObservableBoolean AutoFetchDisabled) {
        // Slot 0 is the local field ID that onFieldChange later receives for this observable.
        updateRegistration(0, AutoFetchDisabled);
        this.mAutoFetchDisabled = AutoFetchDisabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.autoFetchDisabled);
        super.requestRebind();
    }
    @Override
    public void setLastFetchText(@Nullable androidx.lifecycle.LiveData<java.lang.String> LastFetchText) {
        // Slot 1 ties LiveData updates to the case 1 branch of onFieldChange.
        updateLiveDataRegistration(1, LastFetchText);
        this.mLastFetchText = LastFetchText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.lastFetchText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAutoFetchDisabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLastFetchText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAutoFetchDisabled(androidx.databinding.ObservableBoolean AutoFetchDisabled, int fieldId) {
        // Only a whole-object change, reported as BR._all, marks bit 0x1; any other field ID
        // returns false, meaning nothing changed.
        if (fieldId == fr.pelvero.android.freshrss.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastFetchText(androidx.lifecycle.LiveData<java.lang.String> LastFetchText, int fieldId) {
        if (fieldId == fr.pelvero.android.freshrss.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean autoFetchDisabled = mAutoFetchDisabled;
        java.lang.String lastFetchTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> lastFetchText = mLastFetchText;
        boolean hideLastRefreshText = true;
        int lastRefreshTextVisibility = 0;
        boolean lastFetchTextIsEmpty;

        // Any input change or invalidateAll recomputes emptiness; a null LiveData and a null value
        // both count as empty.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (lastFetchText != null) {
                        // read lastFetchText.getValue()
                        lastFetchTextGetValue = lastFetchText.getValue();
                    }
                    // read lastFetchText.getValue().length() == 0
                    lastFetchTextIsEmpty = (lastFetchTextGetValue != null ? lastFetchTextGetValue.length() : 0) == 0;
                    // Bits 0x10 and 0x8 record the empty and non-empty branch only in this local
                    // copy; mDirtyFlags never receives them.
                    if(lastFetchTextIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
        }
        else {
            lastFetchTextIsEmpty = false;
        }

        // read autoFetchDisabled.get(), only needed when the text is not empty
        boolean autoFetchDisabledGet = (dirtyFlags & 0x8L) != 0 && autoFetchDisabled != null ? autoFetchDisabled.get() : false;

        if ((dirtyFlags & 0x7L) != 0) {
                    // hidden when the text is empty or auto fetch is disabled
                    if (!lastFetchTextIsEmpty) {
                        // Example: text "2 min" with the flag false gives false, so the visibility
                        // stays 0 (View.VISIBLE); with the flag true, or with an empty text, it
                        // becomes View.GONE.
                        hideLastRefreshText = autoFetchDisabledGet;
                    }
                    dirtyFlags |= hideLastRefreshText ? 0x40L : 0x20L;
                    if (hideLastRefreshText) {
                        lastRefreshTextVisibility = View.GONE;
                    }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.lastRefreshText.setVisibility(lastRefreshTextVisibility);
        }
        // The text itself is rewritten only on a LiveData change or a full invalidation, not when
        // only the auto-fetch flag changed.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.lastRefreshText, lastFetchTextGetValue);
        }
    }
}
