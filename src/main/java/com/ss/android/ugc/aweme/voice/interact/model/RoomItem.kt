/*
 * Gson model for one feed entry, with helpers that read its type code and skylight flag bits.
 */
package com.ss.android.ugc.aweme.voice.interact.model

import androidx.annotation.Keep

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.annotations.SerializedName

@Keep
class RoomItem {

    @SerializedName("type")
    var type: Long = 0

    @SerializedName("rid")
    var rid: String? = null

    @SerializedName("data")
    var room: Room? = null

    @SerializedName("skylight_biz_flag")
    var itemTypeFlag: Long? = null

    @SerializedName("is_ad")
    var isAd: Boolean = false

    @SerializedName("live_status")
    var userLiveStatus: Int = 0

    @SerializedName("is_pseudo_living")
    var isPseudoLiving: Boolean = false

    fun isStartRoom(): Boolean {
        // Any type other than 9 counts as a started room, including the default 0.
        return type != ITEM_TYPE_NOT_START_ROOM_LIST.toLong()
    }

    fun isRecentlyWatch(): Boolean {
        // A null flag value counts as 0, so both flag checks then return false; flags 3 (0b11)
        // make both checks true, and 2 makes only this one true.
        return (itemTypeFlag ?: 0L) and RECENTLY_WATCHED_FLAG != 0L
    }

    fun isTopUserLive(): Boolean {
        return (itemTypeFlag ?: 0L) and TOP_USER_LIVE_FLAG != 0L
    }

    companion object {
        const val ITEM_TYPE_NOT_START_ROOM_LIST = 9
        const val RECENTLY_WATCHED_FLAG = 0b0010L
        const val TOP_USER_LIVE_FLAG = 0b0001L
    }
}
