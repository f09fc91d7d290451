/*
 * Hides and restores the player overlay widgets when the user taps once over the shadow player
 * area. onBind gets the view-control service, adds touchListener to the room view model's touch
 * listener list and observes "data_hide_screen"; onReleaseData removes the listener again. On
 * ACTION_DOWN, TouchListener marks a tap candidate when the touch falls vertically inside
 * ShadowPlayerWidget's bounds more than 300 ms after the previous down. On ACTION_UP it treats a
 * short, nearly still touch as a tap. While hideScreen is true, every touch is ignored.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import app.cast.episode.CastScreenConnectDataContext
import app.live.room.LiveRoomViewModel
import app.live.room.VsPlayerContext
import app.widget.host.WidgetLayerController
import app.core.ServiceLocator
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

class PortraitGestureWidget : LiveRecyclableWidget(), Observer<KVData> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is used only by onChanged, and stays null before onBind or when the service is missing.
     */
    var playerViewControl: WidgetLayerController? = null

    /**
     * Every ACTION_DOWN stamps this time. Both the 300 ms gap needed for the next candidate and
     * the 500 ms limit on ACTION_UP are measured from it.
     */
    var lastTapTime = 0L

    /**
     * This is true only between a qualifying ACTION_DOWN and the next ACTION_DOWN.
     */
    var tapCandidate: Boolean = false

    /**
     * This mirrors "data_hide_screen". While it is true, onTouch returns false for every event.
     */
    var hideScreen = false

    override fun getLayoutId(): Int {
        return R.layout.garvinia_gesture_widget_layout
    }

    override fun onInit(arguments: Array<Any?>?) {
    }

    override fun onBind(args: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 55952).isSupported) {
            return
        }

        playerViewControl =
            ServiceLocator.getService(IVSPlayerService::class.java)
                ?.provideVSPlayerViewControlService(dataCenter)
        val roomViewModel = LiveRoomViewModel.getOrCreate(dataCenter)
        // The listener is added only when the list value is non-null, and onReleaseData removes
        // this same instance.
        roomViewModel?.liveTouchListenerList?.value?.add(touchListener)
        dataCenter?.observe("data_hide_screen", this)
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
                55953).isSupported) return
        val roomViewModel = LiveRoomViewModel.getOrCreate(dataCenter)
        roomViewModel?.liveTouchListenerList?.value?.remove(touchListener)
    }

    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 55954).isSupported) {
            return
        }

        when (data?.key) {
            "data_hide_screen" -> {
                // Missing data counts as false. Turning hideScreen back off does not show the
                // widgets again here.
                hideScreen = data?.getData<Boolean>() ?: false
                if (hideScreen && playerViewControl?.isReady() == true) {
                    playerViewControl?.setWidgetsVisible(false)
                }
            }
        }
    }

    inner class TouchListener : View.OnTouchListener {
        /**
         * These hold the ACTION_DOWN coordinates that ACTION_UP compares against.
         */
        private var startX = 0f
        private var startY = 0f

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(view, event), this, changeQuickRedirect, false,
                    55951)
            if (result.isSupported) {
                return result.result as Boolean
            }

            // Actions other than DOWN and UP, such as MOVE or CANCEL, fall through and return
            // false.
            if (view != null && event != null && !hideScreen) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Resetting here stops a down outside the player from reusing an earlier
                        // candidate flag.
                        tapCandidate = false
                        startX = event.x
                        startY = event.y
                        // 判断按下位置是否落在播放器区域内
                        val findWidgetInfo = getWidgetInfo(ShadowPlayerWidget::class.java)
                        // Only the vertical position is checked. Example: with locationOnWindow[1]
                        // of 200 and contentViewHeight of 600, y must fall strictly between 200
                        // and 800.
                        findWidgetInfo?.let { widgetInfo ->
                            if (startY > widgetInfo.locationOnWindow[1] && startY < widgetInfo.locationOnWindow[1] + widgetInfo.contentViewHeight
                                && System.currentTimeMillis() - lastTapTime > 300
                            ) {
                                tapCandidate = true
                            }
                        }
                        // The time is stamped even when no candidate was marked, so downs less
                        // than 300 ms apart keep pushing the window forward.
                        lastTapTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP -> {
                        // A tap means movement under 30 px on each axis and an up within 500 ms of
                        // the down. Example: dx 10, dy 5 and 450 ms counts; 520 ms does not.
                        if (abs(startX - event.x) < 30 && abs(startY - event.y) < 30 && tapCandidate && System.currentTimeMillis() - lastTapTime < 500) {
                            val vsPlayerViewModel = VsPlayerContext.findByCenter(dataCenter)
                            val danmakuHandlePopupShowing =
                                vsPlayerViewModel?.vsDanmakuContext?.value?.danmakuHandlePopupShow?.value
                            val castScreenConnectDataContext =
                                CastScreenConnectDataContext.find(dataCenter)
                            val isLive = castScreenConnectDataContext?.isLiveAndNotPlaying(null) == true
                            // The event is consumed without hiding when the cast-screen live
                            // content is not playing or the danmaku handle popup is showing.
                            if (isLive || danmakuHandlePopupShowing == true) return true
                            val vsPlayer =
                                ServiceLocator.getService(IVSPlayerService::class.java)
                            val handler =
                                vsPlayer?.provideVSPlayerViewControlService(dataCenter)
                            // The widgets are always hidden first, and resumeWidgets is called
                            // only when the control reports ready.
                            handler?.hideWidgets()
                            if (handler?.isReady() == true) {
                                handler.resumeWidgets()
                            }
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * A single instance is kept so that remove in onReleaseData matches the add in onBind.
     */
    val touchListener: TouchListener = TouchListener()
}
