/*
 * Gate for the popup's sheet container, built on the host view and the popup dialog. isReady
 * decides from the popup's common settings and the orientation whether the sheet may proceed.
 * accepts checks whether a touch's y coordinate falls inside the content band at the bottom of the
 * screen. It falls back to true on any error.
 */
package annie.hybrid.popup

import android.widget.FrameLayout
import annie.hybrid.view.AnnieFragment
import app.statusbar.DisplayUtils
import app.statusbar.OrientationUtils
import com.bytedance.android.annie.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.parcel.Gate
import app.parcel.HostView

/**
 * Touch and readiness checks for the sheet container of [BasePopupHybridDialog].
 */
class SheetOverlayHelper(
    val host: HostView,
    val fragment: BasePopupHybridDialog
) : Gate {
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }

    override fun isReady(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 824)
        if (result.isSupported) return result.result as Boolean
        val vo = fragment.commonVo
        // In portrait, with no settings, full screen, or an explicit height, readiness needs an
        // AnnieFragment with a positive customHeight; in landscape it is always ready.
        if ((vo == null || vo.fullScreen || vo.heightDp > 0) && !OrientationUtils.isLandscape(fragment.activity)) {
            val frag = fragment.hybridFragment as? AnnieFragment
            if (!(frag != null && frag.customHeight > 0)) {
                return false
            }
        }
        return true
    }

    override fun accepts(touchY: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(touchY), this, changeQuickRedirect, false, 823)
        if (result.isSupported) return result.result as Boolean
        // True when the touch lies within the content area at the bottom of the screen; any failure counts as true.
        return kotlin.runCatching {
            // Throwing here routes a missing commonVo into getOrDefault, so the touch is accepted.
            fragment.commonVo != null || throw NullPointerException()
            // A heightDp of 0 means no fixed height, so the measured container height in pixels is
            // used instead of converting dp.
            val h = if (fragment.commonVo!!.heightDp == 0) {
                host.findViewById<FrameLayout>(R.id.realHybridContainer).height
            } else {
                UIUtils.dip2Px(host.context, fragment.commonVo!!.heightDp.toFloat()).toInt()
            }
            val screen = DisplayUtils.getScreenHeight()
            // For example, with a screen of 2000 px and a content height of 800 px, touchY 1300 is
            // accepted and touchY 1100 is not.
            touchY > screen - h
        }.getOrDefault(true)
    }
}
