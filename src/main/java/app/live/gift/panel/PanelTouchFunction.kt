/*
 * Adapts the landscape widget's onPanelTouch to a two-argument function, so it can be passed where
 * a (View?, MotionEvent?) -> Boolean handler is expected; both arguments, nulls included, pass
 * through unchanged.
 */
package app.live.gift.panel

import android.view.MotionEvent
import android.view.View
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListLandscapeStyleWidgetKt

/**
 * 横屏礼物面板的触摸处理，转发到 onPanelTouch：按下时记录坐标，
 * 抬起时水平位移 < 30 且垂直位移 > 5 则返回 true。
 */
class PanelTouchFunction(
    val widget: LiveGiftListLandscapeStyleWidgetKt
) : Function2<View?, MotionEvent?, Boolean> {
    override fun invoke(v: View?, e: MotionEvent?): Boolean {
        return widget.onPanelTouch(v, e)
    }
}
