package app.profile.model

import app.common.util.CoroutineUtils
import app.live.model3.LiveMode
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.room.profile.RoomInfoProvider
import valvodor.model.ValvoDorInfo

/**
 * Adapts a ValvoDorInfo to RoomInfoProvider. While valvoDor is null, every property falls back to a
 * neutral value: 0, false, null or empty.
 */
class ProfileRoomInfo() : RoomInfoProvider {
    /**
     * Without an installed patch that handles this getter, it always reports 0.
     */
    override val autoCover: Long?
        get() = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52931)
            .let { if (it.isSupported) it.result as Long else 0L }

    override val room: Any?
        get() = valvoDor

    override val owner: User?
        get() = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52934)
            .let { if (it.isSupported) it.result as User? else valvoDor?.owner }

    override val ownerUserId: Long
        get() = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52932)
            .let { if (it.isSupported) it.result as Long else valvoDor?.ownerUserId ?: 0L }

    override val roomAuthStatus: RoomAuthStatus?
        get() = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52935)
            .let { if (it.isSupported) it.result as RoomAuthStatus? else valvoDor?.roomAuthStatus }

    override val streamType: LiveMode?
        get() = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52936)
            .let { if (it.isSupported) it.result as LiveMode? else valvoDor?.streamType }

    override val labels: String
        get() = ""

    var valvoDor: ValvoDorInfo? = null

    override val requestId: String
        get() = ""

    override val isMediaRoom: Boolean
        get() = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52930)
            .let { if (it.isSupported) it.result as Boolean else valvoDor?.isMediaRoom ?: false }

    override val isMicRoom: Boolean
        get() = false

    /**
     * The room id is resolved once, on first read, and cached. Changing valvoDor after that read
     * does not change id.
     */
    val lazyId: Lazy<Long> = CoroutineUtils.createLazy(RoomIdProvider(this))

    /**
     * lazyId was already created when this runs, but it reads valvoDor only on first access, so the
     * room set here is seen.
     */
    constructor(room: ValvoDorInfo) : this(){
        this.valvoDor = room
    }

    /**
     * A supported patch result wins over the cached lazy id.
     */
    override val id: Long get() = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52933)
        .let { if (it.isSupported) it.result as Long else lazyId.value }

    /**
     * Reads outer.valvoDor at first evaluation. If valvoDor is still null then, id stays 0 for the
     * life of this object.
     */
    class RoomIdProvider(private val outer: ProfileRoomInfo): Function0<Long> {
        override fun invoke(): Long = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52929)
            .let { if (it.isSupported) it.result as Long else outer.valvoDor?.id ?: 0L }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
