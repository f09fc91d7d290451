/*
 * Gives a RoundCornerView one RoundCornerHelper and passes draw, init, size and radius calls
 * straight through to it. The view only has to call these from its own hooks, and the helper does
 * all the clipping and keeps all the state.
 */
package live.ui.roundcorner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoundCornerDelegate(
    view: RoundCornerView
) {

    /**
     * Bound to the same view, which the helper calls back through invalidateView and drawContent.
     */
    private val helper = RoundCornerHelper(view)

    fun draw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 88193).isSupported) {
            return
        }
        helper.draw(canvas)
    }

    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        if (PatchProxy.proxy(
                arrayOf(context, attrs, defStyleAttr),
                this,
                changeQuickRedirect,
                false,
                88192
            ).isSupported
        ) {
            return
        }
        helper.init(context, attrs, defStyleAttr)
    }

    fun onSizeChanged(width: Int, height: Int) {
        if (PatchProxy.proxy(arrayOf(width, height), this, changeQuickRedirect, false, 88194).isSupported) {
            return
        }
        helper.onSizeChanged(width, height)
    }

    /**
     * Takes the left corners first, then the right; the helper reorders them into the path's
     * corner order.
     */
    fun setRadii(leftTop: Int, leftBottom: Int, rightTop: Int, rightBottom: Int) {
        if (PatchProxy.proxy(
                arrayOf(leftTop, leftBottom, rightTop, rightBottom), this, changeQuickRedirect, false, 88191
            ).isSupported
        ) {
            return
        }
        helper.setRadii(leftTop, leftBottom, rightTop, rightBottom)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
