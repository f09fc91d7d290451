package com.bytedance.android.live.core.gift

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.accessibility.widget.CommonDialogFragment
import app.core.ServiceLocator
import app.core.ServiceManager
import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.RoomGiftViewModel
import app.gift.factory.GiftServiceImpl
import app.gift.grouplive.anchorlist.GiftDialogFragment
import app.gift.helper.GiftViewModels
import app.gift.helper.getDataCenter
import app.gift.message2.GiftInfo
import app.gift.message3.RoomUtils
import app.logging.LogUtils
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The gift core service (IGiftCoreService), made by LiveService$$livegiftimpl beside the gift
 * service while the SDK initializes; it registers itself with the ServiceLocator (and
 * IGiftCoreService__ServiceProxy hands it to ServiceManager callers).
 *
 * Opening the panel: the receiver becomes the panel's default receiver (null: the room's anchor),
 * the arguments become the dialog bundle the gift logs read (gift_source, gift_show_from, ...),
 * and the room's gift plugins (GiftService2.locateGift) build the dialog on the tab and gift asked
 * for. That is the VS gift panel in an interactive (VS) room; the regular room's panel
 * (GiftDialogFragment) is not in the build yet, so there the call is only logged. Without a room
 * set up for gifts (initGiftModule) or a FragmentActivity to show on, nothing opens.
 *
 * The two switches are the room gift context's showGiftTraySwitchState and
 * showGiftEffectSwitchState, which the tray and effect views observe; on (true) while no room
 * gift context exists.
 */
class GiftCoreService : IGiftCoreService {

    init {
        ServiceLocator.register(IGiftCoreService::class.java, this)
    }

    override fun openGiftDialog(receiver: User?) {
        open(0, -1L, receiver, null, 0)
    }

    override fun openGiftDialog(receiver: User?, args: Bundle?) {
        open(0, -1L, receiver, args, 0)
    }

    override fun openGiftDialog(tabIndex: Int) {
        open(tabIndex, -1L, null, null, 0)
    }

    override fun openGiftDialog(tabIndex: Int, receiver: User?) {
        open(tabIndex, -1L, receiver, null, 0)
    }

    override fun openGiftDialog(from: String?, receiver: User?) {
        open(0, -1L, receiver, Bundle().apply { putString("gift_source", from) }, 0)
    }

    /** The URL carries the panel schema's arguments: tab, gift_id, buff_level. */
    override fun openGiftDialog(actionUrl: String?) {
        val uri = runCatching { Uri.parse(actionUrl ?: "") }.getOrNull()
        val tabIndex = uri?.getQueryParameter("tab")?.toIntOrNull() ?: 0
        val giftId = uri?.getQueryParameter("gift_id")?.toLongOrNull() ?: -1L
        val buffLevel = uri?.getQueryParameter("buff_level")?.toIntOrNull() ?: 0
        open(tabIndex, giftId, null, null, buffLevel)
    }

    override fun openGiftDialog(tabIndex: Int, giftId: Long, ownerId: Long, args: Bundle?) {
        open(tabIndex, giftId, receiverOf(ownerId), args, 0)
    }

    override fun openGiftDialog(tabIndex: Int, giftId: Long, ownerId: Long, args: Bundle?, buffLevel: Int) {
        open(tabIndex, giftId, receiverOf(ownerId), args, buffLevel)
    }

    /** No panel view shows a tip image yet, so this opens the panel on its first tab and logs the image. */
    override fun openGiftDialogWithTip(imageUrl: String?) {
        LogUtils.info(TAG, "openGiftDialogWithTip: $imageUrl")
        open(0, -1L, null, null, 0)
    }

    /** The panel's own close: a HideDialogEvent, as its close button posts. */
    override fun closeGiftDialog() {
        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.HideDialogEvent())
    }

    override fun getGiftTraySwitch(): Boolean =
        GiftViewModels.getGiftViewModel()?.showGiftTraySwitchState?.value ?: true

    override fun setGiftTraySwitch(on: Boolean) {
        GiftViewModels.getGiftViewModel()?.showGiftTraySwitchState?.value = on
    }

    override fun getNeedShowGiftEffectSwitch(): Boolean =
        GiftViewModels.getGiftViewModel()?.showGiftEffectSwitchState?.value ?: true

    override fun setNeedShowGiftEffectSwitch(show: Boolean) {
        GiftViewModels.getGiftViewModel()?.showGiftEffectSwitchState?.value = show
    }

    /** The VS gift icon goes with the VS gift panel: shown in interactive (VS) rooms. */
    override fun isVSGiftIconShow(dataCenter: DataCenter?): Boolean = RoomUtils.isInteractive(dataCenter)

    /** Owner 0 is the room's anchor (null: the panel's default); another id is that user. */
    private fun receiverOf(ownerId: Long): User? {
        if (ownerId == 0L) return null
        val owner = roomModel()?.room?.owner
        if (owner != null && owner.id == ownerId) return owner
        return User().apply { id = ownerId }
    }

    /** The room gift model of the room set up by initGiftModule, else one for the gift panel's data center. */
    private fun roomModel(): RoomGiftViewModel? {
        (GiftViewModels.getGiftConfig() as? GiftServiceImpl)?.giftViewModelManager?.let { return it }
        val dataCenter = getDataCenter() ?: return null
        return RoomGiftViewModel().apply {
            this.dataCenter = dataCenter
            this.room = dataCenter.get<Room?>("data_room", null)
        }
    }

    private fun open(tabIndex: Int, giftId: Long, receiver: User?, args: Bundle?, buffLevel: Int) {
        val internalService = GiftViewModels.getGiftConfig()
        val model = roomModel()
        val dataCenter = model?.dataCenter
        val activity = internalService?.getContext() as? FragmentActivity
            ?: ServiceManager.getService(IHostApp::class.java)?.getTopActivity() as? FragmentActivity
        if (internalService == null || model == null || activity == null) {
            LogUtils.info(TAG, "openGiftDialog: no room gift module or activity")
            return
        }
        val locateGiftInfo = if (giftId > 0) {
            LocateGiftInfo(
                tabIndex,
                GiftInfo().apply { this.giftId = giftId },
                "寻找礼物失败啦～重新打开礼物栏试试",
                LocateGiftInfo.ACTION_TIPS,
                true,
                buffLevel
            )
        } else {
            LocateGiftInfo.createDefault(tabIndex)
        }
        GiftViewModels.getGiftViewModel()?.giftDialogBundle?.value = args ?: Bundle()
        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.ChangeDefaultReceiverEvent(receiver))
        // Takes the panel's state machines out of their dismissed state, before the dialog's tab and locate events.
        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.OpenDialogEvent)
        // The locate factory builds only the VS panel; any other room gets the regular panel:
        // a bottom sheet in portrait, the side panel in landscape, full screen for the anchor.
        val dialog: CommonDialogFragment = internalService.locateGift(dataCenter, activity, model, locateGiftInfo)
            ?: GiftDialogFragment.create(
                activity,
                dataCenter?.get("data_is_portrait", true) ?: true,
                locateGiftInfo,
                dataCenter?.get("data_is_anchor", false) ?: false,
                dataCenter,
                model
            )
        dialog.showSafely(activity.supportFragmentManager, "GiftDialogFragment")
    }

    private companion object {
        const val TAG = "GiftCoreService"
    }
}
