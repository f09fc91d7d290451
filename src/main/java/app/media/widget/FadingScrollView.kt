/*
 * Scroll view whose top fading edge is scaled by an adjustable factor, so callers can weaken or
 * remove the top fade without changing the bottom edge.
 */
package app.media.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class FadingScrollView : ScrollView {
    var topFading = 1.0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Multiplies the stock strength by topFading. A stock 1.0 with topFading 0.5 gives 0.5, and a
     * topFading of 0 removes the top fade.
     */
    override fun getTopFadingEdgeStrength(): Float {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 28184)
        return if (proxy.isSupported) {
            proxy.result as Float
        } else super.getTopFadingEdgeStrength() * topFading
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
