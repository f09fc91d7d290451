/*
 * Runs as an RxJava Action that stops the view animation on every view in the owner's flipViews,
 * then on every view in its textViews.
 */
package app.live.digg.animation

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

class ClearAnimationAction(private val owner: FlipView) : Action {
    override fun run() {
        // If the patch hook reports isSupported, it returns without clearing anything.
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69813).isSupported)
            return
        for (v in owner.flipViews) {
            v.clearAnimation()
        }
        for (t in owner.textViews) {
            t.clearAnimation()
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
