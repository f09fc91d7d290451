/*
 * Sets the width of the middle container from a value in dp. Two hooks on UserInfoMiddleElement
 * can take over first; otherwise the width is converted to pixels and written back through the
 * container's layout params.
 */
package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MiddleWidthBinder(
    @JvmField val middleElement: UserInfoMiddleElement
) : (Int) -> Unit {
    override fun invoke(width: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(width), this, changeQuickRedirect, false, 32009).isSupported) {
            return
        }
        val container = middleElement.middleContainer
        if (!PatchProxy.proxy(
                arrayOf<Any?>(middleElement, container, width), null,
                UserInfoMiddleElement.changeQuickRedirect, true, 32041
            ).isSupported
        ) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(container, width), middleElement,
                    UserInfoMiddleElement.changeQuickRedirect, false, 32075
                ).isSupported && container != null
            ) {
                // Reassigning layoutParams after changing the width is what makes the view request
                // a new layout; changing the field alone would not. At a density of 2, a width of
                // 100 becomes 200 px.
                val layoutParams = container.layoutParams
                layoutParams.width = UIUtils.dip2Px(middleElement.context, width.toFloat()).toInt()
                container.layoutParams = layoutParams
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
