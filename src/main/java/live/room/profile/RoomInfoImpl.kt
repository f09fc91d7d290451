/*
 * Exposes read-only facts about a live Room through RoomInfoProvider, with a fallback value for
 * each one when no room is set. Each getter first offers the call to a patch hook and returns the
 * patch's result when it handles the call. Otherwise it reads the current room field, so assigning
 * a new room changes later reads. The id is the exception: it goes through roomIdLazy, whose value
 * comes from RoomIdSupplier reading owner.room. Mic-room status is the only value asked of another
 * service, looked up through ServiceLocator.
 */
package live.room.profile

import app.core.ServiceLocator
import app.live.model3.LiveMode
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.CoroutineUtils

class RoomInfoImpl (override var room: Room? = null): RoomInfoProvider {

    /**
     * Built once per instance with a supplier bound to this object, not to the room value held at
     * construction time.
     */
    private val roomIdLazy = CoroutineUtils.createLazy(RoomIdSupplier(this))

    override val id:Long get() {
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39566)
        if (redirect.isSupported) {
            return redirect.result as Long
        }

        return roomIdLazy.value
    }

    override val requestId: String get() {
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39565)
        if (redirect.isSupported) {
            return redirect.result as String
        }

        // A missing room or a missing request id both yield an empty string.
        return room?.requestId?:""
    }

    override val autoCover: Long? get() {
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39563)
        if (redirect.isSupported) {
            return redirect.result as Long?
        }

        return room?.autoCover
    }

    override val isMicRoom: Boolean get()= run{
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39568)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }

        // False when there is no IMicRoomService or it returns null; the room, possibly null, is
        // passed to the service as is.
        return ServiceLocator.getService(IMicRoomService::class.java)?.isMicRoom(room)?:false
    }

    val roomLayout: Int get() = run {
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39571)
        if (redirect.isSupported) {
            return redirect.result as Int
        }

        // Not part of RoomInfoProvider; the room's layout value is narrowed with toInt, and no
        // room gives 0.
        return room?.roomLayout?.toInt()?:0
    }

    override val labels: String get() = run{
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39562)
        if (redirect.isSupported) {
            return redirect.result as String
        }

        return room?.labels?:""
    }

    override val owner:User? get(){
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39567)
        if (redirect.isSupported) {
            return redirect.result as User?
        }

        return room?.owner
    }
    override val ownerUserId: Long get() = run{
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39564)
        if (redirect.isSupported) {
            return redirect.result as Long
        }

        // Without a room the owner id is 0L.
        return room?.ownerUserId?:0L
    }

    override val isMediaRoom: Boolean get() = run{
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39561)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }

        return room?.isMediaRoom?:false
    }

    override val roomAuthStatus: RoomAuthStatus? get() = run {
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39569)
        if (redirect.isSupported) {
            return redirect.result as RoomAuthStatus?
        }

        return room?.roomAuthStatus
    }

    override val streamType: LiveMode? get() = run{
        val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39570)
        if (redirect.isSupported) {
            return redirect.result as LiveMode?
        }

        return room?.streamType
    }



    /** 懒加载房间 id，无房间时为 0 */
    private class RoomIdSupplier(private val owner: RoomInfoImpl) : () -> Long {

        companion object {
            private var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Reads owner.room at the moment it is invoked and falls back to 0 when no room is set.
         */
        override fun invoke(): Long {
            val redirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39560)
            if (redirect.isSupported) {
                return redirect.result as Long
            }

            return owner.room?.id ?: 0
        }
    }


    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
