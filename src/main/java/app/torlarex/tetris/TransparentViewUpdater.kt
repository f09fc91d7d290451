/*
 * Resizes the tetris view to follow an integer animation: on each animator frame the animated
 * value becomes the view's layout height.
 */
package app.torlarex.tetris

import android.animation.ValueAnimator
import app.common.util.setLayoutHeight
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.torlarex.VSTorlaRexTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TransparentViewUpdater(@JvmField val tetris: VSTorlaRexTetris) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 51336).isSupported) {
            return
        }
        // The cast expects an animator built with int values, such as ofInt; float values would
        // throw ClassCastException.
        val value: Int = animation.getAnimatedValue() as Int
        // A null view makes the frame do nothing.
        tetris.torlaRexView?.let { it.setLayoutHeight(value) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
