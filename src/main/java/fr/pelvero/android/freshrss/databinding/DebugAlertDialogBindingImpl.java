/*
 * Concrete debug dialog binding: it observes both LiveData variables and, when either emits or is
 * replaced, hands the current value of each to SettingsFragmentKt.bindWorkInfos along with the
 * root FrameLayout. The periodic variable has slot 0 and bit 0x1, the finished one slot 1 and bit
 * 0x2, and 0x4 marks a full refresh. Observation goes through the binding's lifecycle owner, which
 * SettingsFragment sets before the variables.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DebugAlertDialogBindingImpl extends DebugAlertDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // Guard flags
    private long mDirtyFlags = -1L;

    public DebugAlertDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only the root is collected, at index 0; bindWorkInfos adds the frame's content later.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DebugAlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the slots of the two LiveData registrations.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, as executeBindings tests the mask against 0x7.
                mDirtyFlags = 0x4L;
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
        if (fr.pelvero.android.freshrss.BR.periodicWorkInfos == variableId) {
            setPeriodicWorkInfos((androidx.lifecycle.LiveData<java.util.List<androidx.work.WorkInfo>>) variable);
        }
        else if (fr.pelvero.android.freshrss.BR.finishedWorkInfos == variableId) {
            setFinishedWorkInfos((androidx.lifecycle.LiveData<java.util.List<androidx.work.WorkInfo>>) variable);
        }
        else {
            variableSet = false;
        }
            // False for an id this layout doesn't declare; the binding is then left unchanged.
            return variableSet;
    }

    @Override
    public void setPeriodicWorkInfos(@Nullable androidx.lifecycle.LiveData<java.util.List<androidx.work.WorkInfo>> PeriodicWorkInfos) {
        // Moves slot 0's observer from the previous LiveData to this one, or drops it for null, so
        // an old LiveData no longer feeds the dialog.
        updateLiveDataRegistration(0, PeriodicWorkInfos);
        this.mPeriodicWorkInfos = PeriodicWorkInfos;
        synchronized(this) {
            // Set even before the new LiveData emits, so the next pass reads its value at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.periodicWorkInfos);
        super.requestRebind();
    }

    @Override
    public void setFinishedWorkInfos(@Nullable androidx.lifecycle.LiveData<java.util.List<androidx.work.WorkInfo>> FinishedWorkInfos) {
        // The same for slot 1 and bit 0x2.
        updateLiveDataRegistration(1, FinishedWorkInfos);
        this.mFinishedWorkInfos = FinishedWorkInfos;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.finishedWorkInfos);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered LiveData emits; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePeriodicWorkInfos((androidx.lifecycle.LiveData<java.util.List<androidx.work.WorkInfo>>) object, fieldId);
            case 1 :
                return onChangeFinishedWorkInfos((androidx.lifecycle.LiveData<java.util.List<androidx.work.WorkInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePeriodicWorkInfos(androidx.lifecycle.LiveData<java.util.List<androidx.work.WorkInfo>> PeriodicWorkInfos, int fieldId) {
        // An emission arrives with BR._all, since the whole value has changed; other ids are
        // ignored.
        if (fieldId == fr.pelvero.android.freshrss.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFinishedWorkInfos(androidx.lifecycle.LiveData<java.util.List<androidx.work.WorkInfo>> FinishedWorkInfos, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Zeroed under the lock, so a change that arrives meanwhile leaves its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // periodicWorkInfos
        androidx.lifecycle.LiveData<java.util.List<androidx.work.WorkInfo>> periodicWorkInfos = mPeriodicWorkInfos;
        // periodicWorkInfos.getValue()
        java.util.List<androidx.work.WorkInfo> periodicWorkInfosGetValue = null;
        // finishedWorkInfos
        androidx.lifecycle.LiveData<java.util.List<androidx.work.WorkInfo>> finishedWorkInfos = mFinishedWorkInfos;
        // finishedWorkInfos.getValue()
        java.util.List<androidx.work.WorkInfo> finishedWorkInfosGetValue = null;

        // Any bit leads to one bindWorkInfos call with both lists. For example, when the finished
        // list emits, bit 0x2 is set and 0x2 & 0x7 is nonzero, so the periodic list is passed
        // again along with the new finished one.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null LiveData, or one without a value yet, gives a null list; bindWorkInfos
                // leaves the frame as it is while the periodic list is null or empty.
                if (periodicWorkInfos != null) {
                    // read periodicWorkInfos.getValue()
                    periodicWorkInfosGetValue = periodicWorkInfos.getValue();
                }

                if (finishedWorkInfos != null) {
                    // read finishedWorkInfos.getValue()
                    finishedWorkInfosGetValue = finishedWorkInfos.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            fr.pelvero.android.freshrss.components.settings.SettingsFragmentKt.bindWorkInfos(this.mboundView0, periodicWorkInfosGetValue, finishedWorkInfosGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): periodicWorkInfos
        flag 1 (0x2L): finishedWorkInfos
        flag 2 (0x4L): null
    flag mapping end*/
}
