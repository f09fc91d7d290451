/*
 * Decides whether the gift panel may send its selected gift or prop to a receiver, and provides
 * the panel's receiver, queue and settings lookups. canSendGiftToUser reads the current panel item
 * and then runs these checks in order: lock state, disconnection, the anchor, guest and group
 * rules, the send flags and the prop status. A failed check shows a toast or opens a link, then
 * returns false. Changing the receiver runs changeReceiver, then switchReceiverTo, then
 * postReceiverEvents. postReceiverEvents posts panel events in a fixed order and logs the click.
 * State is read from the gift view model, InteractionViewModel, IInteractService and settings
 * keys. Most methods first ask PatchProxy whether a replacement result exists.
 */
package app.gift.grouplive.anchorlist

import app.gift.tray2.GiftTrayMessageManager
import android.content.Context
import android.net.Uri
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.gift.message2.GiftActionResult
import app.gift.message2.GiftInfo
import com.bytedance.android.livesdk.gift.model.Prop
import com.bytedance.android.livesdk.gift.platform.business.effect.widget.VideoGiftWidgetV2
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.gift.helper.getCurrentGiftItem
import app.gift.helper.getDataCenter
import app.gift.helper.GiftViewModels.getGiftViewModel
import app.gift.helper.getLinkedUsers
import app.gift.helper.getReceiverUser
import app.gift.helper.getReceiverUserList
import app.gift.helper.getSendGiftFlags
import app.gift.helper.hasTabFlag
import app.gift.helper.isReceiverDisconnected
import app.gift.helper.isSendSwitchOn
import app.gift.helper.GiftViewModels.postGiftEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.feature.pageselect.rules.GiftPanelState
import app.live.room.InteractionViewModel
import app.live.tasks.InRoomManager
import app.logging.LogUtils
import app.prefs.LiveSettingKeys2
import appnav.GsonHelper
import app.core.ServiceManager
import app.live.callback.BitFlags
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.network.response.ApiResponse
import app.event3.findViewModel
import app.event3.getViewModel
import app.gift.item.GiftPanelActionItem
import app.gift.info.SendGiftParams
import app.gift.info.PluginContext
import app.gift.effect.GiftStructInfo
import app.gift.message3.GiftPropStatus
import app.gift.message3.GiftReporter
import app.live.ktv.linkutil.UserIdResolver
import app.gift.send.GiftSessionManager
import app.live.assets.AssetsManagerRegistry
import app.calnevio.PriorityMessage
import app.calnevio.MessagePriorityManager
import app.gift.tray2.VideoPriorityManager
import app.gift.tray2.MessageConverter
import app.common.util.ToastUtils
import io.reactivex.Observable

/** The gift send checks and helpers of the live room. */
object GiftSendHelper {
/**
 * The redirect handed to every PatchProxy.proxy call in this object.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Returns -1 as a "no expiry" marker, which isMessageValid tests for. Otherwise returns the
 * configured seconds as milliseconds, so 30 seconds gives 30000.
 */
fun getGiftMessageExpireMillis(): Long {
    // Each proxy call passes the arguments, no receiver object, the redirect, true and a
    // per-method id. When the result reports isSupported, that result is returned in place of the
    // body below.
    val patch = PatchProxy.proxy(
        arrayOfNulls<Any>(0),
        null,
        changeQuickRedirect,
        true,
        62507
    )
    if (patch.isSupported) {
        return patch.result as Long
    }
    val value = LiveSettingKeys.LIVE_GIFT_HOTROOM_OPTIMIZE_SWITCH.value
    // Only bit 0 of the switch counts: a value of 3 gives 3 and 1 = 1, so expiry applies, while a
    // value of 2 gives 0 and returns -1.
    if (value and 0x1 == 0) {
        return -1L
    }
    val seconds = LiveConfigSettingKeys.LIVE_GIFT_MP4_MESSAGE_EXPIRED_TIME_SECONDS.value
    // The Long literal makes the product a Long.
    return seconds * 1000L
}

fun openBagGiftRecord(context: Context) {
    if (PatchProxy.proxy(
            arrayOf(context),
            null,
            changeQuickRedirect,
            true,
            62480
        ).isSupported
    ) {
        return
    }
    // hasBagGiftRecord reports whether this setting is non-empty. This method parses the setting
    // as given and passes it to the room service's action handler.
    val uri = Uri.parse(LiveConfigSettingKeys.LIVE_BAG_GIFT_CHECK_RECORD.value)
    (ServiceManager.getService(IRoomService::class.java) as IRoomService).actionHandler()
        .handle(context, uri)
}

/**
 * Looks the uid up in the current value of giftIdMapToInfo2. If the view model, the live value or
 * the entry is missing, a new default GiftStructInfo is returned, so callers never get null.
 */
fun getUserGiftState(uid: Long): GiftStructInfo {
    val patch = PatchProxy.proxy(
        arrayOf<Any>(uid),
        null,
        changeQuickRedirect,
        true,
        62518
    )
    if (patch.isSupported) {
        return patch.result as GiftStructInfo
    }
    val giftViewModel = getGiftViewModel()
    val giftIdToInfo = giftViewModel?.giftIdMapToInfo2
    if (giftIdToInfo != null) {
        val map = giftIdToInfo.value
        if (map != null) {
            val info = map[uid]
            if (info != null) {
                return info
            }
        }
    }
    return GiftStructInfo()
}

/**
 * The room owner skips the anchor, guest and group rules and the send-flag test. The lock,
 * disconnection and prop-status checks apply to every receiver.
 */
fun canSendGiftToUser(user: User): Boolean {
    val patch = PatchProxy.proxy(
        arrayOf<Any>(user),
        null,
        changeQuickRedirect,
        true,
        62485
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    // Only a GiftPanelActionItem whose data is a GiftInfo or a Prop sets one of these. Otherwise
    // both stay null, and every gift- or prop-specific rule below is skipped.
    var gift: GiftInfo? = null
    var prop: Prop? = null
    val item = getCurrentGiftItem()
    if (item is GiftPanelActionItem) {
        val data = item.data
        if (data is GiftInfo) {
            gift = data
        } else if (data is Prop) {
            prop = data
        }
    }
    // A null giftPreviewInfo also enters this branch, because null != 0, but the inner null check
    // stops it there. A locked gift without clientBlockUseSchemeUrl falls through to the remaining
    // checks.
    if (gift != null && gift.giftPreviewInfo?.lockStatus != 0) {
        val giftPreviewInfo = gift.giftPreviewInfo
        if (giftPreviewInfo != null && giftPreviewInfo.clientBlockUseSchemeUrl) {
            InRoomManager.getInstance().open(giftPreviewInfo.blockSchemeUrl)
            return false
        }
    }
    // Checked before the owner test, so even the room owner is refused while the receiver is
    // disconnected.
    val isAnchorOffline = isReceiverDisconnected()
    if (isAnchorOffline) {
        ToastUtils.showResToast(R.string.garvinia_send_to_guest_disconnected)
        return false
    }
    // The three rule methods run in this order and stop at the first false; each one shows its own
    // toast.
    if (!isRoomOwner(user)) {
        if (!checkSendToAnchor(gift, prop, user)) return false
        if (!checkSendToGuest(gift, prop, user)) return false
        if (!sendGroupGift(gift, prop, user)) return false
        // Only the value 1 refuses, and it reuses the disconnected toast; any other value passes.
        val isShouldRefreshGiftList = getSendGiftFlags()
        if (1 == isShouldRefreshGiftList) {
            ToastUtils.showResToast(R.string.garvinia_send_to_guest_disconnected)
            return false
        }
    }
    // The prop-status check runs only when the offline-optimize setting is on. Any non-zero status
    // refuses the send and is reported.
    if (prop != null && (LiveSettingKeys.LIVE_PROP_OFFLINE_OPTIMIZE_ENABLE.value
    )) {
        val propStatus = GiftPropStatus.getPropStatus(prop)
        if (propStatus != 0) {
            ToastUtils.showResToast(R.string.garvinia_live_prop_is_on_loading)
            // Maps status 1 and 2 to "offline" and 3 to "loading". Any other non-zero status keeps
            // the default label.
            var status2 = "others(impossible)"
            if (propStatus != 1) {
                if (propStatus != 2) {
                    if (propStatus == 3) {
                        status2 = "loading"
                    }
                } else {
                    status2 = "offline"
                }
            } else {
                status2 = "offline"
            }
            var giftInfo = prop.gift
            // Reported under the prop's gift id and the prop id, followed by a status-error report
            // with code 1.
            GiftReporter.reportPropOfflineToast(giftInfo.giftId, prop.id, status2)
            GiftPropStatus.reportStatusError(prop, 1)
            return false
        }
    }
    return true
}

/**
 * Returns true unless link mode 4 lists anchors and one of the rules below fails. A null gift or
 * prop skips the rule that concerns it.
 */
private fun checkSendToAnchor(gift: GiftInfo?, prop: Prop?, user: User): Boolean {
    val patch = PatchProxy.proxy(
        arrayOf<Any?>(gift, prop, user),
        null,
        changeQuickRedirect,
        true,
        62500
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    // Receivers are only checked here when link mode 4 lists anchors; otherwise this check always
    // passes.
    return if (hasTabFlag(4)) {
        // Either anchor list's send switch (3 or 2) being off stops the send, before the link
        // state is even looked at.
        if (!isSendSwitchOn(3) || !isSendSwitchOn(2)) {
            ToastUtils.showResToast(R.string.garvinia_send_to_anchors_switch_off)
            false
        } else if (!isUserLinkedInMode(user, 4)) {
            ToastUtils.showResToast(R.string.garvinia_send_to_anchors_disconnected)
            false
        } else {
            // 送粉丝团礼物主播状态不支持
            if (gift != null && gift.forCyvalia) {
                ToastUtils.showResToast(R.string.garvinia_live_fans_gift_send_to_guest)
                false
            } else {
                // 送道具到主播时连麦主播判断是否支持
                if (prop != null && !LiveConfigSettingKeys.SEND_PROP_TO_LINKER_CONFIG.value.supportSendToAnchor) {
                    ToastUtils.showResToast(R.string.garvinia_live_prop_send_to_guest)
                    false
                } else {
                    true
                }
            }
        }
    } else {
        true
    }
}

/**
 * Applies only when tab flag 2 is set. It also does not apply when the receiver is the mic room
 * host while switch 5 is on. In either excluded case it passes. Otherwise switch 1 must be on, and
 * the user must be linked in mode 2. forCyvalia gifts are refused, as are props when the linker
 * config does not support sending to guests.
 */
private fun checkSendToGuest(gift: GiftInfo?, prop: Prop?, user: User): Boolean {
    val patch = PatchProxy.proxy(
        arrayOf<Any?>(gift, prop, user),
        null,
        changeQuickRedirect,
        true,
        62482
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    return if (hasTabFlag(2) && !(ServiceManager.getService(IInteractService::class.java)
            .isMicRoomHost(user.id) && isSendSwitchOn(5))
    ) {
        if (!isSendSwitchOn(1)) {
            ToastUtils.showResToast(R.string.garvinia_send_to_guest_switch_off)
            false
        } else if (!isUserLinkedInMode(user, 2)) {
            ToastUtils.showResToast(R.string.garvinia_send_to_guest_disconnected)
            false
        } else if (gift != null && gift.forCyvalia) {
            ToastUtils.showResToast(R.string.garvinia_live_fans_gift_send_to_guest)
            false
        } else if (prop != null && !LiveConfigSettingKeys.SEND_PROP_TO_LINKER_CONFIG.value.supportSendToGuest) {
            ToastUtils.showResToast(R.string.garvinia_live_prop_send_to_guest)
            false
        } else {
            true
        }
    } else {
        true
    }
}

/**
 * Performs no sending; it only checks. Under tab flag 8, forCyvalia gifts and every prop are
 * refused, and plain gifts pass.
 */
private fun sendGroupGift(gift: GiftInfo?, prop: Prop?, user: User): Boolean {
    val patch = PatchProxy.proxy(
        arrayOf<Any?>(gift, prop, user),
        null,
        changeQuickRedirect,
        true,
        62505
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    return if (hasTabFlag(8)) {
        if (gift != null && gift.forCyvalia) {
            ToastUtils.showResToast(R.string.garvinia_grouplive_gift_send_to_guest)
            false
        } else if (prop != null) {
            ToastUtils.showResToast(R.string.garvinia_grouplive_prop_send_to_guest)
            false
        } else {
            true
        }
    } else {
        true
    }
}

/**
 * Compares the user's id with the owner of the current room. A missing view model, room or owner
 * makes the right side null, and the comparison returns false.
 */
fun isRoomOwner(user: User): Boolean {
    val patch = PatchProxy.proxy(
        arrayOf<Any>(user),
        null,
        changeQuickRedirect,
        true,
        62511
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    val id = user.id
    val interactionViewModel =
        findViewModel(InteractionViewModel::class.java) as? InteractionViewModel?
    return id == interactionViewModel?.currentRoom?.value?.owner?.id
}

/**
 * A linear scan that matches by id; an empty list for the mode gives false.
 */
fun isUserLinkedInMode(user: User, linkMode: Int): Boolean {
    val patch = PatchProxy.proxy(
        arrayOf<Any>(user, linkMode),
        null,
        changeQuickRedirect,
        true,
        62483
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    var list = getLinkedUsers(linkMode)
    val iterator = list.iterator()
    while (iterator.hasNext()) {
        if (iterator.next().id == user.id) {
            return true
        }
    }
    return false
}

/**
 * Returns the isAnchor live value of InteractionViewModel, or false when the view model or its
 * value is absent.
 */
fun isInteractionEnabled(): Boolean {
    val patch = PatchProxy.proxy(
        arrayOfNulls<Any>(0),
        null,
        changeQuickRedirect,
        true,
        62504
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    val interactionViewModel = getViewModel(
        InteractionViewModel::class.java,
        InteractionViewModel::class.java
    ) as? InteractionViewModel
    val anchor = interactionViewModel?.isAnchor
    return anchor?.value ?: false
}

/**
 * Returns effectAudioSwitch2, defaulting to true when the view model or its value is missing.
 */
fun isGiftFeatureEnabled(): Boolean {
    val patch = PatchProxy.proxy(
        arrayOfNulls<Any>(0),
        null,
        changeQuickRedirect,
        true,
        62496
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    return getGiftViewModel()?.effectAudioSwitch2?.value ?: true
}

/**
 * The same four types that shouldWatchAnchor checks.
 */
fun isSpecialGift(gift: GiftInfo): Boolean {
    val patch = PatchProxy.proxy(
        arrayOf<Any>(gift),
        null,
        changeQuickRedirect,
        true,
        62491
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    val giftType = gift.giftType
    return giftType == 2 || giftType == 8 || giftType == 4 || giftType == 13
}

/**
 * An effect id unknown to the "effects" manager counts as ready, and so does resource type 5.
 * Every other resource is ready only once it is downloaded.
 */
fun isEffectResourceReady(effectId: Long): Boolean {
    val patch = PatchProxy.proxy(
        arrayOf<Any>(effectId),
        null,
        changeQuickRedirect,
        true,
        62486
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    val manager = AssetsManagerRegistry.getManager("effects")
    val model = manager.findById(effectId) ?: return true
    if (model.resourceType == 5) {
        return true
    }
    return manager.isDownloaded(model)
}

/**
 * Does nothing when the view model or its session value is absent. Passing null clears the
 * listener.
 */
fun setGiftListener(closeListener: GiftSessionManager.CloseListener?) {
    if (PatchProxy.proxy(
            arrayOf(closeListener),
            null,
            changeQuickRedirect,
            true,
            62497
        ).isSupported
    ) {
        return
    }
    getGiftViewModel()?.giftSendViewModel2?.value?.closeListener = closeListener
}

/**
 * Same as setGiftListener, but sets the release listener.
 */
fun setGiftAnimationCallback(listener: GiftSessionManager.ReleaseListener?) {
    if (PatchProxy.proxy(
            arrayOf(listener),
            null,
            changeQuickRedirect,
            true,
            62494
        ).isSupported
    ) {
        return
    }
    getGiftViewModel()?.giftSendViewModel2?.value?.listener = listener
}

/**
 * Runs the full canSendGiftToUser check against the current receiver.
 */
@JvmStatic
fun canSendGift(): Boolean {
    val patch = PatchProxy.proxy(
        arrayOfNulls<Any>(0),
        null,
        changeQuickRedirect,
        true,
        62489
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    return canSendGiftToUser(getReceiverUser())
}

// True once the message is older than the configured expiry (expiry disabled when negative).
fun isMessageValid(message: PriorityMessage): Boolean {
    val patch = PatchProxy.proxy(
        arrayOf<Any>(message),
        null,
        changeQuickRedirect,
        true,
        62519
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    // With a 30000 ms expiry, a message received 31000 ms ago gives true. With the -1 marker the
    // result is always false.
    val j = System.currentTimeMillis() - message.receiveTime
    val j2 = getGiftMessageExpireMillis()
    return j2 >= 0 && j > j2
}

@JvmStatic
fun getGiftContextMap(): Map<String, PluginContext> {
    val patch = PatchProxy.proxy(
        arrayOfNulls<Any>(0),
        null,
        changeQuickRedirect,
        true,
        62509
    )
    if (patch.isSupported) {
        return patch.result as Map<String, PluginContext>
    }
    val sessionManager = getGiftViewModel()?.giftSendViewModel2?.value
    val map = sessionManager?.sessionsById
    return map ?: HashMap<String, PluginContext>()
}

/**
 * False when the view model, its session value or the active-session collection is missing, or
 * when the collection is empty.
 */
fun hasActiveGiftSessions(): Boolean {
    val patch = PatchProxy.proxy(
        arrayOfNulls<Any>(0),
        null,
        changeQuickRedirect,
        true,
        62517
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    val activeSessions = getGiftViewModel()?.giftSendViewModel2?.value?.activeSessions
    return activeSessions != null && !activeSessions.isEmpty()
}

/**
 * True when the current receiver, not the viewer, is the room owner.
 */
@JvmStatic
val isCurrentUserAnchor: Boolean
    get() {
        val patch = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            null,
            changeQuickRedirect,
            true,
            62512
        )
        return if (patch.isSupported) patch.result as Boolean else isRoomOwner(getReceiverUser())
    }

/**
 * True when the current receiver is linked in mode 4 and is not the room owner.
 */
fun isCurrentUserGuest(): Boolean {
    val patch = PatchProxy.proxy(
        arrayOfNulls<Any>(0),
        null,
        changeQuickRedirect,
        true,
        62508
    )
    return if (patch.isSupported) patch.result as Boolean else isLinkedGuest(getReceiverUser())
}

private fun isLinkedGuest(user: User): Boolean {
    val patch = PatchProxy.proxy(
        arrayOf<Any>(user),
        null,
        changeQuickRedirect,
        true,
        62481
    )
    // The owner exclusion comes from isCurrentUserAnchor, which looks at the current receiver
    // rather than the user argument.
    return if (patch.isSupported) patch.result as Boolean else isUserLinkedInMode(
        user,
        4
    ) && !isCurrentUserAnchor
}

fun changeReceiver(uid: Long) {
    if (PatchProxy.proxy(
            arrayOf<Any>(uid),
            null,
            changeQuickRedirect,
            true,
            62479
        ).isSupported
    ) {
        return
    }
    // The refresh flag is computed at the time of the call, before the receiver changes.
    switchReceiverTo(uid, isShouldRefreshGiftList())
}

/**
 * Uses the first receiver-list entry with the target id. An id not in the list falls back to the
 * room owner. If there is no owner either, only a debug line is logged and no events are posted.
 */
private fun switchReceiverTo(targetUid: Long, isShouldRefreshGiftList: Boolean) {
    if (PatchProxy.proxy(
            arrayOf<Any>(targetUid, isShouldRefreshGiftList),
            null,
            changeQuickRedirect,
            true,
            62510
        ).isSupported
    ) {
        return
    }
    var receiver = getReceiverUserList().firstOrNull { it.id == targetUid }
    if (receiver == null) {
        // Fall back to the owner of the current room
        val interactionViewModel =
            findViewModel(InteractionViewModel::class.java) as? InteractionViewModel
        receiver = interactionViewModel?.currentRoom?.value?.owner
    }
    if (receiver != null) {
        postReceiverEvents(receiver, isShouldRefreshGiftList)
        return
    }
    LogUtils.debug("GiftReceiverViewModel", "can't find receiver with target uid")
}

fun postReceiverEvents(user: User, isShouldRefreshGiftList: Boolean) {
    if (PatchProxy.proxy(
            arrayOf<Any>(user, isShouldRefreshGiftList),
            null,
            changeQuickRedirect,
            true,
            62488
        ).isSupported
    ) {
        return
    }
    // Posts the receiver change first, then the list sync with the refresh flag, then the prop
    // sync. The locate event is posted last.
    postGiftEvent(PanelEvent.ChangeReceiverEvent(user))
    postGiftEvent(
        PanelEvent.SyncListEvent(
            false,
            isShouldRefreshGiftList,
            3,
            false,
            9
        )
    )
    postGiftEvent(PanelEvent.SyncPropEvent)
    // The locate target is the selected gift, or the gift of a selected prop. With nothing
    // selected, a placeholder GiftInfo with giftId -1 is used, so the locate event always carries
    // a gift.
    var gift: GiftInfo? = getCurrentGiftItem()?.data as? GiftInfo
    if (gift == null) {
        val prop = getCurrentGiftItem()?.data as? Prop
        if (prop != null) {
            gift = prop.gift
        }
    }
    if (gift == null) {
        gift = GiftInfo()
        gift.giftId = -1L
    }
    // The locate event is wrapped in a LazyEvent tied to OnSyncFinishState, with
    // actionWhenNotExist set to 3.
    postGiftEvent(
        PanelEvent.LazyEvent(
            PanelEvent.LocateGiftEvent(
                LocateGiftInfo.createDefault().copy(
                    targetGift = gift,
                    actionWhenNotExist = 3
                )
            ), GiftPanelState.SyncState.OnSyncFinishState::class.java
        )
    )
    // Both lookups fetch the same service. The current link mode is turned into a string for the
    // click log.
    val interactService =
        ServiceManager.getService(IInteractService::class.java) as IInteractService
    val giftService = ServiceManager.getService(IInteractService::class.java) as IInteractService
    val changeMode2String = interactService.changeMode2String(giftService.linkMode)
    // Logs the new receiver id, the receiver-list size, the gift view model's room and the mode
    // string.
    GiftReporter.logChangeClick(
        user.id,
        getReceiverUserList().size,
        getGiftViewModel()?.room?.value,
        changeMode2String
    )
}

/**
 * Builds a JSON array with one object per receiver: "user", "count" and, only when it applies,
 * "disable_display_count" set to true. "count" starts as "0" and is taken from one source. A muted
 * guest battle uses the battle result cache. Otherwise a started team fight uses its players.
 * Otherwise the data center's online list is used.
 */
fun getLinkUsersJson(): String {
    val patch = PatchProxy.proxy(
        arrayOfNulls<Any>(0),
        null,
        changeQuickRedirect,
        true,
        62495
    )
    if (patch.isSupported) {
        return patch.result as String
    }
    var list = getReceiverUserList()
    var center = getDataCenter()
    var arrayList = ArrayList<Any?>()
    val iterator = list.iterator()
    while (iterator.hasNext()) {
        val user = iterator.next()
        val map = HashMap<String, Any>()
        // The user is stored as an already-serialized JSON string, so the outer array holds it as
        // a string value.
        var json2 = GsonHelper.gson.toJson(user)
        map["user"] = json2
        map["count"] = "0"
        val battleContext =
            ServiceManager.getService(IInteractService::class.java).guestBattleContext()
        // Only a muted battle context takes this branch. An unmuted one falls through to the
        // team-fight and online-list sources.
        if (battleContext != null && battleContext.isMuted()) {
            val battleContext2 =
                ServiceManager.getService(IInteractService::class.java).guestBattleContext()
            if (battleContext2 != null) {
                val scope = battleContext2.getScope()
                if (scope != null) {
                    val resultCache = scope.resultCache
                    if (resultCache != null) {
                        val battleResult = resultCache.firstOrNull { it.guestId == user.id }
                        // With no result for this user, 0L and nulls are passed. A null display id
                        // leaves "count" at "0".
                        val displayTicketStr = UserIdResolver.resolveDisplayId(
                            if (battleResult != null) battleResult.guestId else 0L,
                            battleResult?.contributors?.userIds,
                            battleResult?.score,
                            battleResult?.scoreFuzzy
                        )
                        if (displayTicketStr != null) {
                            map["count"] = displayTicketStr
                        }
                    }
                }
            }
        } else {
            val teamFightService =
                ServiceManager.getService(IInteractService::class.java).teamFightService()
            if (teamFightService != null && teamFightService.isFightStarted()) {
                val state =
                    ServiceManager.getService(IInteractService::class.java)
                        .teamFightService()?.getRoomInfo()
                if (state != null) {
                    // A missing player is passed as 0L with null fields, the same way as the
                    // battle branch.
                    var fightPlayer = state.getPlayerById(user.id)
                    val displayTicketStr2 = UserIdResolver
                        .resolveDisplayId(
                            if (fightPlayer != null) fightPlayer.userId else 0L,
                            fightPlayer?.contributors?.userIds,
                            fightPlayer?.scoreStr,
                            fightPlayer?.scoreFuzzy
                        )
                    if (displayTicketStr2 != null) {
                        map["count"] = displayTicketStr2
                    }
                }
            } else {
                if (center != null) {
                    // Without a data center or this list, "count" stays "0".
                    var list2 = center.get<List<LinkPlayerInfo>?>("data_online_changed_list", null)
                    if (list2 != null) {
                        var playerInfo = list2.firstOrNull { it.user.id == user.id }
                        if (playerInfo != null) {
                            var str = playerInfo.fanTicketStr
                            if (str != null) {
                                map["count"] = str
                            }
                        }
                    }
                }
            }
        }
        // The key is added only when true; otherwise it is absent.
        if (isDisableDisplayCount(user)) {
            map["disable_display_count"] = true
        }
        arrayList.add(map)
    }
    var json = GsonHelper.gson.toJson(arrayList)
    return json
}

/**
 * Type 1 reads the audio guide flag and type 2 the vibrate flag. Any other type reports true, so
 * no guide is shown for it.
 */
fun isSwitchGuideShown(type: Int): Boolean {
    val patch = PatchProxy.proxy(
        arrayOf<Any>(type),
        null,
        changeQuickRedirect,
        true,
        62501
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    return if (type != 1) {
        if (type != 2) {
            true
        } else {
            LiveSettingKeys2.GIFT_VIBRATE_SWITCH_GUIDE_SHOWED.value
        }
    } else {
        LiveSettingKeys2.GIFT_AUDIO_SWITCH_GUIDE_SHOWED.value
    }
}

fun setSwitchGuideShown(type: Int) {
    // Other types are ignored.
    when (type) {
        1 -> LiveSettingKeys2.GIFT_AUDIO_SWITCH_GUIDE_SHOWED.setValue(true)
        2 -> LiveSettingKeys2.GIFT_VIBRATE_SWITCH_GUIDE_SHOWED.setValue(true)
    }
}

/** The live room of the receiver, or null when the receiver has none (the send goes to the current room). */
fun getReceiverRoomId(user: User?): Long? = user?.liveRoomId?.takeIf { it > 0L }

/**
 * Whether a panel item is sent through the big-gift path (the TYPE_BIG_GIFT plugin's combo
 * dialog): a gift, or a prop of a gift, of the four large kinds (types 2, 4, 8 and 13), as the
 * send bridge routes them.
 */
fun shouldWatchAnchor(panel: app.gift.item.ItemBase<*>): Boolean {
    // Data that is neither a GiftInfo nor a Prop returns false.
    val gift = panel.data as? GiftInfo ?: (panel.data as? com.bytedance.android.livesdk.gift.model.Prop)?.gift ?: return false
    return gift.giftType == 2 || gift.giftType == 4 || gift.giftType == 8 || gift.giftType == 13
}

/** Whether the big-gift combo dialog can send this gift again by taps: a loaded gift marked combo. */
fun supportClickToSend(giftId: Long): Boolean = GiftManager.inst().findGiftById(giftId)?.combo == true

/** Gift messages waiting in the gift tray's queues (the small gifts). */
fun getGiftQueueSize(): Int = GiftTrayMessageManager.getInstance().getQueueSize()

fun getPendingGiftCount(): Int {
    val patch = PatchProxy.proxy(
        arrayOfNulls<Any>(0),
        null,
        changeQuickRedirect,
        true,
        62502
    )
    if (patch.isSupported) {
        return patch.result as Int
    }
    // With the tray queue not optimized, the count comes from MessagePriorityManager. When it is
    // optimized, the V2 refactor setting chooses between VideoGiftWidgetV2.queue and
    // VideoPriorityManager. The `!!` throws if that manager instance is null.
    return if (MessageConverter.isTrayQueueOptimized()) if (LiveSettingKeys.GIFT_QUEUE_NEW_REFACTOR_V2.value) VideoGiftWidgetV2.queue
        .size() else VideoPriorityManager.getInstance()!!.size() else MessagePriorityManager.getInstance().size()
}

/**
 * Always reads MessagePriorityManager, whichever queue getPendingGiftCount uses.
 */
fun getCurrentPriority(): Int = MessagePriorityManager.getInstance().currentLevel

/**
 * With the update-optimize setting off, this always returns true. Otherwise a non-guest receiver
 * needs the current room's gift list loaded, and a guest receiver needs the list of its own
 * liveRoomId loaded. True means the relevant list is not loaded yet.
 */
fun isShouldRefreshGiftList(): Boolean {
    val patch = PatchProxy.proxy(
        arrayOfNulls<Any>(0),
        null,
        changeQuickRedirect,
        true,
        62515
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    if (!LiveSettingKeys.LIVE_GIFT_UPDATE_OPTIMIZE.getValue()) {
        return true
    }
    if (!isCurrentUserGuest() && !GiftManager.inst()
            .curRoomGiftListLoaded() || isCurrentUserGuest() && !GiftManager.inst()
            .targetRoomGiftListLoaded(getReceiverUser().liveRoomId)
    ) {
        return true
    }
    return false
}

fun hasBagGiftRecord(): Boolean {
    val patch = PatchProxy.proxy(
        arrayOfNulls<Any>(0),
        null,
        changeQuickRedirect,
        true,
        62490
    )
    // Null or empty counts as having no record.
    return if (patch.isSupported) patch.result as Boolean else !LiveConfigSettingKeys.LIVE_BAG_GIFT_CHECK_RECORD.value.isNullOrEmpty()
}

@JvmStatic
fun createGiftObservable(
    giftParams: SendGiftParams,
    sendType: Int
): Observable<ApiResponse<GiftActionResult>> {
    // With no session manager, this returns an Observable that fails with IllegalStateException,
    // so subscribers get onError instead of a null.
    val patch = PatchProxy.proxy(
        arrayOf<Any>(giftParams, sendType),
        null,
        changeQuickRedirect,
        true,
        62487
    )
    if (patch.isSupported) {
        return patch.result as Observable<ApiResponse<GiftActionResult>>
    }
    val sessionManager = getGiftViewModel()?.giftSendViewModel2?.value
    return sessionManager?.sendGiftOnce(giftParams, sendType)
        ?: Observable.error<ApiResponse<GiftActionResult>>(
            IllegalStateException("giftContext is null")
        )
}

@JvmStatic
fun resolveGiftContext(giftParams: SendGiftParams): PluginContext? {
    val patch = PatchProxy.proxy(
        arrayOf<Any>(giftParams),
        null,
        changeQuickRedirect,
        true,
        62484
    )
    if (patch.isSupported) {
        return patch.result as PluginContext?
    }
    val giftViewModel = getGiftViewModel()
    val session =
        giftViewModel?.giftSendViewModel2?.value
    return if (session == null) null else session.createSession(giftParams)
}

/**
 * When the current receiver is not a linked guest and the current room is known, this returns that
 * room's id whatever user it is called on. Otherwise it returns this user's liveRoomId.
 */
fun User.getRoomId(): Long {
    val patch = PatchProxy.proxy(
        arrayOf<Any>(this),
        null,
        changeQuickRedirect,
        true,
        62513
    )
    if (patch.isSupported) {
        return patch.result as Long
    }
    val interactionViewModel = getViewModel(
        InteractionViewModel::class.java,
        InteractionViewModel::class.java
    ) as? InteractionViewModel
    if (!isCurrentUserGuest()) {
        val room = interactionViewModel?.currentRoom?.value
        if (room != null) {
            return room.roomId
        }
    }
    return liveRoomId
}

/**
 * Decides, from the first rule that matches, whether a user's count is hidden. A guest battle with
 * guests, or a team fight in progress, hides only the owner. Link-mode bit 4, 16 or 64 hides every
 * user. Scenes 1, 2, 7, 9, 11 and 13 hide and scenes 5 and 12 show. Other scenes hide only the
 * owner. For example, scene 5 with bit 16 set still hides, because the flags are checked first.
 */
private fun isDisableDisplayCount(user: User): Boolean {
    val patch = PatchProxy.proxy(
        arrayOf<Any>(user),
        null,
        changeQuickRedirect,
        true,
        62516
    )
    if (patch.isSupported) {
        return patch.result as Boolean
    }
    val battleContext = ServiceManager.getService(IInteractService::class.java)
        .guestBattleContext()
    // This uses hasGuest, while getLinkUsersJson picks its count source by isMuted, so the two can
    // take different branches.
    if (battleContext != null && battleContext.hasGuest()) {
        val author = getGiftViewModel()?.room?.value?.owner
        if (author != null && author.id == user.id) {
            return true
        }
    } else {
        val teamFightService =
            ServiceManager.getService(IInteractService::class.java).teamFightService()
        if (teamFightService != null && teamFightService.isInFight()) {
            val author2 = getGiftViewModel()?.room?.value?.owner
            if (author2 != null && author2.id == user.id) {
                return true
            }
        } else {
            val iInteractService = ServiceManager.getService(IInteractService::class.java)
            val linkMode = iInteractService.linkMode
            if (BitFlags.hasFlags(
                    linkMode,
                    4
                ) || BitFlags.hasFlags(linkMode, 16) || BitFlags.hasFlags(linkMode, 64)
            ) {
                return true
            }
            val interactService =
                ServiceManager.getService(IInteractService::class.java)
            val currentScene = interactService.currentScene
            if (currentScene == 1 || currentScene == 2) {
                return true
            }
            if (currentScene == 5) {
                return false
            }
            if (currentScene == 7 || currentScene == 9) {
                return true
            }
            when (currentScene) {
                11, 13 -> return true
                12 -> return false
                else -> {
                }
            }
            // Any scene not listed above falls here, and only the room owner is hidden.
            val author3 = getGiftViewModel()?.room?.value?.owner
            return author3 != null && author3.id == user.id
        }
    }
    return false
}
}
