/*
 * Runs an endless rank-entrance carousel: page groups from the stored RankEntranceData are
 * expanded into a queue of vertical row switches and horizontal text switches, and each handler
 * message 1 plays the next one. Every animation's end listener calls dispatchAnim, which reports
 * onShow and posts the next message 5 seconds later, so playback is a chain of 300 ms animations
 * separated by pauses. setAnimationViews and setAnimData must come before start. cancelAll stops
 * the chain, clears the queue and drops the data, so setAnimData is needed again before
 * restarting.
 */
package rank.entrance.switcher

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Message
import live.util2.LiveUtils
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import com.bytedance.common.utility.collection.WeakHandler
import app.rank.anim.AnimData
import app.rank.anim.HorizontalAnimData
import app.rank.anim.RankEntranceData
import app.rank.anim.RankPage
import app.rank.anim.VerticalAnimData
import java.util.LinkedList

class SwitchAnimController(internal val animListener: AnimListener) : WeakHandler.IHandler {

    /**
     * Holds the two rows, which one is active, and the last vertical AnimatorSets so cancelAll can
     * stop them.
     */
    private val viewHolder = SwitchViews()
    /**
     * Holds the last horizontal AnimatorSet, likewise kept for cancelAll.
     */
    private val animatorHolder = AnimatorHolder()
    private val handler = WeakHandler(this)

    /**
     * Pending items in play order; refilled from animData whenever handleMsg takes the last one,
     * so the sequence repeats.
     */
    private val queue = LinkedList<AnimData>()
    /**
     * Only set by setAnimData with data that has multiple pages.
     */
    private var animData: RankEntranceData? = null
    /**
     * True between start and cancelAll; blocks a second start from posting a parallel message
     * chain.
     */
    private var busy = false
    /**
     * Set when an item begins playing, before its animation ends.
     */
    private var current: AnimData? = null

    override fun handleMsg(msg: Message) {
        // message 1: play the next queued item
        if (msg.what == 1) {
            // pop needs at least one queued item; refilling right after taking the last one keeps
            // the next message supplied.
            val animData = queue.pop()
            if (queue.isEmpty()) {
                fillQueue()
            }
            current = animData
            if (animData is VerticalAnimData) {
                val listener = DataPhaseListener(this, animData)
                val holder = viewHolder
                // tob comes from fillQueue: an odd group index gives true (forward, first row out
                // and second in), an even one gives false (reverse, second row out and first in).
                if (animData.tob) {
                    val switchListener = ForwardSwitchListener(holder, listener, animData)
                    // The outgoing row fades from 0.9 to 0 and rises 16 dp while the incoming one
                    // fades in from 16 dp below, all within 300 ms.
                    val fadeOut = ObjectAnimator.ofFloat(holder.firstView?.layout, "alpha", 0.9f, 0.0f)
                    val moveOut = ObjectAnimator.ofFloat(
                        holder.firstView?.layout,
                        "translationY",
                        0.0f,
                        -ScreenUtils2.dpToPxInt(16.0f).toFloat()
                    )
                    val fadeIn = ObjectAnimator.ofFloat(holder.secondView?.layout, "alpha", 0.0f, 0.9f)
                    val moveIn = ObjectAnimator.ofFloat(
                        holder.secondView?.layout,
                        "translationY",
                        ScreenUtils2.dpToPxInt(16.0f).toFloat(),
                        0.0f
                    )
                    // Stored so cancelAll can detach its listeners and cancel it; each forward
                    // switch replaces the previous set.
                    holder.forwardAnim = AnimatorSet().apply {
                        playTogether(fadeOut, moveOut, fadeIn, moveIn)
                    }
                    holder.forwardAnim?.duration = 300
                    holder.forwardAnim?.let { LiveUtils.setPathInterpolator(0.0f, 0.0f, 0.58f, 1.0f, it) }
                    holder.forwardAnim?.addListener(switchListener)
                    holder.forwardAnim?.start()
                } else {
                    // Mirror of the forward branch with the rows swapped; the listener makes the
                    // first row active at the end.
                    val switchListener = ReverseSwitchListener(holder, listener, animData)
                    val fadeOut = ObjectAnimator.ofFloat(holder.secondView?.layout, "alpha", 0.9f, 0.0f)
                    val moveOut = ObjectAnimator.ofFloat(
                        holder.secondView?.layout,
                        "translationY",
                        0.0f,
                        -ScreenUtils2.dpToPxInt(16.0f).toFloat()
                    )
                    val fadeIn = ObjectAnimator.ofFloat(holder.firstView?.layout, "alpha", 0.0f, 0.9f)
                    val moveIn = ObjectAnimator.ofFloat(
                        holder.firstView?.layout,
                        "translationY",
                        ScreenUtils2.dpToPxInt(16.0f).toFloat(),
                        0.0f
                    )
                    holder.reverseAnim = AnimatorSet().apply {
                        playTogether(fadeIn, moveIn, fadeOut, moveOut)
                    }
                    holder.reverseAnim?.duration = 300
                    holder.reverseAnim?.let { LiveUtils.setPathInterpolator(0.0f, 0.0f, 0.58f, 1.0f, it) }
                    holder.reverseAnim?.addListener(switchListener)
                    holder.reverseAnim?.start()
                }
            } else if (animData is HorizontalAnimData) {
                // Horizontal switches animate inside the row made active by the last vertical
                // switch.
                val animView = viewHolder.activeView
                // If that row is not a SwitchableView nothing plays, no end listener runs, and so
                // no further message is posted.
                if (animView is SwitchableView) {
                    val listener = DataChangeListener(this, animData)
                    // Within the row, the normal text fades out and slides 11 dp left while the
                    // translation text fades in from 11 dp right.
                    val collapseAnim = ObjectAnimator.ofFloat(
                        animView.getNormalView(), "alpha", 0.9f, 0.0f
                    )
                    val collapseTransX = ObjectAnimator.ofFloat(
                        animView.getNormalView(),
                        "translationX",
                        0.0f,
                        -ScreenUtils2.dpToPxInt(11.0f).toFloat()
                    )
                    val expandAnim = ObjectAnimator.ofFloat(
                        animView.getTranslationView(), "alpha", 0.0f, 0.9f
                    )
                    val expandTransX = ObjectAnimator.ofFloat(
                        animView.getTranslationView(),
                        "translationX",
                        ScreenUtils2.dpToPxInt(11.0f).toFloat(),
                        0.0f
                    )
                    animatorHolder.animatorSet = AnimatorSet().apply { duration = 300 }
                    animatorHolder.animatorSet?.let { LiveUtils.setPathInterpolator(0.0f, 0.0f, 0.58f, 1.0f, it) }
                    animatorHolder.animatorSet?.playTogether(collapseAnim, collapseTransX, expandAnim, expandTransX)
                    // The wrapper fills the translation text before forwarding start and end to
                    // DataChangeListener.
                    animatorHolder.animatorSet?.addListener(TranslationAnimListener(animData, animView, listener))
                    animatorHolder.animatorSet?.start()
                }
            }
        }
    }

    /**
     * Each inner list of pages yields at most two items: page 0 becomes a vertical switch and page
     * 1 a horizontal one, and later pages are skipped. Example: two groups of two pages queue
     * V(false), H, V(true), H. With null data nothing is added.
     */
    fun fillQueue() {
        if (animData !== null) {
            animData!!.data?.forEachIndexed { index, item ->
                item.forEachIndexed { position, rankPage: RankPage ->
                    if (position == 0) {
                        queue.offer(VerticalAnimData(index % 2 == 1, rankPage))
                    } else if (position == 1) {
                        queue.offer(HorizontalAnimData(rankPage))
                    }
                }
            }
        }
    }

    fun cancelAll() {
        busy = false
        viewHolder.firstView?.layout?.setVisibilityGone()
        viewHolder.secondView?.layout?.setVisibilityGone()

        // Listeners are removed before cancel because cancel reports onAnimationEnd, which would
        // otherwise call dispatchAnim and post a new message.
        viewHolder.forwardAnim?.removeAllListeners()
        viewHolder.forwardAnim?.cancel()
        viewHolder.forwardAnim = null

        viewHolder.reverseAnim?.removeAllListeners()
        viewHolder.reverseAnim?.cancel()
        viewHolder.reverseAnim = null

        animatorHolder.animatorSet?.removeAllListeners()
        animatorHolder.animatorSet?.cancel()
        animatorHolder.animatorSet = null

        // Clearing the data too means start stays a no-op until setAnimData supplies data again.
        queue.clear()
        animData = null
        // Drops any pending message 1, including a 5-second wait already scheduled.
        handler.removeCallbacksAndMessages(null)
    }

    /** The item shown last, or null before the first switch. */
    val currentAnimData: AnimData?
        get() = current

    /**
     * The two rows the switches alternate between; the first one starts as the active row.
     */
    fun setAnimationViews(first: SwitchItem, second: SwitchItem) {
        viewHolder.firstView = first
        viewHolder.secondView = second
        viewHolder.activeView = first
    }

    /**
     * Starts the loop once: the queue is filled from the current data and the first item plays
     * after [delayMillis]. Does nothing while running (until cancelAll) or without data.
     */
    fun start(delayMillis: Long) {
        if (busy || animData == null) {
            return
        }
        busy = true
        // Leftover items are kept, so only an empty queue is rebuilt.
        if (queue.isEmpty()) {
            fillQueue()
        }
        handler.sendMessageDelayed(handler.obtainMessage(1), delayMillis)
    }

    fun setAnimData(data: RankEntranceData?) {
        // Null data or data without multiple pages leaves the previous data in place rather than
        // clearing it.
        if (data != null && data.hasMultiplePages()) {
            this.animData = data
        }
    }

    companion object {

        /**
         * Called from every animation end: onShow announces the item just switched in, then
         * message 1 is posted so the next item plays 5000 ms later.
         */
        fun dispatchAnim(manager: SwitchAnimController, animData: AnimData, phase: Boolean) {
            manager.animListener.onShow(animData)
            // schedule the next item after 5 seconds
            val handler = manager.handler
            handler.sendMessageDelayed(handler.obtainMessage(1), 5000L)
        }

    }

}
