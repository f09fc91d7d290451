/*
 * Animates ViewPager pages as cards. Each page's R.id.head child shrinks and fades as the page
 * moves away from the centre, and a FallbackUrlBuilder page that sits exactly at the centre plays
 * its animation. The page's Int tag, which the adapter sets to its position, is compared with the
 * pager's current item to choose the scale pivot. A page two steps to the right then shrinks
 * toward its left edge, and one two steps to the left shrinks toward its right edge.
 */
package app.live.interact.multianchor

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.lifecycle.CubicBezierInterpolator
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

class CardPageTransformer(viewPage: ViewPager) : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val result = PatchProxy.proxy(arrayOf<Any?>(view, position), this, changeQuickRedirect, false, 18947)
        if (result.isSupported) {
            return
        }
            val interpolator = CubicBezierInterpolator(0.32f, 0.94f, 0.6f, 1.0f)
            val head = view.findViewById<View>(R.id.head)
            if (head != null) {
                val pos = view.tag as? Int
                pos?.let {
                    if (pos - viewPager.currentItem == 2) {
                        head.pivotX = 0f
                    } else if (viewPager.currentItem - pos == 2) {
                        head.pivotX = head.width.toFloat()
                    } else {
                        head.pivotX = head.width / 2f
                    }
                }
                head.pivotY = head.height / 2f
                // Scale follows the Bezier curve applied to 0.7 of the offset, while alpha falls
                // linearly. At position 1 the scale is 1 - f(0.7) and alpha reaches 0.
                head.scaleX = 1 - interpolator.getInterpolation(abs(0.7f * position))
                head.scaleY = 1 - interpolator.getInterpolation(abs(0.7f * position))
                head.alpha = 1 - abs(position)
            }
            if (position == 0f && view is FallbackUrlBuilder) {
                view.applyAnim()
            }
        }

    var viewPager: ViewPager = viewPage

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
