package fr.pelvero.android.freshrss.store.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.database.models.Account

/**
 * The stored account (null while there is none), for the drawer's header and the last-refresh text.
 */
class AccountVM : ViewModel() {
    val account: LiveData<Account?> = Store.accountLiveData
}
