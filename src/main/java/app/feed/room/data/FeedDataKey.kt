package app.feed.room.data

/**
 * The key of one list of the live feed, as its data sources, caches and sessions are looked up:
 * its label (the feed's style, source or event, e.g. "video" or "drawer_chosen"), its url (the
 * feed's request path with its query, whose "style" parameter orders the items) and its id (the
 * tab's id, or the stamp of the list). Keys with the same three parts name the same list.
 */
class FeedDataKey(
    @JvmField val label: String?,
    @JvmField val url: String?,
    @JvmField val id: Long
) {
    /** The label, as the repositories compare the page type ("drawer_chosen" ...). */
    @JvmField
    val pageType: String? = label

    /** The id, as the drawer finds the tab the list belongs to. */
    @JvmField
    val tabKey: Long = id

    override fun equals(other: Any?): Boolean =
        other is FeedDataKey && label == other.label && url == other.url && id == other.id

    override fun hashCode(): Int = ((label?.hashCode() ?: 0) * 31 + (url?.hashCode() ?: 0)) * 31 + id.hashCode()

    override fun toString(): String = "FeedDataKey(label=$label, url=$url, id=$id)"

    companion object {
        @JvmStatic
        fun create(label: String?, url: String?, id: Long): FeedDataKey = FeedDataKey(label, url, id)
    }
}
