/*
 * Thin logging wrappers that prefix each tag with "[GIFT_MSG_MAIN]" and forward to LogUtils at
 * error, info or debug level. Each method first passes its arguments to PatchProxy, and when that
 * call is supported the log line is skipped entirely.
 */
package app.gift.message3

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GiftMsgLog {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun logError(tag: String, msg: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    tag,
                    msg
                ), null as Any?, changeQuickRedirect as ChangeQuickRedirect?, true as Boolean, 66536
            ).isSupported
        ) {
            return
        }
        // Tag and prefix are joined with no separator, so tag "Send" becomes
        // "[GIFT_MSG_MAIN]Send". msg may be null and is passed on unchanged.
        LogUtils.error("[GIFT_MSG_MAIN]" + tag, msg)
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    tag,
                    msg
                ), null as Any?, changeQuickRedirect as ChangeQuickRedirect?, true as Boolean, 66535
            ).isSupported
        ) {
            return
        }
        LogUtils.info("[GIFT_MSG_MAIN]" + tag, msg)
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    tag,
                    msg
                ), null as Any?, changeQuickRedirect as ChangeQuickRedirect?, true as Boolean, 66537
            ).isSupported
        ) {
            return
        }
        LogUtils.debug("[GIFT_MSG_MAIN]" + tag, msg)
    }
}
