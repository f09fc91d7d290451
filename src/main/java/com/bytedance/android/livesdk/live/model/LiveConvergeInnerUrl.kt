/*
 * Gson-mapped config entry that pairs a key with a request-source string and an inner URL. findUrl
 * reads the LIVE_CONVERGE_DRAW_URLS setting and picks the entry for a room and anchor pair. An
 * exact key match wins over a wildcard match.
 */
package com.bytedance.android.livesdk.live.model

import android.text.TextUtils
import androidx.annotation.Keep
import app.common.util.CollectionUtils2
import app.live.model.UrlUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.google.gson.annotations.SerializedName

@Keep
data class LiveConvergeInnerUrl(
    @SerializedName("key")
    val key: String?,
    @SerializedName("req_from")
    val reqFrom: String?,
    @SerializedName("inner_url")
    val innerUrl: String?,
) {
    /**
     * Both innerUrl and reqFrom must pass UrlUtils.isValidUrl; findUrl does not check this.
     */
    val isValid: Boolean
        get() = UrlUtils.isValidUrl(innerUrl) && UrlUtils.isValidUrl(reqFrom)

    companion object {

        fun findUrl(roomId: String?, anchorId: String?): LiveConvergeInnerUrl? {
            val urls: List<LiveConvergeInnerUrl?>? =
                LiveConfigSettingKeys.LIVE_CONVERGE_DRAW_URLS.getValue()
            if (CollectionUtils2.isListEmpty(urls)
                || TextUtils.isEmpty(roomId) || TextUtils.isEmpty(anchorId)
            ) {
                return null
            }
            // For example, room "123" and anchor "9" give "123_9".
            val key: String = "${roomId}_$anchorId"
            var innerUrl: LiveConvergeInnerUrl? = null
            for (url in urls!!) {
                if (TextUtils.isEmpty(url?.key)) {
                    continue
                }
                // An exact match returns at once, even if a wildcard entry matched earlier.
                if (TextUtils.equals(url?.key, key)) {
                    return url
                }
                // keys may carry a leading or trailing "*" wildcard
                if ((url?.key != null && url.key.startsWith("*") && key.endsWith(url.key.replace("*", ""))) ||
                    (url?.key != null && url.key.endsWith("*") && key.startsWith(url.key.replace("*", "")))
                ) {
                    // replace strips every "*", so against "123_9" the key "*_9" matches by suffix
                    // and "12*" matches by prefix. A later wildcard match overwrites an earlier
                    // one.
                    innerUrl = url
                }
            }
            return innerUrl
        }
    }
}
