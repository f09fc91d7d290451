/*
 * Handles a click on the empty avatar container by sending an open-dialog event for the "seat"
 * entry and then reporting the click. A redirect check and a clean-screen guard run first.
 */
package app.ktv.room.ui

import android.view.View
import app.ktv.groupinvite.KtvRoomDialogFragment.OpenInfo
import app.logging.LogUtils
import app.ktv.conflict.KtvComponent
import app.ktv.music.stats.KtvLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 空头像区域点击处理（ktv_room_empty_avatar_container）
 *
 * 功能：发出 "seat" 入口的打开事件并上报点击
 */
class EmptyAvatarClickFunction(@JvmField val roomView: KtvSingRoomView) : Function1<View, Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 78881).isSupported) {
            return
        }

        // 纯净模式下拦截点击
        if (roomView.isCleanScreenModeActive) {
            LogUtils.error("KtvRoomView", "rejected ktv_room_empty_avatar_container click for pure clear mode")
            return
        }

        // If the component instance or its event is null, no event is sent, but the click is still
        // reported.
        KtvComponent.getInstance()?.openKtvRoomDialogEvent2?.send(
            OpenInfo("seat", false, null)
        )
        KtvLogger.reportKtvSingIconClick("seat")
    }
}
