/*
 * Binds the login credentials form to three LiveData values: username and password strings edited
 * both ways through their text fields, and a URL passed to both fields through
 * WebEditText.setInstanceDomain. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then reads and clears those bits and refreshes only the
 * affected fields. Two inverse listeners copy typed text back into the username and password
 * LiveData. LiveData updates arrive only once the binding has a lifecycle owner.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fr.pelvero.android.freshrss.R;

public class FragmentLoginCredentialsBindingImpl extends FragmentLoginCredentialsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no expression take slots 3 to 6 of the seven-slot bindings array;
        // slots 0 to 2 are the form layout, the username field and the password field, which carry
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.username_container, 3);
        sViewsWithIds.put(R.id.password_container, 4);
        sViewsWithIds.put(R.id.connection_password_warning, 5);
        sViewsWithIds.put(R.id.login_button, 6);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener passwordFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the password field's text into mPassword on every text change once the watcher is
        // attached. Typing "abc" sets mPassword to "abc"; with no password LiveData set, the text
        // is dropped.
        @Override
        public void onChange() {
            // Inverse of mPassword.getValue()
            //         is mPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordField);
            // localize variables for thread safety
            // mPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> mPassword = FragmentLoginCredentialsBindingImpl.this.mPassword;
            // mPassword != null
            boolean mPasswordJavaLangObjectNull = false;



            mPasswordJavaLangObjectNull = (mPassword) != (null);
            if (mPasswordJavaLangObjectNull) {


                mPassword.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener usernameFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Works like the password listener, but for the username field and mUsername.
        @Override
        public void onChange() {
            // Inverse of mUsername.getValue()
            //         is mUsername.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(usernameField);
            // localize variables for thread safety
            // mUsername
            androidx.lifecycle.MutableLiveData<java.lang.String> mUsername = FragmentLoginCredentialsBindingImpl.this.mUsername;
            // mUsername != null
            boolean mUsernameJavaLangObjectNull = false;



            mUsernameJavaLangObjectNull = (mUsername) != (null);
            if (mUsernameJavaLangObjectNull) {


                mUsername.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Guard flags
    private long mDirtyFlags = -1L;

    /**
     * Maps the view tree into seven slots before the private constructor casts them into the
     * public view fields.
     */
    public FragmentLoginCredentialsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoginCredentialsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching local field ids 0 (password), 1 (username) and 2
        // (actualUrl) used by the setters.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (fr.pelvero.android.freshrss.utils.WebEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (fr.pelvero.android.freshrss.utils.WebEditText) bindings[1]
            );
        // Clears the mapping tags on the three views that carry expressions; invalidateAll then
        // sets flag 0x8, so the first pass fills both fields, passes on the URL and attaches the
        // watchers.
        this.loginCredentialsForm.setTag(null);
        this.passwordField.setTag(null);
        this.usernameField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x8, which every mask in executeBindings includes,
                // forcing a full refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or change callback until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a BR id to its typed setter and returns false for ids the layout does not use. A
        // value of the wrong type fails the cast with ClassCastException.
        if (fr.pelvero.android.freshrss.BR.password == variableId) {
            setPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (fr.pelvero.android.freshrss.BR.username == variableId) {
            setUsername((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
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
    public void setPassword(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Password) {
        // Moves the observer from any previous password LiveData to this one under local id 0.
        // Null only unregisters, and the next pass then gives the field null text.
        updateLiveDataRegistration(0, Password);
        this.mPassword = Password;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.password);
        // Schedules the pass instead of running it, so setting all three variables in a row costs
        // a single executeBindings.
        super.requestRebind();
    }

    @Override
    public void setUsername(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Username) {
        updateLiveDataRegistration(1, Username);
        this.mUsername = Username;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(fr.pelvero.android.freshrss.BR.username);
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
        // Maps local field ids back to the variable they were registered for; true makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUsername((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeActualUrl((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePassword(androidx.lifecycle.MutableLiveData<java.lang.String> Password, int fieldId) {
        // LiveData observers report with BR._all as the field id, so each password change sets bit
        // 0x1 and returns true.
        if (fieldId == fr.pelvero.android.freshrss.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsername(androidx.lifecycle.MutableLiveData<java.lang.String> Username, int fieldId) {
        // A username change sets bit 0x2.
        if (fieldId == fr.pelvero.android.freshrss.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActualUrl(androidx.lifecycle.LiveData<java.lang.CharSequence> ActualUrl, int fieldId) {
        // A URL change sets bit 0x4, which reaches both fields through mask 0xc.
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
        // Taking and clearing the flags under the lock means a setter that runs mid-pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mPassword
        androidx.lifecycle.MutableLiveData<java.lang.String> mPassword = this.mPassword;
        // mPassword.getValue()
        java.lang.String mPasswordGetValue = null;
        // mUsername
        androidx.lifecycle.MutableLiveData<java.lang.String> mUsername = this.mUsername;
        // mUsername.getValue()
        java.lang.String mUsernameGetValue = null;
        // mPassword != null
        boolean mPasswordJavaLangObjectNull = false;
        // mUsername != null
        boolean mUsernameJavaLangObjectNull = false;
        // mActualUrl
        androidx.lifecycle.LiveData<java.lang.CharSequence> mActualUrl = this.mActualUrl;
        // mActualUrl != null
        boolean mActualUrlJavaLangObjectNull = false;
        // mActualUrl.getValue()
        java.lang.CharSequence mActualUrlGetValue = null;

        // Mask 0x9 is password (0x1) or full refresh (0x8). After only setPassword the flags are
        // 0x1, so just this branch and the password text update run, while 0xa, 0xc and 0x8 all
        // give zero.
        if ((dirtyFlags & 0x9L) != 0) {

            mPasswordJavaLangObjectNull = (mPassword) != (null);
            if (mPasswordJavaLangObjectNull) {

                mPasswordGetValue = mPassword.getValue();
            }
        }
        // Mask 0xa is username (0x2) or full refresh.
        if ((dirtyFlags & 0xaL) != 0) {

            mUsernameJavaLangObjectNull = (mUsername) != (null);
            if (mUsernameJavaLangObjectNull) {

                mUsernameGetValue = mUsername.getValue();
            }
        }
        // Mask 0xc is actualUrl (0x4) or full refresh; a null LiveData or a null value is passed
        // on as null.
        if ((dirtyFlags & 0xcL) != 0) {

            mActualUrlJavaLangObjectNull = (mActualUrl) != (null);
            if (mActualUrlJavaLangObjectNull) {

                mActualUrlGetValue = mActualUrl.getValue();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // Both fields receive the same URL value, so one URL change updates the password and
            // username fields together.
            fr.pelvero.android.freshrss.utils.WebEditText.setInstanceDomain(this.passwordField, mActualUrlGetValue);
            fr.pelvero.android.freshrss.utils.WebEditText.setInstanceDomain(this.usernameField, mActualUrlGetValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Runs before the watchers are attached below, so on the first pass the initial
            // password is placed in the field before its inverse listener exists.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordField, mPasswordGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the full-refresh bit attaches the two inverse listeners, so they are installed
            // once after invalidateAll rather than on each value change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The adapter's setText leaves the field unchanged when its text already matches, so a
            // value that came from typing is not written back into the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameField, mUsernameGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): password
        flag 1 (0x2L): username
        flag 2 (0x4L): actualUrl
        flag 3 (0x8L): null
    flag mapping end*/
}
