/*
 * Prefixes messages and forwards them with a fixed tag to RoomParamsReporter at info, warn, debug
 * or error level, or sends throwables to LogUtils. formatMessage joins the prefix and the message
 * with a space. info, warn, error(Throwable) and formatMessage offer the call to PatchProxy first,
 * while debug, skip and error(String) do not.
 */
package app.live.stats

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The prefix constructor parameter is shadowed by the property of the same name declared below.
 */
class TaggedLogger(val tag: String, prefix: String?) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Falls back to the instance hash in hex when no prefix is given
    val prefix: String = prefix ?: "[" + Integer.toHexString(hashCode()) + "]"

    fun info(msg: String) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 80122).isSupported) return
        RoomParamsReporter.getInstance().reportInfo(tag, formatMessage(msg))
    }

    fun warn(msg: String) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 80123).isSupported) return
        RoomParamsReporter.getInstance().reportWarn(tag, formatMessage(msg))
    }

    fun debug(msg: String) {
        RoomParamsReporter.getInstance().reportDebug(tag, formatMessage(msg))
    }

    /**
     * Reports at warn level, like warn, but without the PatchProxy step.
     */
    fun skip(msg: String) {
        RoomParamsReporter.getInstance().reportWarn(tag, formatMessage(msg))
    }

    fun error(msg: String) {
        RoomParamsReporter.getInstance().reportError(tag, formatMessage(msg))
    }

    fun error(t: Throwable) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 80120).isSupported) return
        // Passes the raw prefix, not formatMessage output, alongside the throwable.
        LogUtils.errorWithThrowable(tag, prefix, t)
    }

    /**
     * Example: with no prefix given and an instance hash of 0x1a2b, formatMessage("start") yields
     * "[1a2b] start".
     */
    fun formatMessage(msg: String): String {
        val patch = PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 80125)
        if (patch.isSupported) return patch.result as String
        return "$prefix $msg"
    }
}
