/*
 * An RxJava Action that ends the stored icon Animator when run. Wrapped with
 * Disposables.fromAction, disposing it jumps the icon animation to its final values, and
 * Animator.end() also notifies the animator's end listeners.
 */
package app.sti.indicator.animation

import android.animation.Animator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

public class EndIconAnimAction(animator: Animator) : Action {
    public val animator: Animator

    init {
        this.animator = animator
    }

    public override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 53539).isSupported) {
            return
        }
        animator.end()
    }

    companion object {
        // Robust hot-fix redirect.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
