/*
 * Reports one lifecycle step as a "room_enter" event with state "running", using the caller's
 * session id as business id. logRoomEnter stops early unless the config flag is on, the
 * LifecycleInfo is non-null and not silent, and its page name is non-empty. isLogEnabled shares
 * that same flag with RoomTaskLogger.
 */
package app.room.log

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.logsdk.format.Spm
import g.a.a.n.a.lifecycle.LifecycleInfo
import g.a.a.n.util.report
import app.common.util.LocalTestUtils
import app.logging.LogUtils

object RoomEnterLogger {
    /**
     * Read once, when the object is first used, so later changes to the setting are not seen.
     */
    private val roomLogEnabled = LiveConfigSettingKeys.LIVE_ROOM_ENTER_LOG.value

    fun logRoomEnter(lifecycleInfo: LifecycleInfo?, extra: Map<String, Any>, sessionId: String) {
        val logEnabled = isLogEnabled()
        if (!logEnabled) {
            return
        }
        if (lifecycleInfo?.isSilent() != false) {
            return
        }
        val pageName = lifecycleInfo.getPageName()
        if (pageName.isNullOrEmpty()) {
            return
        }
        var spm: Spm = com.bytedance.android.logsdk.format.Spm.obtain(pageName)
        val args: MutableMap<String, Any> = HashMap()
        if (extra.isNotEmpty()) {
            args.putAll(extra)
        }
        // Lifecycle args are added after extras, so the lifecycle value wins on a shared key:
        // extras {a=1} with args {a=2} reports a=2. An IllegalStateException from getArgs is only
        // logged, and the event is still sent.
        try {
            @Suppress("UNCHECKED_CAST")
            val infoArgs: Map<String, Any>? = lifecycleInfo.getArgs() as Map<String, Any>?
            if (infoArgs != null) {
                args.putAll(infoArgs)
            }
        } catch (exception: IllegalStateException) {
            LogUtils.warnThrowable("", exception)
        }
        spm.args(args)
        if (LocalTestUtils.isLocalTest2()) {
            spm.addArg("name", lifecycleInfo.javaClass.simpleName)
        }
        spm.addArg("state", "running")
            .businessId(sessionId)
            .report("room_enter")
    }

    fun isLogEnabled(): Boolean {
        return roomLogEnabled
    }
}
