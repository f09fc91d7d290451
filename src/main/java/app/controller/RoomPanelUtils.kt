/*
 * Builds the LiveRoomParams used to enter a room and supplies the helpers those params carry.
 * createEnterParams delegates to createEnterParamsWithHeight with zero heights. That method reads
 * the owner, ids, a setting and two toolbar icons from the Room. The icons come from
 * getToolbarImage, which picks the first toolbar item of type 4. The three nested checker objects
 * are handed over uninvoked as () -> Boolean values. Every method first offers the call to
 * PatchProxy. Static methods pass null and true to it, while instance methods on the nested
 * objects pass this and false. A supported result replaces the normal body.
 */
package app.controller

import app.prefs.LiveSettingKeys2
import android.os.Bundle
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeExtraInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.core.ServiceLocator
import app.episode.model.ToolbarItem
import app.live.listeners.HostService
import app.live.listeners.HostService2
import app.user.model.UserService2
import app.prefs.LivePluginProperties
import live.room.params.LiveRoomParams
import live.util2.LiveUtils

object RoomPanelUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Walks room.episodeExtra.pannelToolbarList in order and returns the icon of the first item
     * whose toolbarType is 4: iconVertical when vertical, otherwise icon. A null extra, a null
     * list or no match all give null. For example, the list [type 2, type 4 (a), type 4 (b)] with
     * vertical = true returns a's iconVertical, and b is never read.
     */
    @JvmStatic
    fun getToolbarImage(vertical: Boolean, room: Room): ImageModel? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>((if (vertical) 1 else 0).toByte(), room), null,
            changeQuickRedirect,
            true,
            84415
        )
        if (!result.isSupported) {
            val episodeExtra: EpisodeExtraInfo? = room.episodeExtra
            if (episodeExtra != null) {
                val list: List<ToolbarItem>? = episodeExtra.pannelToolbarList
                if (list != null) {
                    for (toolbarItem in list) {
                        if (toolbarItem.toolbarType == 4) {
                            return if (vertical) toolbarItem.iconVertical else toolbarItem.icon
                        }
                    }
                }
            }
        } else {
            return result.result as ImageModel?
        }
        return null
    }

    /**
     * Runs the same first-type-4 search as getToolbarImage, but reads pannelToolbarList directly
     * from the Episode, with no EpisodeExtraInfo step.
     */
    @JvmStatic
    fun getEpisodeToolbarImage(vertical: Boolean, episode: Episode): ImageModel? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>((if (vertical) 1 else 0).toByte(), episode), null,
            changeQuickRedirect, true, 84413
        )
        if (!result.isSupported) {
            val list: List<ToolbarItem>? = episode.pannelToolbarList
            if (list != null) {
                for (toolbarItem in list) {
                    if (toolbarItem.toolbarType == 4) {
                        return if (vertical) toolbarItem.iconVertical else toolbarItem.icon
                    }
                }
            }
        } else {
            return result.result as ImageModel?
        }
        return null
    }

    /**
     * Passes height 0 and PanelHeightSupplier, which also returns 0, so unless a patch answers,
     * both the fixed height and the supplied panel height are zero.
     */
    @JvmStatic
    fun createEnterParams(
        fromCache: Boolean, isAnchor: Boolean, extra: Bundle,
        room: Room, eventParams: Map<String, String>, enterRoomParams: Map<String, String>
    ): LiveRoomParams {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                (if (fromCache) 1 else 0).toByte(),
                (if (isAnchor) 1 else 0).toByte(),
                extra,
                room,
                eventParams,
                enterRoomParams
            ), null,
            changeQuickRedirect, true, 84416
        )
        if (!result.isSupported) {
            return createEnterParamsWithHeight(
                fromCache,
                isAnchor,
                extra,
                room,
                eventParams,
                enterRoomParams,
                0,
                PanelHeightSupplier
            )
        }
        // A patched result must be a LiveRoomParams, or this cast throws.
        return result.result as LiveRoomParams
    }

    /**
     * The arguments to LiveRoomParams are positional, and several neighbours share a type: the two
     * Booleans, the three Strings and the two Map<String, String>. Reordering them would still
     * compile but would fill the wrong fields.
     */
    @JvmStatic
    fun createEnterParamsWithHeight(
        fromCache: Boolean, isAnchor: Boolean, extra: Bundle,
        room: Room, eventParams: Map<String, String>,
        enterRoomParams: Map<String, String>, height: Int, panelHeight: () -> Int
    ): LiveRoomParams {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                (if (fromCache) 1 else 0).toByte(),
                (if (isAnchor) 1 else 0).toByte(),
                extra,
                room,
                eventParams,
                enterRoomParams,
                Integer.valueOf(height),
                panelHeight
            ),
            null,
            changeQuickRedirect,
            true,
            84411
        )
        if (!result.isSupported) {
            val owner: User? = room.owner
            // The id comes from the room rather than from owner, so it is filled even when owner
            // is null, as its decimal text.
            val string: String = room.ownerUserId.toString()
            var str = ""
            // Without an owner, the follow flag is false and the secUid stays empty. An owner
            // whose secUid is null also gives an empty string.
            val isFollowSelect: Boolean = if (owner != null) owner.isFollowing() else false
            if (owner != null) {
                str = owner.secUid ?: ""
            }
            return LiveRoomParams(
                height,
                fromCache,
                isAnchor,
                room.idStr,
                string,
                str,
                isFollowSelect,
                LiveUtils.getCheckedValue(
                    LiveSettingKeys2.LIVE_GEN_PLAY_OPEN,
                    "LiveSettingKeys2.LIVE_GEN_PLAY_OPEN",
                    "LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.value"
                ) as Boolean,
                RoomPanelLoginChecker,
                room.streamType.ordinal,
                eventParams,
                extra,
                2380,
                enterRoomParams,
                RoomPanelKtvChecker,
                RoomPanelDrawGuessChecker,
                panelHeight,
                getToolbarImage(true, room),
                getToolbarImage(false, room)
            )
        }
        return result.result as LiveRoomParams
    }


    /**
     * Default panel-height function used by createEnterParams; it returns 0 on every call.
     */
    object PanelHeightSupplier : () -> Int {
        override fun invoke(): Int {
            return 0
        }
    }

    /**
     * Repeats LoginStateChecker's logic, including the cast to HostService. Its own static
     * changeQuickRedirect means a patch set on one object does not reach the other.
     */
    object RoomPanelLoginChecker :
        () -> Boolean {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                84408
            )
            if (!result.isSupported) {
                val hostService: HostService2? =
                    GarviNiaSDKContext.getHostService()
                if (hostService != null) {
                    val userService: UserService2? =
                        (hostService as HostService).user()
                    if (userService != null && userService.isLogin()) {
                        return true
                    }
                }
            } else {
                return result.result as Boolean
            }
            return false
        }
    }

    /**
     * Repeats KtvStateChecker's isInKtvState(1) query, with its own redirect field.
     */
    object RoomPanelKtvChecker :
        () -> Boolean {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                84409
            )
            if (!result.isSupported) {
                val iKtvService: IKtvService? =
                    ServiceLocator.getService(IKtvService::class.java)
                if (iKtvService != null) {
                    return iKtvService.isInKtvState(1)
                }
            } else {
                return result.result as Boolean
            }
            return false
        }
    }

    /**
     * Repeats DrawGuessStateChecker's isInDrawGuessGame query, with its own redirect field.
     */
    object RoomPanelDrawGuessChecker :
        () -> Boolean {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                84410
            )
            if (!result.isSupported) {
                val iBroadcastService: IBroadcastService? =
                    ServiceLocator.getService(IBroadcastService::class.java)
                if (iBroadcastService != null && iBroadcastService.isInDrawGuessGame()) {
                    return true
                }
            } else {
                return result.result as Boolean
            }
            return false
        }
    }
}
