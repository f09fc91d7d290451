/*
 * Answers room questions for gift code by trying several sources in a fixed order: the VS player
 * context found from a DataCenter, a passed or looked-up InteractionViewModel, and the
 * DataCenter's data_room entry. The mode checks read the VS context's isVSVideo, isVSFirstShow and
 * isVSLive flags, and some fall back to episode-stage flags on the InteractionViewModel.
 * isGiftSupported combines the commerce gate, room auth and the VS gift config with those mode
 * checks. Every method except isOptimizeEnabled first offers its arguments to PatchProxy under its
 * own id and returns the patched result when the call is reported handled.
 */
package app.gift.message3

import app.event3.findViewModel
import app.common.util.LocalTestUtils
import app.common.util.vsCompatRoomSafety
import app.common.util.isVsStyleTwo
import app.core.ServiceLocator
import app.live.room.InteractionViewModel
import app.live.room.VsPlayerContext
import app.live.events.ListenerHolder
import app.common.image.CommerceGiftGate
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Room utility functions.
 * Provides room loading, room mode checks, and owner info.
 */
object RoomUtils {

    // Robust hotfix redirect
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns the first non-null owner from these sources, in order: the VS episode owner when in
     * VS video mode, the given viewModel's current room, a looked-up InteractionViewModel's room,
     * then the data_room Room. A source with a null owner does not stop the search, and null comes
     * back only when all four fail.
     */
    fun getOwner(dataCenter: DataCenter?, viewModel: InteractionViewModel?): User? {
        val result = PatchProxy.proxy(arrayOf(dataCenter, viewModel), null, changeQuickRedirect, true, 66639)
        if (result.isSupported) {
            return result.result as User?
        }
        if (dataCenter != null) {
            val vs = VsPlayerContext.findByCenter(dataCenter)
            val legacyEpisode = vs?.episode
            if (vs != null && vs.isVSVideo?.value == true && legacyEpisode != null) {
                legacyEpisode.value?.getOwner()?.let { return it }
            }
        }

        if (viewModel != null) {
            viewModel.getCurrentRoom()?.value?.owner?.let { return it }
        }

        val vm = findViewModel(InteractionViewModel::class.java)
        if (vm is InteractionViewModel) {
            vm.getCurrentRoom()?.value?.owner?.let { return it }
        }

        if (dataCenter != null) {
            (dataCenter.get("data_room", null) as? Room)?.owner?.let { return it }
        }
        return null
    }

    /**
     * Uses the same source order as getOwner, but once VS video mode is seen it returns a newly
     * built Room even when the episode value is null, with id and ownerUserId 0 and a null idStr
     * and owner. For example, an episode with roomId 42 yields a Room whose id is 42, and the
     * later sources are never consulted.
     */
    fun getRoom(dataCenter: DataCenter?, viewModel: InteractionViewModel? = null): Room? {
        val result = PatchProxy.proxy(arrayOf(dataCenter, viewModel), null, changeQuickRedirect, true, 66644)
        if (result.isSupported) {
            return result.result as Room?
        }
        if (dataCenter != null) {
            val vs = VsPlayerContext.findByCenter(dataCenter)
            val legacyEpisode = vs?.episode
            if (vs != null && vs.isVSVideo?.value == true && legacyEpisode != null) {
                val episode = legacyEpisode.value
                return Room().apply {
                    id = episode?.roomId ?: 0
                    idStr = episode?.attachRoomIdStr
                    owner = episode?.owner
                    ownerUserId = episode?.ownerUserId ?: 0
                    isLiveTypeSandbox = LocalTestUtils.isLocalTest2()
                }
            }
        }

        if (viewModel != null) {
            viewModel.getCurrentRoom()?.value?.let { return it }
        }

        val vm = findViewModel(InteractionViewModel::class.java)
        if (vm is InteractionViewModel) {
            vm.getCurrentRoom()?.value?.let { return it }
        }

        if (dataCenter != null) {
            (dataCenter.get("data_room", null) as? Room)?.let { return it }
        }
        return null
    }

    @JvmStatic
    fun isEligible(msgType: Int, requireActive: Boolean, holder: ListenerHolder?): Boolean {
        // The Boolean flag travels to PatchProxy as a Byte, either 1 or 0.
        val result = PatchProxy.proxy(
            arrayOf(msgType, (if (requireActive) 1 else 0).toByte(), holder),
            null, changeQuickRedirect, true, 66646
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only for msgType 0 with a logged-in user; a null holder adds no condition, while a
        // present holder must have a listener and be active. For example, msgType 0, logged in,
        // with a holder that has a listener but is inactive gives false.
        return msgType == 0
                && isUserLoggedIn()
                && (holder?.let { it.listener != null && it.active } ?: true)
    }

    private fun isUserLoggedIn(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 66647)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return ServiceLocator.getService(IUserService::class.java).user().isLogin
    }

    /**
     * True when a VS context exists and any of the three VS flags is true; a null flag value
     * counts as false.
     */
    fun hasActiveMode(dataCenter: DataCenter?): Boolean {
        val result = PatchProxy.proxy(arrayOf(dataCenter), null, changeQuickRedirect, true, 66642)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val vs = VsPlayerContext.findByCenter(dataCenter)
        return vs != null && (
                vs.isVSVideo.value == true
                        || vs.isVSFirstShow.value == true
                        || vs.isVSLive.value == true
                )
    }

    @JvmStatic
    fun isInteractive(dataCenter: DataCenter?): Boolean {
        val result = PatchProxy.proxy(arrayOf(dataCenter), null, changeQuickRedirect, true, 66643)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val vs = VsPlayerContext.findByCenter(dataCenter)
        if (vs != null) {
            return vs.isVSVideo.value == true
                    || vs.isVSFirstShow.value == true
                    || vs.isVSLive.value == true
        }
        // Without a VS context, the current room's isMergeValvoDor() decides, and a missing view
        // model, room or value gives false.
        return InteractionViewModel.getOrCreate(dataCenter)?.currentRoom?.value?.isMergeValvoDor() == true
    }

    fun isPrimaryModeOn(dataCenter: DataCenter?): Boolean {
        val result = PatchProxy.proxy(arrayOf(dataCenter), null, changeQuickRedirect, true, 66641)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return VsPlayerContext.findByCenter(dataCenter)?.isVSVideo?.value == true
    }

    fun isSecondaryModeOn(dataCenter: DataCenter?): Boolean {
        val result = PatchProxy.proxy(arrayOf(dataCenter), null, changeQuickRedirect, true, 66640)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A VS context with a non-null first-show value decides directly; with no context or a
        // null value, the InteractionViewModel's isEpisodeStageTwo decides, and a missing view
        // model gives false.
        return VsPlayerContext.findByCenter(dataCenter)?.isVSFirstShow?.value
            ?: (InteractionViewModel.getOrCreate(dataCenter)?.isEpisodeStageTwo == true)
    }

    fun isTertiaryModeOn(dataCenter: DataCenter?): Boolean {
        val result = PatchProxy.proxy(arrayOf(dataCenter), null, changeQuickRedirect, true, 66636)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Follows the same fallback as isSecondaryModeOn, but pairs the VS live flag with
        // isEpisodeStageOne.
        return VsPlayerContext.findByCenter(dataCenter)?.isVSLive?.value
            ?: (InteractionViewModel.getOrCreate(dataCenter)?.isEpisodeStageOne == true)
    }

    fun isQuaternaryModeOn(dataCenter: DataCenter?): Boolean {
        val result = PatchProxy.proxy(arrayOf(dataCenter), null, changeQuickRedirect, true, 66637)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Without a data center, fall back to the room context
        if (dataCenter == null) {
            // Here dataCenter is null, so getOrCreate receives null, and isVsStyleTwo() is called
            // on the current room value, which may itself be null.
            return InteractionViewModel.getOrCreate(dataCenter)?.currentRoom?.value.isVsStyleTwo()
        }
        // With a data center present, only the VS vertical-video flag counts; a missing context or
        // a null value gives false.
        return VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true
    }

    /**
     * Whether the panel's default-selection optimisation (remembering the last sent gift) is on
     * for the room: the live_gift_default_select_switch setting.
     */
    fun isOptimizeEnabled(dataCenter: DataCenter?): Boolean =
        com.bytedance.android.livesdk.config.LiveSettingKeys.LIVE_GIFT_DEFAULT_SELECT_SWITCH.value

    /**
     * Check whether gifts are supported in the current room.
     * Returns false when the commerce gate setting is 2.
     */
    fun isGiftSupported(dataCenter: DataCenter?): Boolean {
        val result = PatchProxy.proxy(arrayOf(dataCenter), null, changeQuickRedirect, true, 66645)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A gate value of 2 disables gifts before any room check is made.
        if (CommerceGiftGate.giftSettingValue() == 2) {
            return false
        }

        // Rooms that are neither in VS modes nor merge rooms allow gifts once past the gate.
        if (!isInteractive(dataCenter)) {
            return true
        }

        // In an interactive room, a null data center, no VS-compatible room or no auth status each
        // disable gifts.
        val room = (dataCenter ?: return false).vsCompatRoomSafety() ?: return false
        val auth = room.roomAuthStatus ?: return false

        if (!auth.enableGift) {
            return false
        }

        val config = LiveConfigSettingKeys.VS_SUPPORT_GIFT_CONFIG.value

        // Gifts are allowed only when an active mode's own flag in the config is on: live goes
        // with tertiary, first show with secondary, and episode with primary. For example,
        // first-show mode with firstShowSupportGift false and neither other mode on returns false.
        return isTertiaryModeOn(dataCenter) && config.liveSupportGift
                || isSecondaryModeOn(dataCenter) && config.firstShowSupportGift
                || isPrimaryModeOn(dataCenter) && config.episodeSupportGift
    }
}
