/*
 * Supplies the challenge controller that the room uses to hide and restore its seat-area views
 * around a challenge ranking. invoke returns a new anonymous controller bound to the room view,
 * unless a redirect supplies one. onChallengeShow hides the user-info and empty-avatar containers
 * and sets the view model's ranking-showing flag. onChallengeHide clears that flag and restores
 * only the containers whose recorded visibility on the room view is VISIBLE. The heat bar and gift
 * view are toggled the same way by a separate show and hide pair, and getRoomState reads through
 * the room's controller.
 */
package app.ktv.room.ui

import android.view.View
import android.widget.LinearLayout
import app.ktv.challenge3.ChallengeController
import app.ktv.room.core.state.KtvRoomState
import com.bytedance.android.live.ui.LinkGuestSendGiftView
import com.bytedance.android.livesdk.ktvimpl.R
import ktv.viewmodel.KtvViewModel
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvSingHotView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 页面显示/状态控制回调（Lambda）
 *
 * 控制 ktv_room_user_info_container、ktv_room_empty_avatar_container、
 * ktv_room_sing_hot_view、ktv_room_send_gift_view 等显示
 */
class SeatCallbackFactory(@JvmField val roomView: KtvSingRoomView) : Function0<ChallengeController> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): ChallengeController {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78888)
        if (result.isSupported) {
            return result.result as ChallengeController
        }

        return object : ChallengeController {
            override fun onChallengeShow() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78883).isSupported) return
                // With ?., a missing container is skipped silently. The room view's recorded
                // visibility fields are left as they are, and onChallengeHide reads them to decide
                // what to restore.
                roomView.findViewById<LinearLayout>(R.id.ktv_room_user_info_container)?.visibility = View.GONE
                roomView.findViewById<LinearLayout>(R.id.ktv_room_empty_avatar_container)?.visibility = View.GONE
                KtvViewModel.current()?.isKtvChallengeRankShowing2()?.value = true
            }

            override fun onChallengeHide() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78885).isSupported) return

                // 只恢复原本可见的视图
                if (roomView.userInfoVisibility == View.VISIBLE) {
                    roomView.findViewById<LinearLayout>(R.id.ktv_room_user_info_container)?.visibility = View.VISIBLE
                }

                if (roomView.avatarContainerVisibility == View.VISIBLE) {
                    roomView.findViewById<LinearLayout>(R.id.ktv_room_empty_avatar_container)?.visibility = View.VISIBLE
                }

                KtvViewModel.current()?.isKtvChallengeRankShowing2()?.value = false
            }

            override fun showSingHotAndGift() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78884).isSupported) return

                // For example, if singHotViewVisibility is GONE and sendGiftVisibility is VISIBLE,
                // only the gift view is shown. A view becomes visible here only when its recorded
                // value says VISIBLE.
                if (roomView.singHotViewVisibility == View.VISIBLE) {
                    roomView.findViewById<KtvSingHotView>(R.id.ktv_room_sing_hot_view).visibility = View.VISIBLE
                }
                if (roomView.sendGiftVisibility == View.VISIBLE) {
                    roomView.findViewById<LinkGuestSendGiftView>(R.id.ktv_room_send_gift_view).visibility = View.VISIBLE
                }
            }

            override fun hideSingHotAndGift() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78887).isSupported) return

                // Both views are hidden unconditionally, without consulting the recorded
                // visibility fields.
                roomView.findViewById<KtvSingHotView>(R.id.ktv_room_sing_hot_view).visibility = View.GONE
                roomView.findViewById<LinkGuestSendGiftView>(R.id.ktv_room_send_gift_view).visibility = View.GONE
            }

            override fun getRoomState(): KtvRoomState? {
                val stateResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 78886)
                if (stateResult.isSupported) {
                    return stateResult.result as KtvRoomState?
                }

                // Returns null when the room has no controller.
                return roomView.ktvController?.getCurrentState()
            }
        }
    }
}
