/*
 * Concrete splash binding: a dirty bitmask records what to push into the views, with bit 0x1 set
 * by setWelcomeText and bit 0x2 by invalidateAll. Setters only mark and schedule. executeBindings
 * later takes and clears the mask under the lock, and sets the text if either bit was set.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySplashScreenBindingImpl extends ActivitySplashScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Guard flags
    private long mDirtyFlags = -1L;

    public ActivitySplashScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views from root: index 0 is the root LinearLayout, index 1 the
        // welcome TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivitySplashScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, so nothing observable is watched and onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.splashScreenWelcomeText.setTag(null);
        // Tags root with this binding, so DataBindingUtil.getBinding on it returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x2 alone already makes executeBindings set the
                // text.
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
        if (fr.pelvero.android.freshrss.BR.welcomeText == variableId) {
            setWelcomeText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWelcomeText(@Nullable java.lang.String WelcomeText) {
        this.mWelcomeText = WelcomeText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.welcomeText);
        // Only schedules, so setters in the same frame share one executeBindings.
        super.requestRebind();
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
            // Zeroed under the lock, so a setter that runs meanwhile leaves its bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // welcomeText
        java.lang.String welcomeText = mWelcomeText;

        // For example, after construction the mask is 0x2, and 0x2 & 0x3 is nonzero, so the text
        // is set even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.splashScreenWelcomeText, welcomeText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): welcomeText
        flag 1 (0x2L): null
    flag mapping end*/
}
