/*
 * Binds an AccountVM to the drawer header so that the user line shows the login of the account the
 * view model holds. setAccountVM sets dirty bit 0x2, a change reported by the observed
 * LiveData<Account> sets 0x1, and invalidateAll sets 0x4. Any of these makes executeBindings
 * reread the chain and rewrite the user text. executeBindings also re-registers local field 0 on
 * the current LiveData, which is how later account changes reach onFieldChange.
 */
package fr.pelvero.android.freshrss.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.store.database.models.Account;
import fr.pelvero.android.freshrss.store.viewmodels.AccountVM;

@SuppressWarnings("unchecked")
public class NavigationDrawerHeaderBindingImpl extends NavigationDrawerHeaderBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The logo and title carry no bindings, so they are mapped to slots 2 and 3 by id; the root
    // (slot 0) and the user text (slot 1) are found through their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.navigation_header_container_logo, 2);
    sViewsWithIds.put(R.id.navigation_header_container_title, 3);
  }
  @NonNull
  private final RelativeLayout rootRelativeLayout;

  public NavigationDrawerHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
  @NonNull View root) {
    // The array has 4 slots: 0 is the root RelativeLayout, 1 the user text, 2 the logo and 3 the
    // title, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private NavigationDrawerHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // One local field, the account LiveData, which executeBindings registers as field 0.
      super(bindingComponent, root, 1
      , (ImageView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[1]
      );
    this.rootRelativeLayout = (RelativeLayout) bindings[0];
    this.rootRelativeLayout.setTag(null);
    // Only the tag-mapped views have their tags cleared; the logo and title were found by id.
    this.navigationHeaderContainerUser.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone falls within the 0x7 mask, so a full rebind walks the account chain even
        // before any view model is set.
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
    // Only the accountVM variable id is accepted; any other id returns false and changes nothing.
    if (fr.pelvero.android.freshrss.BR.accountVM == variableId) {
      setAccountVM((AccountVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAccountVM(@Nullable AccountVM AccountVM) {
    this.mAccountVM = AccountVM;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // mAccountVM is already assigned, so listeners notified here read the new value through
    // getAccountVM.
    notifyPropertyChanged(fr.pelvero.android.freshrss.BR.accountVM);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is only ever registered with the account LiveData in executeBindings,
        // which is what this cast relies on.
        return onChangeAccountVMAccount((LiveData<Account>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAccountVMAccount(LiveData<Account> AccountVMAccount, int fieldId) {
    // Only BR._all is handled, and the true result tells the base class that a change arrived and
    // the binding needs another pass.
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
      // Copying and clearing under the lock keeps bits set by a concurrent change for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<Account> accountVMAccount = null;
    String accountLogin = null;
    AccountVM accountVM = mAccountVM;
    Account accountVMAccountGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {
      if (accountVM != null) {
        // read accountVM.account
        accountVMAccount = accountVM.getAccount();
      }
      // Called even when accountVMAccount is null, so field 0 always tracks the LiveData of the
      // current view model, or nothing when there is none.
      updateLiveDataRegistration(0, accountVMAccount);
      if (accountVMAccount != null) {
        // read accountVM.account.getValue()
        accountVMAccountGetValue = accountVMAccount.getValue();
      }
      // Each link in the chain is null-checked: with no view model, no LiveData or no current
      // Account, accountLogin stays null and that null is what gets written.
      if (accountVMAccountGetValue != null) {
        // read accountVM.account.getValue().login
        accountLogin = accountVMAccountGetValue.getLogin();
      }
    }

    if ((dirtyFlags & 0x7L) != 0) {
      // Example: setting a view model gives flags 0x2, and a new Account from the LiveData gives
      // 0x1; both pass the 0x7 mask, so the login is read again and written here.
      TextViewBindingAdapter.setText(this.navigationHeaderContainerUser, accountLogin);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
