/*
 * Immutable duration and timestamp pair; toString and hashCode first ask PatchProxy for a result,
 * while equals stays the generated one.
 */
package app.live.config2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class LocalProgress(
    val duration: Long,
    val ts: Long
) {
    override fun toString(): String {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 81635)
        return if (patch.isSupported) {
            patch.result as String
        } else {
            "LocalProgress(duration=$duration, ts=$ts)"
        }
    }

    /**
     * The fallback combines both fields, so equal values share a hash: duration 1 and ts 2 give
     * 1*31+2 = 33.
     */
    override fun hashCode(): Int {
        return PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            81633
        ).takeIf { it.isSupported }?.run { result as Int } ?: (duration.hashCode() * 31 + ts.hashCode())
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
