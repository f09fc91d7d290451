package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/**
 * One page of a teen channel's album feed: the cards, the list and card cursors for the next
 * page, and has_more (1 while more pages follow).
 */
@Keep
class AlbumFeedResponse : BaseResponse() {
    @SerializedName("feed_cards")
    var feedCards: List<GeneralCard> = mutableListOf()
    @SerializedName("cursor")
    var cursor: Long = 0
    @SerializedName("card_cursor")
    var cardCursor: Long = 0
    @SerializedName("has_more")
    var hasMore: Int = 0
}
