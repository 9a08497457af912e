package fr.pelvero.android.freshrss.store.database.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Flowable

@Dao
interface AccountsDAO {

	@Query("SELECT * FROM accounts")
	fun getAccount(): Flowable<List<Account>>

	/**
	 * A negative count is left as it is rather than moved toward zero.
	 */
	@Query("UPDATE accounts SET unreadCount = CASE WHEN unreadCount >= 0 " +
			"THEN unreadCount + 1 ELSE unreadCount END WHERE id = :id")
	fun incrementUnreadCount(id: Int)

	/**
	 * The count never drops below zero; decrementing at 0 keeps 0.
	 */
	@Query("UPDATE accounts SET unreadCount = CASE WHEN unreadCount > 0 THEN unreadCount - 1 ELSE " +
			"unreadCount END WHERE id = :id")
	fun decrementUnreadCount(id: Int)

	/**
	 * Since id is always 1, inserting replaces the single account row.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insert(account: Account)

	/**
	 * Other account columns are left untouched.
	 */
	@Update(entity = Account::class)
	suspend fun updateLastFetchDate(accountLastFetchDateUpdate: AccountLastFetchDateUpdate)

	/**
	 * Update the unread count value for the id [id] account in database.
	 * Negative values are ignored (example: Google Reader server return a negative
	 * value when the account is synced for the very first time).
	 */
	@Query("UPDATE accounts SET unreadCount = :unreadCount " +
			"WHERE id = :id " +
			"AND :unreadCount >= 0")
	fun updateUnreadCount(id: Int, unreadCount: Int)
}
