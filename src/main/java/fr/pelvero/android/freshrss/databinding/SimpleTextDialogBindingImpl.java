/*
 * Binds the simple_text_dialog layout, which has no variables. The constructor finds its six views
 * once through mapBindings and hands five of them to the parent binding. The dirty flags start at
 * -1, invalidateAll sets them to 1 and executeBindings clears them, so hasPendingBindings is true
 * only between an invalidation and the next binding pass. No variable id or observed field is
 * handled, so setVariable and onFieldChange change nothing.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.pelvero.android.freshrss.R;

public class SimpleTextDialogBindingImpl extends SimpleTextDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // found by position, so it has no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.simple_text_dialog_title_block, 1);
        sViewsWithIds.put(R.id.simple_text_dialog_icon, 2);
        sViewsWithIds.put(R.id.simple_text_dialog_title, 3);
        sViewsWithIds.put(R.id.simple_text_dialog_scroll_view, 4);
        sViewsWithIds.put(R.id.simple_text_dialog_content, 5);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // Guard flags
    private long mDirtyFlags = -1L;

    public SimpleTextDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five id views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SimpleTextDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; the slots are passed in the order 5, 2, 4,
        // 3, 1 to match the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // setRootTag then stores this binding on the root view, so a later bind on the same view
        // finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag; with no variables it just marks that a full pass is
                // due.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the same lock as invalidateAll, so hasPendingBindings turns
            // false once this pass starts.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
