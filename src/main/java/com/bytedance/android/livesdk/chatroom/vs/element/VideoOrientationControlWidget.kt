/*
 * A bottom toolbar button switches the video player between full screen and normal size, with a
 * toast instead while recording. Each switch posts a room result, reports the click with its
 * direction, and on entering full screen also applies immersive window flags one frame later. The
 * icon-shown event is reported once per binding, from onResume. Whether the widget is attached
 * depends on an orientation-switch setting, checked in isKeyAllowed.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.widget.ImageView

import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.ss.android.videoshop.context.VideoContext

import app.accessibility.widget.WindowUtils
import app.common.util.ToastUtils
import app.events.EventBus
import app.live.feature.LiveFeatureFlags
import app.live.room.VsPlayerContext
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig
import live.playtime.LandscapeStats
import live.util2.LiveUtils

@WidgetConfig(key = WidgetConfig.WidgetKey.VideoOrientationControl, type = WidgetConfig.AttachPosition.BOTTOM, needDynamicControl = true)
class VideoOrientationControlWidget: RoomRecyclableWidget(), KeyPredicate {
    /**
     * Reset in onBind and set inside the logger callback, so each binding reports the icon at most
     * once.
     */
    var screenTypeIconShown = false
    override fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean {
        // Allowed only when the setting is non-null and equals 0.
        return LiveSettingKeys.LIVE_VS_ORIENTATION_SWITCH_STYLE.value.let { it != null && it == 0 }
    }

    override fun getLayoutId(): Int = R.layout.garvinia_vs_orientation_control
    override fun onResume() {
        super.onResume()
        if (!screenTypeIconShown) {
            // The flag is set only inside the callback, so if there is no player context or
            // logger, the next onResume tries again.
            VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.observe {
                it.reportOnce("screen_type_icon_show", null)
                screenTypeIconShown = true
            }
        }
    }
    override fun onBind(vararg objects: Any?) {
        // The video context is fetched once per bind and captured by the click listener.
        val videoContext = VideoContext.getVideoContext(context)
        screenTypeIconShown = false
        contentView.findViewById<ImageView>(R.id.iv_landscape).setOnClickListener {
            if (LiveUtils.isRecording()) {
                ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
                return@setOnClickListener
            }
            // Exiting posts room result 1 and reports the click as false, after the current click
            // handling through post.
            if (videoContext.isFullScreen()) {
                contentView.post {
                    videoContext.exitFullScreen()
                    LiveUtils.postRoomResult(1, EventBus.getInstance())
                    LandscapeStats.reportClick(dataCenter, 0, false)
                }
            } else {
                contentView.post {
                    videoContext.enterFullScreen()
                    // Immersive window flags are applied one more frame later, after the
                    // orientation change has taken effect; failures are only logged so the switch
                    // still completes.
                    contentView.post {
                        try {
                            WindowUtils.getActivity(context)?.window?.let { WindowUtils.setImmersiveFlags(it) }
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                    // Entering posts room result 2, sets the feature flag mock mode, and reports
                    // the click as true.
                    LiveUtils.postRoomResult(2, EventBus.getInstance())
                    LiveFeatureFlags.mockMode = true
                    LandscapeStats.reportClick(dataCenter, 0, true)
                }
            }
        }
        mIvLandScape = contentView.findViewById<ImageView>(R.id.iv_landscape)
        // A setting value of 2 uses the alternate icon; any other value uses the default one.
        if (LiveSettingKeys.LIVE_VS_ORIENTATION_SWITCH_STYLE.value == 2) {
            mIvLandScape.setImageResource(R.drawable.garvinia_btn_landscape_zoom_2)
        } else {
            mIvLandScape.setImageResource(R.drawable.garvinia_btn_landscape_zoom)
        }
    }

    override fun onInit(vararg objects: Any?) {}

    override fun onReleaseData() {}

    private lateinit var mIvLandScape: ImageView
}
