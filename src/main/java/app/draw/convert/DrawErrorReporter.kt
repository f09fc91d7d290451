/*
 * Reports draw-game failures: the two entry points turn any Throwable into an Exception and pass a
 * fixed state code to reportDrawError, which adds the current room and anchor ids and sends one
 * map to two reporters.
 */
package app.draw.convert

import app.monitor.MonitorReporter
import app.core.ServiceLocator
import app.live.stats.RoomParamsReporter
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdkapi.depend.live.ILiveRoomService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DrawErrorReporter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun reportDrawError(currentState: Int, exception: Exception) {
        if (!PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(currentState), exception), this, changeQuickRedirect, false, 57269).isSupported) {
            val extras = HashMap<String, Any>()
            extras["state"] = currentState
            val service: IRoomService? = ServiceLocator.getService(IRoomService::class.java)
            // With no room service or no current room, the safe-call chain gives null and toString
            // stores the text "null", so the key is still set.
            extras["room_id"] = service?.currentRoom?.id.toString()
            val service2: IRoomService? = ServiceLocator.getService(IRoomService::class.java)
            extras["anchor_id"] = service2?.currentRoom?.ownerUserId.toString()
            extras["error"] = exception
            MonitorReporter.report("garvinia_draw_something_error", 15, extras)
            RoomParamsReporter.getInstance().reportInfoMap("ttvlive_gameplay", extras)
        }
    }

    /** An error while reading or drawing the guess-draw data; reported with state -1. */
    fun onDrawError(throwable: Throwable?) {
        // A Throwable that is not an Exception, such as an Error, becomes the cause of a new
        // Exception; null gives an Exception with no cause.
        reportDrawError(-1, throwable as? Exception ?: Exception(throwable))
    }

    /** The start-game animation failed to load; reported with state 1, the start animation's. */
    fun onStartAnimationError(throwable: Throwable?) {
        reportDrawError(1, throwable as? Exception ?: Exception(throwable))
    }
}
