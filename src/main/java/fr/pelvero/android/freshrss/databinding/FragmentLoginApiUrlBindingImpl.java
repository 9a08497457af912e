/*
 * Binds the API URL login screen to three LiveData values: a domain string shown in and edited
 * through the instance text field, a CharSequence shown in the hint text view, and a Boolean that
 * enables the next button. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits and updates just the views
 * whose bits are set. Text typed into the instance field flows back into the domain LiveData
 * through an inverse listener, so field and LiveData follow each other both ways. LiveData updates
 * reach onFieldChange only after the binding has been given a lifecycle owner.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.pelvero.android.freshrss.R;

public class FragmentLoginApiUrlBindingImpl extends FragmentLoginApiUrlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but carry no expression get fixed slots 3 to 5 in the bindings
        // array; slots 0 to 2 hold the root layout, the instance field and the hint, which do
        // carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.protocol_selection, 3);
        sViewsWithIds.put(R.id.instance_container, 4);
        sViewsWithIds.put(R.id.to_credentials_button, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener instanceFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of the instance field once executeBindings has installed the
        // watcher. It copies the current text into mDomain, so typing "example.org" sets mDomain
        // to "example.org". With no domain LiveData set, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of mDomain.getValue()
            //         is mDomain.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(instanceField);
            // localize variables for thread safety
            // mDomain
            androidx.lifecycle.MutableLiveData<java.lang.String> mDomain = FragmentLoginApiUrlBindingImpl.this.mDomain;
            // mDomain != null
            boolean mDomainJavaLangObjectNull = false;



            mDomainJavaLangObjectNull = (mDomain) != (null);
            if (mDomainJavaLangObjectNull) {


                mDomain.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Guard flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree into a six-slot array, and the private constructor
     * below casts those slots into the typed view fields.
     */
    public FragmentLoginApiUrlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLoginApiUrlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching local field ids 0 to 2 used by the
        // three setters.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.Spinner) bindings[3]
            , (fr.pelvero.android.freshrss.components.login.LoadingButton) bindings[5]
            );
        // The mapping tags on the bound views are cleared once the views have been captured into
        // fields.
        this.actualUrlHint.setTag(null);
        this.instanceField.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x8 so the first pass fills every view and attaches the text watcher even if
        // no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x8 rather than OR-ing it in; every mask in executeBindings
        // includes that bit, so the next pass refreshes all views.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or change callback until the executeBindings pass that clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches a BR id to the matching typed setter and returns false for an id this layout
        // does not declare. The value must have the setter's LiveData type, or the cast throws
        // ClassCastException.
        if (fr.pelvero.android.freshrss.BR.nextButtonEnabled == variableId) {
            setNextButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (fr.pelvero.android.freshrss.BR.domain == variableId) {
            setDomain((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (fr.pelvero.android.freshrss.BR.actualUrl == variableId) {
            setActualUrl((androidx.lifecycle.LiveData<java.lang.CharSequence>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNextButtonEnabled(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> NextButtonEnabled) {
        // Moves the observer from any previous LiveData to this one under local field id 0, so
        // later changes come back through onFieldChange case 0. Passing null only unregisters.
        updateLiveDataRegistration(0, NextButtonEnabled);
        this.mNextButtonEnabled = NextButtonEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.nextButtonEnabled);
        // Only schedules a pass, so several setters called in a row are folded into one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public void setDomain(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Domain) {
        updateLiveDataRegistration(1, Domain);
        this.mDomain = Domain;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.domain);
        super.requestRebind();
    }

    @Override
    public void setActualUrl(@Nullable androidx.lifecycle.LiveData<java.lang.CharSequence> ActualUrl) {
        updateLiveDataRegistration(2, ActualUrl);
        this.mActualUrl = ActualUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.actualUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the ones passed to updateLiveDataRegistration in the setters;
        // returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNextButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDomain((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeActualUrl((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNextButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> NextButtonEnabled, int fieldId) {
        // LiveData observers report with BR._all as the field id, so every value change of
        // nextButtonEnabled sets bit 0x1 and asks for a rebind.
        if (fieldId == fr.pelvero.android.freshrss.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDomain(androidx.lifecycle.MutableLiveData<java.lang.String> Domain, int fieldId) {
        if (fieldId == fr.pelvero.android.freshrss.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActualUrl(androidx.lifecycle.LiveData<java.lang.CharSequence> ActualUrl, int fieldId) {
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
        // Reading and clearing the flags under the lock means a setter that runs during this pass
        // marks a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mDomain != null
        boolean mDomainJavaLangObjectNull = false;
        // mDomain
        androidx.lifecycle.MutableLiveData<java.lang.String> mDomain = this.mDomain;
        // mActualUrl
        androidx.lifecycle.LiveData<java.lang.CharSequence> mActualUrl = this.mActualUrl;
        // mDomain.getValue()
        java.lang.String mDomainGetValue = null;
        // mActualUrl != null
        boolean mActualUrlJavaLangObjectNull = false;
        // mActualUrl.getValue()
        java.lang.CharSequence mActualUrlGetValue = null;
        // mNextButtonEnabled
        androidx.lifecycle.LiveData<java.lang.Boolean> mNextButtonEnabled = this.mNextButtonEnabled;

        // Mask 0xa is domain (0x2) or full refresh (0x8). After only setDomain the flags are 0x2,
        // so this branch and the instance field text run, while 0xc, 0x9 and 0x8 all give zero and
        // leave the hint, button and watcher alone.
        if ((dirtyFlags & 0xaL) != 0) {

            mDomainJavaLangObjectNull = (mDomain) != (null);
            if (mDomainJavaLangObjectNull) {

                mDomainGetValue = mDomain.getValue();
            }
        }
        // Mask 0xc is actualUrl (0x4) or full refresh. A null LiveData leaves the value null, so
        // the hint gets null text.
        if ((dirtyFlags & 0xcL) != 0) {

            mActualUrlJavaLangObjectNull = (mActualUrl) != (null);
            if (mActualUrlJavaLangObjectNull) {

                mActualUrlGetValue = mActualUrl.getValue();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actualUrlHint, mActualUrlGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // On the first pass this runs before the watcher is installed below, so the initial
            // domain is written into the field before the inverse listener exists.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instanceField, mDomainGetValue);
        }
        // Mask 0x9 is nextButtonEnabled or full refresh. safeUnbox turns a null Boolean value into
        // false, but when the LiveData itself is null the button keeps whatever enabled state it
        // already had.
        if ((dirtyFlags & 0x9L) != 0 && (mNextButtonEnabled) != (null)) {

            this.toCredentialsButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(mNextButtonEnabled.getValue()));
        }
        // Only the full-refresh bit 0x8 installs the inverse listener, so it is attached once
        // after invalidateAll rather than on every value change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.instanceField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, instanceFieldandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): nextButtonEnabled
        flag 1 (0x2L): domain
        flag 2 (0x4L): actualUrl
        flag 3 (0x8L): null
    flag mapping end*/
}
