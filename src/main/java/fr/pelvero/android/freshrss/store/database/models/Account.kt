package fr.pelvero.android.freshrss.store.database.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import java.util.concurrent.atomic.AtomicReference

import org.joda.time.DateTime
import org.joda.time.LocalDateTime

/**
 * Model representing a FreshRSS account.
 *
 * By design, the app only support having ONE account to avoid complexity.
 */
@Entity(tableName = "accounts")
data class Account(

	/**
	 * SID is the auth token returned by the server API.
	 */
	val SID: String,

	/**
	 * Auth is the auth token returned by the server API.
	 */
	val Auth: String,

	/**
	 * Main account identifier.
	 * Used to identify the user within the app.
	 */
	val login: String = "default_user",

	/**
	 * Account information. Store the url of the FreshRSS server.
	 * For example "localhost/" or "http://www.example.com"
	 */
	val serverInstance: String = "",

	/**
	 * Account information. Store number of unread articles for the user.
	 */
	val unreadCount: Int = 0,

	/**
	 * Account information. Store the date when articles hast last been fetched.
	 */
	val lastFetchDate: DateTime = DateTime(0)
) {

	/**
	 * Unique ID for database use.
	 * Since the app is designed to use only one account for the user, an id is not
	 * very useful. Still it is needed for some mandatory database operations.
	 * The setter ignores its value: the id always stays 1.
	 */
	@PrimaryKey(autoGenerate = false)
	var id: Int = 1
		set(_) {}

	/**
	 * Token needed for some operation (e.g. post request to mark an Article as read).
	 */
	@Ignore
	private val mWriteToken = AtomicReference("")

	/**
	 * Since the write token needs to be refreshed by querying the server, the app keeps
	 * track of the birth day of the token to decide when it needs to be renewed.
	 */
	@Ignore
	private var writeTokenBirth = AtomicReference(LocalDateTime(0))

	/**
	 * Property accessor and mutator. Mutating actually also sets the birthday
	 * to the current date.
	 */
	var writeToken: String
		get() = mWriteToken.get()
		set(value) {
			// Any assignment, even of the same token, restarts the 30-minute validity window.
			mWriteToken.set(value)
			// The birth is set after the token, so a reader in between sees the new token with the
			// old birth and may renew it once more.
			writeTokenBirth.set(LocalDateTime.now())
		}

	/**
	 * Check whether the write token must be renewed.
	 * Tokens are valid for 30 minutes. The app will consider them as such.
	 */
	fun isWriteTokenExpired(): Boolean {
		// A blank token is always expired. An unset birth stays at LocalDateTime(0), which is
		// always past the limit. Example: a token set at 10:00 is expired from just after 10:30.
		return writeToken.isBlank() ||
				writeTokenBirth.get().isBefore(LocalDateTime.now().minusMinutes(30))
	}
}
