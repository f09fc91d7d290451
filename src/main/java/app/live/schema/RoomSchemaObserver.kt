/*
 * Room listener that, once the room is entered, acts on the schema string carried in the session's
 * enter parameters. onEnterRoom reads enterRoomHandleSchema from the RoomSession, parses it to a
 * Uri and passes it with the session context to the live service. It then removes the schema key
 * from the args Bundle. The other callbacks only offer patch points and otherwise do nothing or
 * return null, false or a fixed name.
 */
package app.live.schema

import android.net.Uri
import android.os.Bundle
import live.room.enter.RoomSession
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room3.LiveServiceProvider
import app.live.model3.EnterExtra
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import live.util2.LiveUtils

open class RoomSchemaObserver(val roomSession: RoomSession, val args: Bundle) : LiveRoomListener {
    override fun getPageName(): String? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 40721)
        if (result.isSupported) {
            return result.result as String?
        }
        return null
    }

    /**
     * Returns the class name as a fixed string, not derived from any room.
     */
    override fun getRoomId(): String {
        return "RoomSchemaObserver"
    }

    /**
     * Null unless a patch supplies a map; getExtras behaves the same way.
     */
    override fun getArgs(): Map<String, Any?>? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 40713)
        if (result.isSupported) {
            return result.result as Map<String, Any?>?
        }
        return null
    }

    override fun getExtras(): Map<String, Any?>? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 40714)
        if (result.isSupported) {
            return result.result as Map<String, Any?>?
        }
        return null
    }

    override fun isSilent(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 40722)
        return if (result.isSupported) result.result as Boolean else false
    }

    override fun onRoomInfo(room: Room) {
        if (PatchProxy.proxy(arrayOf<Any>(room), this, changeQuickRedirect, false, 40723).isSupported) {
            return
        }
        // Keeps the behavior inherited from LiveRoomListener unless a patch replaces it.
        super.onRoomInfo(room)
    }

    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        if (PatchProxy.proxy(arrayOf<Any>(room, enterExtra), this, changeQuickRedirect, false, 40720).isSupported) {
            return
        }
        // This inner patch point can take over the schema step on its own, apart from the one that
        // guards the method.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 40719).isSupported) {
            // Logged before the null check, so a missing schema is logged as well.
            LiveUtils.logInfo("schema=", roomSession.enterParams.enterRoomHandleSchema, "1111111")
            val schema = roomSession.enterParams.enterRoomHandleSchema
            if (schema != null) {
                // If no live service is returned, the schema goes unhandled, yet the key below is
                // still removed.
                LiveServiceProvider.getLiveService()?.handleSchema(roomSession.context, Uri.parse(schema))
                // The Bundle is the one passed to the constructor, so the caller's Bundle loses
                // this key too and later reads of it no longer find it.
                args.remove("extra_live_enter_room_handle_schema")
            }
        }
    }

    override fun onPreEnterRoom() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 40717).isSupported) {
            return
        }
    }

    override fun onRoomReady() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 40716).isSupported) {
            return
        }
    }

    override fun onOrientationChange(newState: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(newState), this, changeQuickRedirect, false, 40715).isSupported) {
            return
        }
    }

    override fun onEndRoom(endType: Long, endTime: Long, isMultiRoom: Boolean, roomParam: Room?, error: EndRoomInfo, reason: EndReason) {
        // The Boolean goes to the patch proxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>(endType, endTime, (if (isMultiRoom) 1 else 0).toByte(), roomParam, error, reason), this, changeQuickRedirect, false, 40718).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
