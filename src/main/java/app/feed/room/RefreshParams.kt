package app.feed.room

/**
 * What a feed refresh tells the server: whether it is the feed's first request and the viewer's
 * home city (its code, 0 when not set), sent as is_first_req / hometown_city_code, and the
 * location string of the entry (a non-empty one asks the request to carry the location).
 */
class RefreshParams(
    @JvmField var isFirstRequest: Boolean = false,
    @JvmField var hometownCityCode: Long = 0L,
    @JvmField var location: String? = null
)
