/*
 * Implements PoiLabelCallback over a UserInfoMiddleElement. It captures the visibilities of
 * leftView and rightTextView at construction; hide restores those values, reset forces both to
 * GONE, and onShow does nothing.
 */
package app.live.userinfo.binding

import android.view.View
import android.view.ViewGroup
import app.live.userinfo.label.poi.PoiLabelCallback
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.bytedance.common.utility.UIUtils

class MiddleElementVisibilityNoop(
    private val element: UserInfoMiddleElement,
) : PoiLabelCallback {
    /**
     * A null view at construction is recorded as GONE.
     */
    private val savedLeftVisibility = element.leftView?.visibility ?: View.GONE
    private val savedRightVisibility = element.rightTextView?.visibility ?: View.GONE

    override val container: ViewGroup?
        get() = element.labelContainer

    /**
     * Showing triggers no element callback and no logging.
     */
    override fun onShow() = Unit

    override fun hide() {
        UIUtils.setViewVisibility(element.leftView, savedLeftVisibility)
        UIUtils.setViewVisibility(element.rightTextView, savedRightVisibility)
    }

    override fun reset() {
        UIUtils.setViewVisibility(element.leftView, View.GONE)
        UIUtils.setViewVisibility(element.rightTextView, View.GONE)
    }
}
