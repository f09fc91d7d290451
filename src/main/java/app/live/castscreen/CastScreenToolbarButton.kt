/*
 * Drives the cast-screen entry in the live-room toolbar: onLoad decides whether the button stays
 * visible, and onClick either signals the connecting panel or opens the device picker. onLoad
 * stores the DataCenter that onClick reads later, so a click before onLoad runs with a null data
 * center. Visibility depends on the support state in LeboControllerHolder, the room's cast
 * permission and its purchase status. On the click path, the request page is saved in the shared
 * CastScreenViewModel before CastScreenDeviceListDialog is built.
 */
package app.live.castscreen

import app.live.broadcast.toolbar.ToolbarManager3
import android.view.View
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.cast.screen.CastLayoutHelper
import app.cast.screen.ScreenProjectionLogger
import app.common.util.ToastUtils
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.room.InteractionViewModel
import app.live.ticketsale.PaidLiveUtils
import live.util2.LiveUtils
import cast.lebo.LeboControllerHolder

class CastScreenToolbarButton(
    private val room: Room?,
    private val clickListener: View.OnClickListener?,
    private val castScreenHelper: InteractionViewModel?
) : ToolbarManager3.ToolbarListener {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    private var dataCenter: DataCenter? = null

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, dataCenter),
                this,
                changeQuickRedirect,
                false,
                35675
            ).isSupported
        ) {
            return
        }
        // Kept for onClick, which receives no data center of its own.
        this.dataCenter = dataCenter
        // Support is refreshed before it is read. When the state is true the method returns here,
        // the permission check below never runs, and the button is left as it is.
        LeboControllerHolder.instance.refreshSupport()
        if (LeboControllerHolder.supportState.value == true) {
            return
        }
        // Starts false, so the button is hidden unless a patch result or the checks below turn it
        // on.
        var canCastScreen = false
        val result = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter),
            this,
            changeQuickRedirect,
            false,
            35676
        )
        if (result.isSupported) {
            canCastScreen = result.result as Boolean
        } else {
            // 房间开启了投屏权限且满足付费条件时才展示投屏按钮
            val authStatus: RoomAuthStatus? = room?.mRoomAuthStatus
            // Worked case: if castScreen is 1 but the room is not purchased, canCastScreen stays
            // false and the button is hidden. A null room or a null auth status also hides it.
            if (authStatus != null && authStatus.castScreen == 1 && PaidLiveUtils.isCenterRoomPurchased(dataCenter)) {
                canCastScreen = true
            }
        }
        if (!canCastScreen) {
            ToolbarManager2.getInstance().hide(ToolbarButton.GAME_CAST_SCREEN.extended())
        }
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                35677
            ).isSupported
        ) {
            return
        }
        // While recording, the click only shows a toast; neither the external listener nor the
        // logger runs.
        if (LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
            return
        }
        // The external listener runs before cast mode is checked, so it fires even when the click
        // ends in the connecting-panel branch below.
        clickListener?.onClick(view)
        // A null data center gives null here, which does not equal true, so the landscape path is
        // taken. Otherwise the stored flag is used, with true as the default. Portrait gives the
        // overlay height and page "more"; landscape gives 0 and "live".
        val isPortrait = dataCenter?.get("data_is_portrait", true) == true
        val overlayHeightPx =
            if (isPortrait) CastLayoutHelper.instance.getOverlayHeight(dataCenter, castScreenHelper) else 0
        val requestPage = if (isPortrait) "more" else "live"
        ScreenProjectionLogger.instance.logClick(dataCenter, requestPage)

        // When cast mode is already on, the click puts null under the connecting-panel key for
        // observers of the data center and returns without opening the picker.
        val castScreenViewModel = CastScreenViewModel.default
        if (castScreenViewModel != null) {
            val mode = castScreenViewModel.castScreenMode
            if (mode != null && mode.value == true) {
                dataCenter?.put("live_cast_screen_connecting_pannel_change", null)
                return
            }
        }

        // The page is stored on the default room's view model, and the dialog reads it back,
        // falling back to "more" if none exists. The device, by contrast, comes from the view
        // model keyed by this data center.
        CastScreenViewModel.default?.apply {
            currentRequestPage?.value = requestPage
        }
        val ctx = view?.context
        val bar = CastScreenDeviceListDialog(
            ctx!!,
            dataCenter,
            CastScreenViewModel.getForDataCenter(dataCenter)?.currentDevice?.value,
            overlayHeightPx,
            CastScreenViewModel.default?.currentRequestPage?.value ?: "more"
        )
        bar.show()
    }
}
