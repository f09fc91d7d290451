/*
 * Decodes a protobuf message with game data for a live room: an int flag at tag 1, then a game id
 * and a game name as strings at tags 2 and 3, with other tags skipped. The setters are private, so
 * outside code gets values only from this reader constructor or from Gson, which writes fields
 * directly.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import com.google.gson.annotations.SerializedName

@Keep
class GameCPData : ProtoMessage {
    /**
     * 直播间是否是甲方直播间
     */
    @SerializedName("is_live_a_promoted_a")
    var isAPromotedA: Int = 0
        /**
         * The companion constants give 1, 2 and 0 as the expected values, but the decoder stores
         * whatever int arrives without a range check. Callers should compare against the constants
         * rather than assume only those three occur.
         */
        private set

    @SerializedName("game_id")
    var gameId: String? = null
        private set

    @SerializedName("game_name")
    var gameName: String? = null
        private set

    constructor()

    constructor(reader: ProtoReader2) : this() {
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag == -1) break
            when (nextTag) {
                1 -> {
                    isAPromotedA = ProtoHelper.readInt32(reader)
                }
                2 -> {
                    gameId = ProtoHelper.readString(reader)
                }
                3 -> {
                    gameName = ProtoHelper.readString(reader)
                }
                else -> {
                    ProtoHelper.skipField(reader)
                }
            }
        }
        reader.endMessage(token)
    }

    companion object {
        /**
         * 非甲方直播间
         */
        const val GAME_CP_DATA_NOT_A_PROMOTED_A = 2

        /**
         * 甲方直播间
         */
        const val GAME_CP_DATA_IS_A_PROMOTED_A = 1

        /**
         * 未知类型
         */
        const val GAME_CP_DATA_UNKNOWN = 0
    }
}
