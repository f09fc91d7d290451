/*
 * Formats room data sync messages as "key|version.N" text; a null single message gives the literal
 * text "null".
 */
package com.ss.ugc.live.sdk.message.wrsc.utils

import android.text.TextUtils
import com.ss.ugc.live.sdk.message.wrsc.WRDSMessage
import com.ss.ugc.live.sdk.message.wrsc.data.WebcastRoomDataSyncMessage

object WrdsUtils {

    @JvmStatic
    fun retrieveWrdsKeyInfo(message: WebcastRoomDataSyncMessage?): String {
        if (null == message) {
            return "null"
        }
        return "${message.syncKey}|version.${message.version}"
    }

    @JvmStatic
    fun retrieveWrdsKeyInfo(message: WRDSMessage?): String {
        // Pairs are joined by commas, for example "a|version.3,b|version.5"; a null message or a
        // null map gives an empty string.
        val list = message?.roomDataSyncs?.map { (key, u) ->
            "$key|version.${u.version}"
        } ?: emptyList()
        return TextUtils.join(",", list)
    }
}
