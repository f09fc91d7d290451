/*
 * Handles taps on the avatar-area heat bar. A registered redirect may take over the call first.
 * Taps are dropped and logged while the room view reports clean-screen eligibility. Otherwise the
 * heat bar's rank total and level-one flag go to the room's controller.
 */
package app.ktv.room.ui

import android.view.View
import app.logging.LogUtils
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvSingHotView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 头像热度条点击监听器
 *
 * 触发时机：用户点击 "ktv_room_avatar_sing_hot_view"
 * 不同于 ktv_room_sing_hot_view（SingHotClickListener）
 */
class AvatarSingHotClickListener(@JvmField val roomView: KtvSingRoomView) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 点击处理
     */
    override fun onClick(v: View?) {
        // When the redirect reports the call as handled, the rest of the click is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 78875).isSupported) {
            return
        }

        // 若直播间处于纯净模式（clean mode），拦截此入口
        if (roomView.isCleanScreenModeEligible) {
            LogUtils.error("KtvRoomView", "rejected ktv_room_avatar_sing_hot_view for new clean mode")
            return
        }

        // 调用底层触发热度条点击
        roomView.ktvController?.let { controller ->
            val hotView = roomView.findViewById<KtvSingHotView>(R.id.ktv_room_avatar_sing_hot_view)
            controller.onSingHotClick(
                hotView.hotRankTotal,
                hotView.isLevelOne()
            )
        }
    }
}
