/*
 * Handles taps on the video heat bar. The tap is logged and dropped if the room view is
 * clean-screen eligible, and skipped if a redirect handles the call. Otherwise the room controller
 * receives the rank total and level-one flag of the ktv_room_video_sing_hot_view bar.
 */
package app.ktv.room.ui

import android.view.View
import app.logging.LogUtils
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvSingHotView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 视频热度条点击监听器
 *
 * 触发时机：用户点击 ktv_room_video_sing_hot_view
 */
class VideoSingHotClickListener(@JvmField val roomView: KtvSingRoomView) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 78876).isSupported) {
            return
        }

        if (roomView.isCleanScreenModeEligible) {
            LogUtils.error("KtvRoomView", "rejected ktv_room_video_sing_hot_view for new clean mode")
            return
        }

        roomView.ktvController?.let { controller ->
            val hotView = roomView.findViewById<KtvSingHotView>(R.id.ktv_room_video_sing_hot_view)
            // Reached only when the room has a controller; without one the tap has no effect.
            controller.onSingHotClick(
                hotView.hotRankTotal,
                hotView.isLevelOne()
            )
        }
    }
}
