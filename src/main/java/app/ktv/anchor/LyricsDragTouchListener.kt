/*
 * Touch listener that lets the user drag the widget's container vertically within a fixed band,
 * and treats a touch that barely moves as a click. On down it stops ancestors from intercepting
 * and records where the touch began. Each move shifts the container by the y delta, but only to
 * positions between minY and maxY. On up or cancel, travel beyond touchSlop is stored in the data
 * center and reported; otherwise performClick runs. The bounds are computed once, at construction,
 * from the screen height and dimension resources.
 */
package app.ktv.anchor

import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import app.common.util.ScreenUtils2
import app.common.util.ScreenUtils3
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.touch.TouchInterceptControl
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.v1.PriviNixAudienceWidgetV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

/**
 * 拖动处理
 */
class LyricsDragTouchListener(val widget: PriviNixAudienceWidgetV1) :
    View.OnTouchListener {
    /**
     * Touch y in view coordinates at ACTION_DOWN; each move's delta is measured from it.
     */
    var downY = 0f
    /**
     * Raw screen y at ACTION_DOWN. Raw coordinates do not shift when the view moves, so this
     * decides drag versus click at release.
     */
    var downRawY = 0f
    /**
     * Travel in pixels up to and including this value still counts as a click.
     */
    val touchSlop = 3f
    val minY: Int
    val maxY: Int
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val redirect =
            PatchProxy.proxy(arrayOf(v, event), this, changeQuickRedirect, false, 76287)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops the direct parent from intercepting this gesture; the flag is cleared
                // again on up or cancel.
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (!PatchProxy.proxy(arrayOf(widget, v), null, PriviNixAudienceWidgetV1.changeQuickRedirect, true, 76295).isSupported &&
                    !PatchProxy.proxy(arrayOf(v), widget, PriviNixAudienceWidgetV1.changeQuickRedirect, false, 76305).isSupported) {
                    // 向上查找可一次性禁止拦截的父布局
                    var parent: ViewParent? = v.parent
                    // Walks up until it finds a TouchInterceptControl or reaches the top of the
                    // chain; if none is found, nothing more is done.
                    while (parent !is TouchInterceptControl && parent?.parent != null) {
                        parent = parent?.parent
                    }
                    if (parent is TouchInterceptControl) {
                        parent.setDisallowInterceptOnce(true)
                    }
                }
                downY = event.y
                downRawY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // For example, container y 300, down at y 40 and current y 55 give newY 315.
                val newY = widget.containerView.y + event.y - downY
                // Out-of-range moves are dropped rather than clamped, so the container stays at
                // its last in-range position.
                if (newY >= minY && newY <= maxY) {
                    widget.containerView.y = newY
                }
            }
            // Cancel is handled like up, so a cancelled touch with little travel also performs a
            // click.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (abs(event.rawY - downRawY) > touchSlop) {
                    // Records in the data center that the panel has been moved.
                    widget.dataCenter.put("data_is_ktv_move", true)
                    KtvLogger.instance.reportPrivinixIconMove(
                        getLiveTypeStr(widget.dataCenter),
                        getLinkTypeStr(widget.dataCenter)
                    )
                } else {
                    v.performClick()
                }
                // Lets the parent intercept again in later gestures.
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Every event is consumed, including action types not handled above.
        return true
    }

    init {
        minY = ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_position_top_y)
        // Bottom bound is the screen height minus the toolbar and score-view heights, minus the
        // status bar as well when not immersive. For example, 2000 − 60 − 40 = 1900 when
        // immersive, or 1850 with a 50 px status bar.
        maxY =
            if (ScreenUtils3.isImmersive(widget.context, true, false)) {
                (ScreenUtils2.getSystemScreenHeight() -
                        ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_bottom_toolbar_height) -
                        ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_view_score_height))
            } else {
                (ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight() -
                        ScreenUtils2.getDimensionInt(R.dimen.garvinia_text_bottom_toolbar_height) -
                        ScreenUtils2.getDimensionInt(R.dimen.garvinia_ktv_view_score_height))
            }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
