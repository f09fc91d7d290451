/*
 * Holds an album id and an optional episode id for a video-info query. Equality, hashing and
 * toString are spelled out by hand, and each can be replaced by a patch through the companion
 * redirect field.
 */
package app.theater.episode

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class SimpleQueryVideoInfoRequest(
    val albumId: String,
    val episodeId: String = ""
) {
    /**
     * When a patch supports this call, its Boolean result is returned and the field comparison is
     * skipped.
     */
    public override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this,
            changeQuickRedirect, false, 140845)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The same reference is equal. Otherwise the other object must be a
        // SimpleQueryVideoInfoRequest whose album and episode ids both match.
        if (this !== other) {
            if (other is SimpleQueryVideoInfoRequest) {
                return this.albumId == other.albumId && this.episodeId == other.episodeId
            } else {
                return false
            }
        } else {
            return true
        }
    }
    public override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this,
            changeQuickRedirect, false, 140844)
        if (result.isSupported) {
            return (result.result) as Int
        } else {
            var hash: Int = this.albumId.hashCode()
            // For example, album "a" (97) and episode "b" (98) give 97*31+98 = 3105.
            hash = hash * 31 + this.episodeId.hashCode()
            return hash
        }
    }
    public override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this,
            changeQuickRedirect, false, 140846)
        if (result.isSupported) {
            return ((result.result) as String)
        } else {
            // Both ids are appended as they stand, with no quoting.
            val builder: java.lang.StringBuilder = StringBuilder().append("SimpleQueryVideoInfoRequest(albumId=")
            return builder.append(this.albumId)
                .append(", episodeId=").append(this.episodeId)
                .append(')').toString()
        }
    }

    public companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
