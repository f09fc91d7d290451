/*
 * Animates the first colour of the heat view's gradient background. On each frame of an integer
 * colour animation, it writes the animated value into slot 0 of the view's current colours and
 * reapplies them to the background drawable.
 */
package app.ktv.room.ui

import android.animation.ValueAnimator
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvSingHotView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 第一段渐变色更新监听
 */
class FirstColorUpdateListener(@JvmField val singHotView: KtvSingHotView) : ValueAnimator.AnimatorUpdateListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                changeQuickRedirect,
                false,
                78978
            ).isSupported
        ) return

        // The animator must produce Int values; any other type makes this cast throw.
        val color = animation.animatedValue as Int
        singHotView.backgroundDrawable?.mutate()
        val colors = singHotView.currentColors
        colors[0] = color
        singHotView.backgroundDrawable?.setColors(colors)
    }
}
