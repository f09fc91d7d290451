/*
 * Scales and fades the head view inside each pager page by how far the page sits from the centre,
 * and starts the animation of a PkRandomView2 page when it reaches the centre exactly. The page's
 * Int tag is compared with the pager's current item to pick the scale pivot.
 */
package g.a.a.b.a.q.pkrandom

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.lifecycle.CubicBezierInterpolator
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

class HeadScalePageTransformer(viewPage: ViewPager) : ViewPager.PageTransformer {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var viewPager: ViewPager

    init {
        viewPager = viewPage
    }

    override fun transformPage(view: View, position: Float) {
        if (PatchProxy.proxy(arrayOf(view, position), this, changeQuickRedirect, false, 19546).isSupported) {
            return
        }
        val interpolator = CubicBezierInterpolator(.32f, .94f, .6f, 1f)
        view.findViewById<View>(R.id.head)?.apply {
            (view.tag as? Int)?.let {
                // Pages two slots right of the current item shrink about their left edge, pages
                // two slots left about their right edge, and all others about their middle.
                when (it - viewPager.currentItem) {
                    2 -> pivotX = 0f
                    -2 -> pivotX = width.toFloat()
                    else -> pivotX = width / 2f
                }
            }

            pivotY = height / 2f
            scaleX = 1 - interpolator.getInterpolation(abs(0.7f * position))
            scaleY = 1 - interpolator.getInterpolation(abs(0.7f * position))

            alpha = 1 - abs(position)
        }
        if (position == 0f && view is PkRandomView2) {
            view.startAnimation()
        }
    }
}
