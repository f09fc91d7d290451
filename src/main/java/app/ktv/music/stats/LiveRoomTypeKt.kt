/*
 * Builds the short strings that reports attach for room, user, link and page, reading the current
 * room and role from LiveRoomViewModel.getOrCreate(), an optional DataCenter, the IInteractService
 * link state and the KTV flags. Most functions first call PatchProxy.proxy with the shared
 * changeQuickRedirect and their own id. When the returned result is supported, that value is
 * returned instead of running the body. Page type falls back to link type, and the extensions on
 * Room and LiveRoomViewModel hold the shared mapping rules.
 */
package app.ktv.music.stats

import app.core.ServiceManager
import app.ktv.conflict.KtvComponent
import app.live.callback.BitFlags
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.base.robust.link.LinkCrossRoomDataHolder

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun getCurrentLiveTypeStr(): String {
    // When the proxy reports the call as supported, its result is cast to String and returned
    // without reading the room.
    val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 73557)
    if (result.isSupported) {
        return result.result as String
    }
    val vm = LiveRoomViewModel.getOrCreate()
    // A missing view model, room or room value yields "" rather than a live type.
    return vm?.currentRoom?.value?.liveTypeStr() ?: ""
}

/**
 * The current room's live status for the play-mode reports: "living" while it is on air,
 * "finished" after it ended, "" when no room is known.
 */
fun getLiveStatusStr(): String {
    val room = LiveRoomViewModel.getOrCreate()?.currentRoom?.value ?: return ""
    return when (room.status) {
        Room.STATUS_LIVING -> "living"
        Room.STATUS_FINISHED -> "finished"
        else -> room.status.toString()
    }
}

/**
 * Prefers the room stored under "data_room" in the given DataCenter. Only when that is absent, or
 * no DataCenter is passed, does it fall back to the shared view model, and then to "".
 */
fun getLiveTypeStr(dataCenter: DataCenter?): String {
    var it: String;
    val result = PatchProxy.proxy(arrayOf<Any?>(dataCenter),
        null,
        changeQuickRedirect,
        true,
        73555)
    if (result.isSupported) {
        return result.result as String
    }
    val roomType = dataCenter?.get<Room?>("data_room", null)?.let { r -> r.liveTypeStr() }
    if (dataCenter != null && roomType != null) {
        it = roomType
    } else {
        it =
            LiveRoomViewModel.getOrCreate()?.let { vm -> vm.liveTypeStr() }
                ?: ""
    }
    return it
}

fun LiveRoomViewModel.liveTypeStr(): String {
    val result = PatchProxy.proxy(arrayOf<Any?>(this),
        null,
        changeQuickRedirect,
        true,
        73562)
    if (result.isSupported) {
        return result.result as String
    }
    // currentRoom.value goes straight to Room.liveTypeStr, so the audio check there decides the
    // result.
    return currentRoom.value.liveTypeStr()
}

fun Room.liveTypeStr(): String {
    val result = PatchProxy.proxy(arrayOf<Any?>(this),
        null,
        changeQuickRedirect,
        true,
        73566)
    if (result.isSupported) {
        return result.result as String
    }
    // Any room that is not audio type counts as "video_live".
    return if (isLiveTypeAudio) "voice_live" else "video_live"
}

fun getCurrentUserTypeStr(): String {
    val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 73543)
    if (result.isSupported) {
        return result.result as String
    }
    val vm = LiveRoomViewModel.getOrCreate()
    val isAnchor = vm?.isAnchor2
    // The safe cast makes a null or non-Boolean value count as not anchor, so the check falls
    // through to the link-engine test.
    if (isAnchor != null && (isAnchor.value as? Boolean) == true) {
        return "anchor"
    }
    // A non-anchor is "guest" while the audience link engine is on, otherwise "user".
    return if (ServiceManager.getService(IInteractService::class.java)
            .isAudienceLinkEngineOn()
    ) "guest" else "user"
}

fun LiveRoomViewModel.userTypeStr(): String {
    val result = PatchProxy.proxy(arrayOf<Any?>(this),
        null,
        changeQuickRedirect,
        true,
        73546)
    if (result.isSupported) {
        return result.result as String
    }
    // Same order as getCurrentUserTypeStr but read from this view model, so anchor wins over
    // guest.
    return if (isAnchor2.value!!) "anchor"
    else if (ServiceManager.getService(IInteractService::class.java)
            .isAudienceLinkEngineOn()
    ) "guest" else "user"
}

fun LiveRoomViewModel.userTypeStrIncludeKtvHost(): String {
    val result = PatchProxy.proxy(arrayOf<Any?>(this),
        null,
        changeQuickRedirect,
        true,
        73542)
    if (result.isSupported) {
        return result.result as String
    }
    // Checked in the order anchor, KTV host, guest, user, so an anchor who is also KTV host
    // reports "anchor".
    return if (isAnchor2.value!!) "anchor"
    else if (isCurUserIsKtvHost.value!!) "host"
    else if (ServiceManager.getService(IInteractService::class.java)
            .isAudienceLinkEngineOn()
    ) "guest" else "user"
}

fun getLinkTypeStr(dataCenter: DataCenter? = null): String {
    val result = PatchProxy.proxy(arrayOf<Any?>(dataCenter),
        null,
        changeQuickRedirect,
        true,
        73552)
    if (result.isSupported) {
        return result.result as String
    }
    // The DataCenter's "data_link_state" is used when a DataCenter is given; without one, the
    // service's linkMode is read.
    val linkType: Int =
        dataCenter?.get("data_link_state", 0) as Int?
            ?: run { ServiceManager.getService(IInteractService::class.java).linkMode }
    // Only bit 8 is tested: linkType 12 (4 plus 8) gives "radio", and linkType 4 gives "normal".
    return if (BitFlags.hasFlags(linkType, 8)) "radio" else "normal"
}

/**
 * Returns "" for a zero link state. Bit 64 is tested before the audience bits, so linkType 66 (64
 * plus 2) reports "anchor", while 10 (2 plus 8) reports "audience".
 */
fun getLinkRoleStr(dataCenter: DataCenter?): String {
    val result = PatchProxy.proxy(arrayOf<Any?>(dataCenter),
        null,
        changeQuickRedirect,
        true,
        73561)
    if (result.isSupported) {
        return result.result as String
    }
    val linkType: Int =
        dataCenter?.get("data_link_state", 0) as Int?
            ?: run { ServiceManager.getService(IInteractService::class.java).linkMode }
    // linkType 为连线模式的位标志
    return if (linkType == 0) {
        ""
    } else if (BitFlags.hasFlags(linkType, 64)) {
        "anchor"
    } else if (BitFlags.hasFlags(linkType, 2)
        || BitFlags.hasFlags(linkType, 8)
        || BitFlags.hasFlags(linkType, 32)
    ) {
        "audience"
    } else {
        // Reached only for a nonzero linkType with none of bits 64, 2, 8 or 32 set. For example,
        // linkType 4 maps pkType 0 to "invite_pk" and 1 to "random_pk"; any other pkType, or
        // linkType 1, gives "".
        if (BitFlags.hasFlags(linkType, 4)) {
            when (LinkCrossRoomDataHolder.getInstance().pkType) {
                0 -> return "invite_pk"
                1 -> return "random_pk"
                else -> {}
            }
        }
        ""
    }
}

fun getCurrentPageTypeStr(dataCenter: DataCenter? = null): String {
    val result = PatchProxy.proxy(arrayOf<Any?>(dataCenter),
        null,
        changeQuickRedirect,
        true,
        73567)
    if (result.isSupported) {
        return result.result as String
    }
    // KTV flag 8 or an active KTV state makes the page "ktv"; otherwise the result is the "radio"
    // or "normal" link type.
    return if (KtvComponent.ktvFlags.hasFlag(8) || KtvComponent.ktvFlags.isActive) {
        "ktv"
    } else {
        getLinkTypeStr(dataCenter)
    }
}

/**
 * Returns true only when the view model's isAnchor2 holds Boolean true; link state is not
 * consulted.
 */
fun getCurrentAnchorLinking(): Boolean {
    val result = PatchProxy.proxy(emptyArray(), null, changeQuickRedirect, true, 73556)
    if (result.isSupported) {
        return result.result as Boolean
    }
    val vm = LiveRoomViewModel.getOrCreate()
    val isAnchor = vm?.isAnchor2
    return isAnchor != null && (isAnchor.value as? Boolean) == true
}

/** Same as [getCurrentAnchorLinking]; the name the KTV panels call it by. */
fun isCurrentAnchorLinking(): Boolean = getCurrentAnchorLinking()

/** Same as [getLinkTypeStr] with no DataCenter: "radio" or "normal". */
fun getLinkType(): String = getLinkTypeStr()

/** Same as [getCurrentPageTypeStr]: "ktv" while KTV is on, else the link type. */
fun getPageTypeStr(dataCenter: DataCenter? = null): String = getCurrentPageTypeStr(dataCenter)

@JvmName("pageTypeStrOf")
fun DataCenter.getPageTypeStr(): String = getCurrentPageTypeStr(this)

/** The function type that the KTV events report ([KtvReporter.FUNCTION_TYPE]). */
fun getFunctionTypeStr(): String = KtvReporter.FUNCTION_TYPE
