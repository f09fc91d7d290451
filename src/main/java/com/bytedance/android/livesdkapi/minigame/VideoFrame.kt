/*
 * Describes one video frame: its size, an integer color format, a timestamp and the pixel bytes in
 * a ByteBuffer. Equality, hashing and printing first go through the Robust PatchProxy hook in the
 * companion. When that hook does not claim the call, they use all five fields. The fields have no
 * @SerializedName, so Gson would use the property names as keys.
 */
package com.bytedance.android.livesdkapi.minigame

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable
import java.nio.ByteBuffer

@Keep
data class VideoFrame(var width: Int = 0,
                      var height: Int = 0,
                      var colorFormat: Int = 0,
                      var timestamp: Long = 0L,
                      var data: ByteBuffer) :
        Serializable {
    companion object {
        // Robust hot-patch hook
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this,
                VideoFrame.Companion.changeQuickRedirect, false, 89979)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) {
            return true
        }
        var result: Boolean
        if (other is VideoFrame) {
            val frame = other
            // ByteBuffer equality compares only the bytes between position and limit. Two frames
            // can therefore stop being equal when either buffer is read or repositioned, even if
            // the bytes are unchanged.
            if ((this.width == frame.width) && (this.height == frame.height) && (this.colorFormat == frame.colorFormat) && (this.timestamp == frame.timestamp) && (this.data == frame.data)) {
                result = true
                return result
            }
        }
        result = false
        return result
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this,
                VideoFrame.Companion.changeQuickRedirect, false, 89978)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            // Example: width 2, height 3, colorFormat 0, timestamp 0 gives ((65*31)*31)*31 =
            // 1936415 plus data.hashCode(). That last term also depends on the buffer's remaining
            // bytes.
            31 * (31 * (31 * (31 * this.width
                    + this.height)
                    + this.colorFormat)
                    + (this.timestamp xor (this.timestamp ushr 32)).toInt()) + this.data.hashCode()
        }
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this,
                VideoFrame.Companion.changeQuickRedirect, false, 89980)
        return if (proxy.isSupported) {
            proxy.result as String
        } else {
            "VideoFrame(width=" + this.width + ", height=" + this.height + ", colorFormat=" + this.colorFormat + ", timestamp=" + this.timestamp + ", data=" + this.data + ")"
        }
    }
}
