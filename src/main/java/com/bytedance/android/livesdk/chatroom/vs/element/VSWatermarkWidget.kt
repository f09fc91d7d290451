/*
 * Adds one watermark image view to the widget's content on bind. It does so only when the config
 * switch is on, the episode has watermark data and the render view has a non-zero size. Release
 * removes the view again.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.view.ViewGroup
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.common.util.episode
import app.live.interaction.VideoViewParams
import app.vs.paidhint.WatermarkImageView

// 水印 widget
class VSWatermarkWidget : RoomRecyclableWidget() {
    override fun onInit(vararg args: Any?) {
    }

    override fun onBind(vararg args: Any?) {
        if (!LiveConfigSettingKeys.LIVE_VS_ENABLE_WATERMARK.value) {
            return
        }

        // A null dataCenter gives a null episode, and nothing is added.
        val episode = dataCenter?.let { episode(it) }
        episode?.vsWatermark?.run {
            val videoViewParams = dataCenter?.get<VideoViewParams?>("live_render_view_params", null)

            // Missing render params default to 0, and the check below then treats them as having
            // no size and skips the watermark.
            val playerWidth = videoViewParams?.width ?: 0
            val playerHeight = videoViewParams?.height ?: 0

            if (playerWidth == 0 || playerHeight == 0) {
                return@run
            }

            // Inside run, this is the episode's vsWatermark. The flag is true for portrait sizes
            // such as 720x1280 and false when width equals height.
            val watermarkIconView =
                WatermarkImageView(context, this, playerWidth < playerHeight, playerWidth)
            (contentView as? ViewGroup)?.addView(watermarkIconView)
            watermarkIconView.startLoad()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_widget_watermark_layout
    }

    /**
     * Removes every child of the content view, including the watermark added in onBind.
     */
    override fun onReleaseData() {
        (contentView as? ViewGroup)?.removeAllViews()
    }
}
