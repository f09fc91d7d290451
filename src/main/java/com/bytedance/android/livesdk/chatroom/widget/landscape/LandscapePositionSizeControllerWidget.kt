/*
 * Sizes the split-mode landscape layout after a join result arrives: the public screen area, the
 * message container and the gift tray. onBind reads the room and the anchor flag from the data
 * center, lifts the rank container by 8 dp, and subscribes to JoinResult on the main thread for
 * the widget's lifetime. onJoin does nothing unless LandscapeChatChecker allows split mode. On
 * failure it restores a fixed width, gives the message area the remaining space and shows the gift
 * tray. On success it fits the public screen beside the video, fixes the message height and hides
 * the gift tray.
 */
package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.view.View
import android.widget.LinearLayout
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.Observer
import app.common.util.ScreenUtils2
import app.common.util.ScreenUtils3
import app.common.util.dpToPxInt
import app.common.util.rx.AutoDisposeHelper
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.events.EventBus
import app.live.landscape.LandscapeChatChecker
import app.live.events.JoinResult

/**
 * 处理布局、大小逻辑的拆解
 */
class LandscapePositionSizeControllerWidget(val rootView: View) : LiveRecyclableWidget(), Observer<KVData> {
    /**
     * Set in onBind before the subscription starts, so onJoin can read it.
     */
    lateinit var room: Room
    var isAnchor: Boolean = false


    override fun onBind(args: Array<Any>) {
        // Without a room, bind returns before subscribing, so onJoin never runs for that bind.
        val r = dataCenter?.get<Room>("data_room") ?: return
        this.room = r
        this.isAnchor = dataCenter?.get<Boolean>("data_is_anchor") ?: false
        UIUtils.updateLayoutMargin(rootView.findViewById(R.id.ll_landscape_rank_info_container), -3, (-8).dpToPxInt(), -3, -3)
        EventBus.getInstance()
            .observeMain(JoinResult::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(this::onJoin)
    }

    override fun onReleaseData() {
        dataCenter?.removeObserver(this)
    }

    override fun onChanged(kvData: KVData?) {
        if (!isViewValid) return
        // Both checks only return early, so this method changes nothing.
        if (kvData?.key.isNullOrEmpty()) return
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onInit(args: Array<Any?>) {

    }

    fun onJoin(result: JoinResult) {
        if (!LandscapeChatChecker.canEnterSplitMode(isAnchor, room.isMediaRoom)) return
        if (!result.success) {
            // On failure, the width comes from a dimension resource instead of being computed from
            // the video.
            UIUtils.updateLayout(rootView.findViewById<View>(R.id.spilt_public_screen_layout), ScreenUtils2.getDimensionInt(R.dimen.garvinia_landscape_spilt_public_screen_area_width), -1)
            val floatMessageView =
                rootView.findViewById<View>(R.id.spilt_message_view_container)
            val layoutParams = floatMessageView?.layoutParams as? LinearLayout.LayoutParams
            if (layoutParams != null) {
                // A height of 0 with weight 1 makes the message container take the space left in
                // its LinearLayout parent.
                layoutParams.height = 0
                layoutParams.weight = 1f
                floatMessageView.layoutParams = layoutParams
            }
            val giftTrayView = rootView.findViewById<View>(R.id.spilt_gift_tray_container)
            if (giftTrayView != null) {
                giftTrayView.setVisibilityVisible()
            }
        } else {
            // result.code is used as a pixel height here. With a screen height of 1080, a code of
            // 300 and 48 dp equal to 144 px, the chat height is 1080 - 444 = 636.
            val chatMessageHeight = ScreenUtils2.getSystemScreenHeight() - (result.code + ScreenUtils2.dpToPxInt(48f))
            val videoSize = dataCenter.get<Pair<Int, Int>>("data_video_size_pair", Pair(0, 0))
            var nlayoutWidth: Int
            // Unknown or zero sizes go to the fixed fallback width, which also keeps the division
            // away from a zero height.
            if (videoSize.first > 0 && videoSize.second > 0) {
                // Scales the video to the chat height while keeping its aspect ratio. At 16:9, a
                // chat height of 636 gives 1130.67, which truncates to 1130.
                val lvideoWidth = chatMessageHeight * (videoSize.first / videoSize.second.toFloat())
                // In immersive mode the status bar height is subtracted from the usable screen
                // width.
                val lscreenWidth =
                    if (ScreenUtils3.isImmersive(context, false, false)
                    ) ScreenUtils2.getSystemScreenWidth() - ScreenUtils2.getStatusBarHeight() else ScreenUtils2.getSystemScreenWidth()
                // The public screen gets the width left beside the video. For example, 2340 - 1130
                // = 1210.
                nlayoutWidth = lscreenWidth - lvideoWidth.toInt()
            } else {
                nlayoutWidth = ScreenUtils2.dpToPxInt(498f)
            }
            UIUtils.updateLayout(rootView.findViewById<View>(R.id.spilt_public_screen_layout), nlayoutWidth, -1)
            val floatMessageView =
                rootView.findViewById<View>(R.id.spilt_message_view_container)
            val layoutParams = floatMessageView?.layoutParams as? LinearLayout.LayoutParams
            if (layoutParams != null) {
                // Weight 0 makes this fixed height apply as set. It is 24 dp less than the chat
                // height, so 636 - 72 = 564 at 3x density.
                layoutParams.height = chatMessageHeight - 24.dpToPxInt()
                layoutParams.weight = 0f
                floatMessageView.layoutParams = layoutParams
            }
            val giftTrayView = rootView.findViewById<View>(R.id.spilt_gift_tray_container)
            if (giftTrayView != null) {
                giftTrayView.setVisibilityGone()
            }
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a274"
    }
}
