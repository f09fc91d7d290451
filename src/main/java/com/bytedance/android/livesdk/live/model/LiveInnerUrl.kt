/*
 * Gson-mapped entry linking a key to a request source and an inner URL. findUrl selects the entry
 * for a room and anchor from the LIVE_DRAW_URLS setting. It returns null when the list, roomId or
 * anchorId is empty.
 */
package com.bytedance.android.livesdk.live.model

import android.text.TextUtils
import androidx.annotation.Keep
import app.common.util.CollectionUtils2
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.google.gson.annotations.SerializedName

@Keep
data class LiveInnerUrl(
    @SerializedName("key")
    val key: String?,
    @SerializedName("req_from")
    val reqFrom: String?,
    @SerializedName("inner_url")
    val innerUrl: String?
) {
    companion object {

        fun findUrl(roomId: String?, anchorId: String?): LiveInnerUrl? {
            val urls: List<LiveInnerUrl?>? = LiveConfigSettingKeys.LIVE_DRAW_URLS.getValue()
            if (CollectionUtils2.isListEmpty(urls) || 
                TextUtils.isEmpty(roomId) || TextUtils.isEmpty(anchorId)
            ) {
                return null
            }
            // Room "123" with anchor "9" yields "123_9".
            val key: String = "${roomId}_$anchorId"
            var result: LiveInnerUrl? = null
            
            for (url in urls!!) {
                if (TextUtils.isEmpty(url?.key)) {
                    continue
                }
                // The first exact key match ends the search and overrides any wildcard result.
                if (TextUtils.equals(url?.key, key)) {
                    return url
                }
                // keys may carry a leading or trailing "*" wildcard
                if (url?.key != null && url.key.startsWith("*") && key.endsWith(url.key.replace("*", ""))
                    || url?.key != null && url.key.endsWith("*") && key.startsWith(url.key.replace("*", ""))
                ) {
                    // With no exact match, the last wildcard entry in list order is returned, for
                    // example "*_9" or "12*" for "123_9".
                    result = url
                }
            }
            return result
        }
    }
}
