/*
 * Pushes the value of a progress-text LiveData into the Loader view through Loader.setLoaderText.
 * The Loader is both the root and the single bound view, so the bindings array has one slot and no
 * views are mapped by id alone. setProgressText and LiveData callbacks set bit 0x1 and request a
 * rebind. executeBindings then reads and clears the flags and refreshes the text when bit 0x1 or
 * the full-refresh bit 0x2 is set.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentLoginLoaderBindingImpl extends FragmentLoginLoaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Left null because the layout has no views that are reached by id alone.
        sViewsWithIds = null;
    }
    // Guard flags
    private long mDirtyFlags = -1L;

    public FragmentLoginLoaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentLoginLoaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local field id 0, for the progress text.
        super(bindingComponent, root, 1
            , (fr.pelvero.android.freshrss.utils.Loader) bindings[0]
            );
        this.loginProgress.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first pass sends the text even if no LiveData has been set, in
        // which case Loader.setLoaderText receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and is covered by the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only BR.progressText is accepted; other ids return false, and a value that is not a
        // LiveData fails the cast.
        if (fr.pelvero.android.freshrss.BR.progressText == variableId) {
            setProgressText((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgressText(@Nullable androidx.lifecycle.LiveData<java.lang.String> ProgressText) {
        // Moves the observer to the new LiveData under local id 0; null only unregisters.
        updateLiveDataRegistration(0, ProgressText);
        this.mProgressText = ProgressText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.progressText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressText(androidx.lifecycle.LiveData<java.lang.String> ProgressText, int fieldId) {
        // LiveData observers report with BR._all as the field id, so each text change sets 0x1 and
        // triggers a rebind.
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
        // Reading and clearing the flags under the lock keeps a change that arrives mid-pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mProgressText.getValue()
        java.lang.String mProgressTextGetValue = null;
        // mProgressText
        androidx.lifecycle.LiveData<java.lang.String> mProgressText = this.mProgressText;
        // mProgressText != null
        boolean mProgressTextJavaLangObjectNull = false;

        // Mask 0x3 covers progressText (0x1) and full refresh (0x2): flags 0x1 after a change, or
        // 0x2 after invalidateAll, both get through.
        if ((dirtyFlags & 0x3L) != 0) {

            mProgressTextJavaLangObjectNull = (mProgressText) != (null);
            if (mProgressTextJavaLangObjectNull) {

                mProgressTextGetValue = mProgressText.getValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            fr.pelvero.android.freshrss.utils.Loader.setLoaderText(this.loginProgress, mProgressTextGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): progressText
        flag 1 (0x2L): null
    flag mapping end*/
}
