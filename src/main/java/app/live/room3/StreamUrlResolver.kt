/*
 * Singleton that derives stream quality keys; each method first returns a PatchProxy result
 * whenever it reports support.
 */
package app.live.room3

import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.StreamUrl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public object StreamUrlResolver {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    public fun pickQualityKey(streamUrl: StreamUrl?, quality: LiveCoreSDKData.Quality, hasPush: Boolean?): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(streamUrl, quality, hasPush), this as Any, changeQuickRedirect, false, 88831
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Without a redirect, the stream URL and push flag are ignored, and the key is simply the
        // quality's sdkKey.
        return quality.sdkKey
    }

    public fun getRoomStreamKey(room: Room, isPush: Boolean = false): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(room, (if (isPush) 1 else 0).toByte()), this as Any, changeQuickRedirect, false, 88830
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Falls back to "origin" when the room has no stream URL or that URL has no default
        // quality key, so the result is never null.
        return room.streamUrl?.multiStreamDefaultQualitySdkKey ?: "origin"
    }
}
