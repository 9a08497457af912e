/*
 * Connects a debug dialog layout to a WorkManager WorkInfo and a visibility integer: three text
 * views show the work's id, state and tags, and a nested LinearLayout takes the visibility value.
 * Each setter stores its value, raises one dirty bit and requests a rebind. executeBindings later
 * copies and clears the bits under the instance lock, then updates only the views whose bits were
 * raised. The ListView in slot 5 is handed to the superclass, while slots 0 to 4 are kept here as
 * private fields.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.pelvero.android.freshrss.R;

public class DebugAlertDialogWorkInfosBindingImpl extends DebugAlertDialogWorkInfosBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the ListView is registered by id, so it lands in slot 5 of the bindings array that
        // the private constructor passes to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.debug_work_info_out, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public DebugAlertDialogWorkInfosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: indices 0 to 4 for the views bound in this class and 5 for the
        // id-registered ListView, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DebugAlertDialogWorkInfosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 0x4, which lies inside both masks 0x5 and 0x6 tested by
                // executeBindings, so this one bit forces both the text and the visibility
                // updates.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so any nonzero value, including bits no setter uses,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare; a value of the wrong type fails the
        // cast with ClassCastException.
        if (fr.pelvero.android.freshrss.BR.periodicWorkInfo == variableId) {
            setPeriodicWorkInfo((androidx.work.WorkInfo) variable);
        }
        else if (fr.pelvero.android.freshrss.BR.resultInfosVisibility == variableId) {
            setResultInfosVisibility((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPeriodicWorkInfo(@Nullable androidx.work.WorkInfo PeriodicWorkInfo) {
        this.mPeriodicWorkInfo = PeriodicWorkInfo;
        synchronized(this) {
            // Bit 0x1 matches only mask 0x5, so only the three text views are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.periodicWorkInfo);
        super.requestRebind();
    }
    @Override
    public void setResultInfosVisibility(@Nullable java.lang.Integer ResultInfosVisibility) {
        this.mResultInfosVisibility = ResultInfosVisibility;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x6, so only the nested layout's visibility is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.resultInfosVisibility);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter that runs while the
            // views update raises its bit for a later pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.work.WorkInfo periodicWorkInfo = mPeriodicWorkInfo;
        androidx.work.WorkInfo.State periodicWorkInfoState = null;
        java.util.UUID periodicWorkInfoId = null;
        int safeUnboxResultInfosVisibility = 0;
        java.lang.Integer resultInfosVisibility = mResultInfosVisibility;
        java.lang.String periodicWorkInfoIdToString = null;
        java.lang.String periodicWorkInfoStateToString = null;
        java.lang.String stringJoinPeriodicWorkInfoTags = null;
        java.util.Set<java.lang.String> periodicWorkInfoTags = null;

        // Example: after only setResultInfosVisibility, dirtyFlags is 0x2; 0x2 & 0x5 is 0, so the
        // text views keep their old text.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null WorkInfo leaves state, id and tags null, so all three text views receive
                // null text.
                if (periodicWorkInfo != null) {
                    // read periodicWorkInfo.state
                    periodicWorkInfoState = periodicWorkInfo.getState();
                    // read periodicWorkInfo.id
                    periodicWorkInfoId = periodicWorkInfo.getId();
                    // read periodicWorkInfo.tags
                    periodicWorkInfoTags = periodicWorkInfo.getTags();
                }


                // read periodicWorkInfo.state.toString()
                periodicWorkInfoStateToString = (periodicWorkInfoState) != null ? (periodicWorkInfoState).toString() : null;
                // read periodicWorkInfo.id.toString()
                periodicWorkInfoIdToString = (periodicWorkInfoId) != null ? (periodicWorkInfoId).toString() : null;
                // read String.join("\n", periodicWorkInfo.tags)
                stringJoinPeriodicWorkInfoTags = (periodicWorkInfoTags) != null ? java.lang.String.join("\n", periodicWorkInfoTags) : null;
        }
        // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so an unset visibility
        // shows the layout.
        if ((dirtyFlags & 0x6L) != 0) {



                // read ViewDataBinding.safeUnbox(resultInfosVisibility)
                safeUnboxResultInfosVisibility = androidx.databinding.ViewDataBinding.safeUnbox(resultInfosVisibility);
        }
        // Tags are joined one per line, in the set's own iteration order.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, periodicWorkInfoIdToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, periodicWorkInfoStateToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringJoinPeriodicWorkInfoTags);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The integer goes straight to setVisibility, so callers must pass View.VISIBLE,
            // INVISIBLE or GONE.
            this.mboundView4.setVisibility(safeUnboxResultInfosVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): periodicWorkInfo
        flag 1 (0x2L): resultInfosVisibility
        flag 2 (0x4L): null
    flag mapping end*/
}
