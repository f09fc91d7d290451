/*
 * Item animator that animates nothing: every add, remove, move and change is reported finished as
 * soon as it is requested, and the pending, end and running hooks are empty or report idle.
 */
package app.live.recyclerdecor

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.live.list.listener.ListenerSetter

class HotMsgItemAnimator : SimpleItemAnimator(), ListenerSetter {

    // 不做动画，直接结束
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        dispatchRemoveFinished(holder)
        // Returning false tells RecyclerView there is no pending animation, so
        // runPendingAnimations need not be called for it.
        return false
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        dispatchAddFinished(holder)
        return false
    }

    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        dispatchMoveFinished(holder)
        return false
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        // The old holder is finished with the old-item flag; when RecyclerView reuses the same
        // holder, one dispatch is enough, so the second is skipped.
        dispatchChangeFinished(oldHolder, true)
        if (newHolder !== oldHolder) {
            dispatchChangeFinished(newHolder, false)
        }
        return false
    }

    override fun runPendingAnimations() {
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
    }

    override fun endAnimations() {
    }

    override fun isRunning(): Boolean = false

    // No animator ever runs here, so there is nothing for the listener to hear.
    override fun setListener(animatorListener: Animator.AnimatorListener?) {
    }
}
