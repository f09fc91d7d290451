/*
 * Turns touches on a full-screen container into two gestures: a long press on the left or right
 * third of the screen starts a speed-up, and a single tap hides the player's other widgets and
 * then resumes them. onBind builds the speed controller, the GestureDetector and the touch
 * listener. Each touch first records which third it landed in and is forwarded to the shared touch
 * registry. It is then fed to the detector, whose listener reads those side flags. gestureMode is
 * the state they share: onLongPress sets it, finger-up or cancel stops the speed-up with it and
 * resets it to 0, and onReleaseData resets the view with it.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.annotation.SuppressLint
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.ies.sdk.widgets.KVData
import app.live.room.VsPlayerContext
import app.follow.TouchListenerRegistry
import app.live.vs.tasks.VsEventHub
import app.live.vsplayer.util.SpeedGestureController
import app.widget.host.WidgetLayerController
import app.ui.util.ScreenUtil
import app.cast.episode.CastScreenConnectDataContext
import app.core.ServiceManager
import app.live.vs.progress.VSUIConfig

/**
 * @desc : 竖屏播放器手势显示组件
 *
 */
class VSPortraitGestureWidget : LiveRecyclableWidget(), Observer<KVData> {

    var gestureContainer: View? = null
    var speedView: View? = null
    var gestureDetector: GestureDetector? = null
    var gestureController: SpeedGestureController? = null
    /**
     * These two flags are rewritten on every touch event before the detector sees it, so
     * onLongPress reads the side of the most recent event.
     */
    var isLeftSide: Boolean = false
    var isRightSide: Boolean = false
    var playerViewControl: WidgetLayerController? = null

    // 0：无，3：右侧长按，4：左侧长按
    var gestureMode: Int = 0

    override fun onInit(vararg args: Any?) {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBind(vararg args: Any?) {
        //手势加速
        gestureController = SpeedGestureController(dataCenter, context, contentView)
        gestureContainer = findViewById(R.id.vs_gesture_container)
        speedView = findViewById(R.id.vs_gesture_speed_view)

        // Only RelativeLayout params get the top gap; any other params type leaves the speed view
        // where the layout put it.
        val params = speedView?.layoutParams as? RelativeLayout.LayoutParams
        params?.apply {
            topMargin = VSUIConfig.of(dataCenter).getGap()
        }
        // gestureListener is a property initialised at construction, so it already exists here
        // even though it is declared below onBind.
        gestureDetector = GestureDetector(context, gestureListener)
        playerViewControl = ServiceManager.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)
        gestureContainer?.isClickable = true
        gestureContainer?.isFocusable = true
        gestureContainer?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, e: MotionEvent): Boolean {
                // With a 1080-pixel screen width, x below 360 is left and x above 720 is right;
                // from 360 to 720 both flags are false.
                isLeftSide = e.x < ScreenUtil.getSystemScreenWidth() / 3.0
                isRightSide = e.x > ScreenUtil.getSystemScreenWidth() * (2.0 / 3)

                // Every event reaches the registry, whatever the detector later does with it.
                TouchListenerRegistry.companion.getInstance(dataCenter).dispatchTouch(v, e)

                // stopSpeed gets the mode before it is cleared, so the controller knows which side
                // to stop; it is also called with 0 when no long press happened.
                if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
                    gestureController?.stopSpeed(gestureMode)
                    gestureMode = 0
                }
                // With no detector, the event is still reported as consumed.
                return gestureDetector?.onTouchEvent(e) ?: true
            }
        })
    }

    override fun onReleaseData() {
        // The mode is passed but not cleared here.
        gestureController?.resetView(gestureMode)
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_gesture_widget_layout
    }

    override fun onChanged(t: KVData?) {}

    val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        /**
         * 长按：竖屏全屏下在左右两侧长按触发倍速
         */
        override fun onLongPress(e: MotionEvent) {
            if (VsPlayerContext.findByCenter(dataCenter)?.isVSVideo?.value != true) {
                return
            }

            // A locked vertical video never speeds up.
            if (VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideoLock?.value == true) return

            // isVSVideo was already checked above, so the hub is always looked up here.
            val event = if (VsPlayerContext.findByCenter(dataCenter)?.isVSVideo?.value == true)
                dataCenter.get<VsEventHub?>("zygote_event_hub", null) else null
            // Only portrait acts; any other orientation, or a missing hub, ignores the long press.
            when (event?.orientation?.value) {
                ORIENTATION_PORTRAIT -> {//竖屏全屏下长按检测
                    gestureMode = when {
                        isRightSide -> 3
                        isLeftSide -> 4
                        else -> 0
                    }
                    // A press in the middle third leaves gestureMode at 0 and starts nothing.
                    if (gestureMode == 4
                        || gestureMode == 3
                    ) {
                        gestureController?.startSpeed(gestureMode)
                        // The other widgets are hidden only when the view control reports it is
                        // ready.
                        if (playerViewControl?.isReady() == true) {
                            playerViewControl?.setWidgetsVisible(false)
                        }
                    }
                }
            }
        }

        /**
         * 单击
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

            //弹幕发送卡片出现时不可以点击
            val danmakuPopupShow =
                VsPlayerContext.findByCenter(dataCenter)?.vsDanmakuContext?.value?.danmakuHandlePopupShow?.value
            //投屏时不可以点击
            if (CastScreenConnectDataContext.find(dataCenter)?.isLiveAndNotPlaying(dataCenter) == true
                || danmakuPopupShow == true
            ) {
                // The tap is still consumed, so nothing below runs while casting or while the
                // danmaku popup shows.
                return true
            }
            // The view control is fetched again here instead of reusing the field set in onBind.
            val playerViewControl =
                ServiceManager.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)

            // The widgets are hidden first and then resumed only if the control is ready, so a
            // control that is not ready leaves them hidden.
            playerViewControl?.hideWidgets()
            if (playerViewControl?.isReady() == true) {
                playerViewControl.resumeWidgets()
            }
            return true
        }

    }

}
