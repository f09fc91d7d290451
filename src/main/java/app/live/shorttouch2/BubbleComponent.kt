/*
 * Shows a text bubble popup below an anchor view when a setting, portrait orientation, the
 * bubble's strategy and the anchor's horizontal position all allow it. show() runs these checks in
 * showBubble(). The DataCenter observer registered in init stays only while a popup exists: show()
 * removes it when no popup was built, and the popup's dismiss listener removes it otherwise. While
 * the popup is up, keyboard events toggle its content visibility, and a layout listener hides it
 * once the anchor moves on screen.
 */
package app.live.shorttouch2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import app.live.base.model.Bubble
import app.live.overlay.DismissiblePopup
import app.anim.bezier.BasePopup
import app.logging.LogUtils
import app.ui.util.DeviceUtils
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.dynamic.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import app.common.util.dpToPx

class BubbleComponent(
        private val context: Context,
        private val anchorView: View,
        private val bubbleParams: Bubble?,
        private val position: Int,
        private var showTime: Long,
        private val dataCenter: DataCenter
) : Observer<KVData> {
    /**
     * Set only after the popup is built and reset to null by the dismiss listener; show() reads it
     * to decide whether to keep observing.
     */
    private var popupWindow: BasePopup? = null
    private val tag  = "BubbleComponent"

    init {
        dataCenter.observe("data_pre_show_keyboard", this)
            .observe("data_keyboard_status", this)
    }

    fun dismiss() {
        popupWindow?.hide()
    }

    /**
     * Joins both parts with no separator, e.g. position 3 and id "12" give "312".
     */
    private fun buildKey(position: Int, bubbleId: String): String {
        return "$position$bubbleId"
    }

    /**
     * The finally block also runs after an early return or an exception in showBubble(), so any
     * exit without a popup unregisters the observer.
     */
    fun show() {
        try {
            showBubble()
        } finally {
            if (popupWindow == null) {
                dataCenter.removeObserver(this)
            }
        }
    }

    private fun showBubble() {
        if (!LiveSettingKeys.LIVE_ENABLE_SHORT_TOUCH_BUBBLE.value!!) return
        if (DeviceUtils.isLandscape()) {
            LogUtils.debug(tag,"landcape dont allow show")
            return
        }
        // A zero showTime is replaced with the current time so that shouldShow() always has a
        // timestamp to pass on.
        if (showTime == 0L) {
            showTime = System.currentTimeMillis()
        }
        if (bubbleParams == null) return
        if (anchorView.parent == null) return
        val content = bubbleParams.uiModel ?: return
        if (!shouldShow(bubbleParams)) {
            LogUtils.debug(tag,"should not show,strategy is " + bubbleParams.strategy)
            return
        }
        //主播横滑可见部分含有当前动效
        val visible = anchorViewIsVisible()
        if (!visible) {
            LogUtils.debug(tag,"is not visible")
            return
        }
        // A context that is not an Activity, or a colour string Color.parseColor cannot read,
        // throws inside this block. The catch below logs it, popupWindow stays null, and show()
        // then removes the observer.
        try {
            val builder = DismissiblePopup
                    .Builder(context as Activity)
                    .apply { autoDismiss = true }
                    .withText(content.text)
                    .apply {
                        backgroundColor = Color.parseColor(content.bgColor)
                        // The bubble's textSize is taken as dp and converted to pixels.
                        textSize = content.textSize.dpToPx()
                        textColor = Color.parseColor(content.textColor)
                        popUpTime = bubbleParams.duration
                    }
                    .setDismissListener(
                            object : BasePopup.OnDismissListener {
                                override fun onDismiss() {
                                    popupWindow = null
                                    // The observer is removed on dismiss, or when show() ends
                                    // without a bubble.
                                    dataCenter.removeObserver(this@BubbleComponent)
                                }
                            }
                    )
                    .apply {
                        focusable = false
                        outsideTouchable = false
                    }
                    .build().also {
                        // The field is assigned before the popup is shown, so keyboard events that
                        // arrive during show() can already reach it.
                        popupWindow = it
                    }
            // The listener records the anchor's first screen position and hides the popup on any
            // later change, e.g. (100, 500) followed by (100, 480) after a scroll. It also removes
            // itself once the popup is no longer showing.
            builder.show(anchorView, Gravity.BOTTOM, false).let {
                var x = IntArray(2)
                // -1 marks that no position has been recorded yet.
                var oldX = -1
                var oldY = -1
                anchorView.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (!builder.isShowing) {
                            anchorView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            return
                        }
                        anchorView.getLocationOnScreen(x)
                        if (x.size != 2) return
                        if (oldX == -1) {
                            oldX = x[0]
                            oldY = x[1]
                        } else {
                            if (oldX != x[0] || oldY != x[1]) {
                                anchorView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                                builder.hide()
                                return
                            }
                        }
                    }
                })
            }
        } catch (e: Throwable) {
            LogUtils.errorThrowable(tag, e)
        }
    }

    /**
     * Strategies 4 and 5 pass the position-based key, showTime and a limit of 1 to
     * ShortTouchUtils. A null bubbleId adds nothing to the key, and any strategy code not listed
     * blocks the bubble.
     */
    private fun shouldShow(param: Bubble): Boolean {
        return when (param.strategy) {
            //一直显示
            -1 -> true
            //一天1次
            4 -> ShortTouchUtils.isDailyShowTimeAvailable(buildKey(position, param.bubbleId ?: ""), showTime, 1)
            //只显示1次
            5 -> ShortTouchUtils.isPositionDailyShowTimeAvailable(buildKey(position, param.bubbleId ?: ""), showTime, 1)
            else -> false
        }
    }

    /**
     * Only a non-null Boolean under either keyboard key has any effect. The handler changes only
     * the content view's visibility, so the popup is not dismissed and the observer stays
     * registered.
     */
    override fun onChanged(kvData: KVData?) {
        if (kvData == null) {
            return
        }
        val key = kvData.key
        if (key.isNullOrEmpty()) {
            return
        }
        when (key) {
            "data_pre_show_keyboard", "data_keyboard_status" -> {
                val show = kvData.getData<Boolean?>() ?: return
                if (show) {
                    //键盘开启的时候直接隐藏
                    popupWindow?.contentView?.visibility = View.GONE
                } else {
                    //键盘消失的时候直接开启
                    popupWindow?.contentView?.visibility = View.VISIBLE

                }
            }
        }
    }

    /**
     * Looks up the indicator scroll view in the anchor's root view. The anchor counts as visible
     * only when its horizontal span lies entirely within that view's span, e.g. a view at x 0 with
     * width 1080 and an anchor at x 900 with width 200 gives 1100 > 1080, so false. Vertical
     * position is not compared, and a missing view gives false.
     */
    private fun anchorViewIsVisible(): Boolean {
        val element =
            anchorView.rootView?.findViewById<View>(R.id.short_term_indicator_scroll_view)
        if (element != null) {
            val xy = IntArray(2)
            val floatXY = IntArray(2)
            element.getLocationOnScreen(xy)
            anchorView.getLocationOnScreen(floatXY)
            if (xy[0] <= floatXY[0] && element.width + xy[0] >= anchorView.width + floatXY[0]) {
                return true
            }
        }
        return false
    }
}
