package fr.pelvero.android.freshrss.store.database.models

import android.net.Uri

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import fr.pelvero.android.freshrss.BR
import fr.pelvero.android.freshrss.store.api.models.ContentItem
import fr.pelvero.android.freshrss.store.api.models.Href
import fr.pelvero.android.freshrss.utils.firstOrElse

import java.util.concurrent.atomic.AtomicBoolean

import org.joda.time.LocalDateTime

/**
 * Represent an article in the [FreshRSSDabatabase].
 * Several info like if read and if favorite is included, as well as a scroll information.
 *
 * Keep in mind that not all info is present depending on the DAO used to fetch the Article,
 * for example, [content] may not be instantiated in the list view.
 */
@Entity(tableName = "articles")
data class Article(

	/** The id uniquely identifying the article. */
	@PrimaryKey @ColumnInfo(name = "id") val id: String,

	/** The article title. */
	@ColumnInfo(name = "title") val title: String,

	/** The article url. */
	@ColumnInfo(name = "href") val href: String,

	/** The article author. */
	@ColumnInfo(name = "author") val author: String,

	/** The article content. */
	@ColumnInfo(name = "content") val content: String,

	/** FreshRSS information about the source containing this article. */
	@ColumnInfo(name = "streamId") val streamId: String,

	/** Status of the article read-status. Default is READ. */
	@ColumnInfo(name = "readStatus") val readStatus: ReadStatus = ReadStatus.READ,

	/** Status of the article favorite-status. Default is NOT FAVORITE. */
	@ColumnInfo(name = "favorite") val favorite: FavoriteStatus = FavoriteStatus.NOT_FAVORITE,

	/** The date when the article has been crawled by the server. */
	@ColumnInfo(name = "crawled") val crawled: LocalDateTime = LocalDateTime(0),

	/** The date when the article has been published. */
	@ColumnInfo(name = "published") val published: LocalDateTime = LocalDateTime(0),

	/** The current scroll position of the user. */
	@ColumnInfo(name = "scrollPosition") val scrollPosition: Int = 0
) : BaseObservable() {

	/**
	 * Parsed once from href; fromContentItem passes an empty href when there is no link.
	 */
	@Ignore
	val url: Uri = Uri.parse(href)

	/**
	 * Flag for UI use. If true, then a request for marking this article as (un)read is
	 * currently ongoing.
	 */
	@Ignore
	private val mReadStatusRequestOnGoing: AtomicBoolean = AtomicBoolean(false)
	/**
	 * Both request flags are declared in the class body, so they are not part of equals, hashCode
	 * or copy; a copy starts with both false.
	 */
	@get:Bindable
	var readStatusRequestOnGoing: Boolean
		get() = mReadStatusRequestOnGoing.get()
		set(status) {
			// The value is stored before notifying, so bound views reading the getter see the new
			// state.
			mReadStatusRequestOnGoing.set(status)
			notifyPropertyChanged(BR.readStatusRequestOnGoing)
		}

	/**
	 * Flag for UI use. If true, then a request for marking this article as (un)favorite
	 * is currently ongoing.
	 */
	@Ignore
	private val mFavoriteRequestOnGoing: AtomicBoolean = AtomicBoolean(false)
	@get:Bindable
	var favoriteRequestOnGoing: Boolean
		get() = mFavoriteRequestOnGoing.get()
		set(status) {
			mFavoriteRequestOnGoing.set(status)
			notifyPropertyChanged(BR.favoriteRequestOnGoing)
		}

	companion object {
		const val ARTICLE_ID_PREFIX = "tag:google.com,2005:reader/item/"

		/**
		 * Convert a [ContentItem] into [Article].
		 */
		fun fromContentItem(item: ContentItem): Article {
			// Only the first alternate link is kept. readStatus and favorite keep their defaults,
			// READ and NOT_FAVORITE, whatever the item holds.
			return Article(item.id, item.title, item.alternate
					.firstOrElse(Href("")).href, item.author, item.summary.content,
					item.origin.streamId, crawled = item.crawled, published = item.published,
					scrollPosition = 0)
		}
	}
}
