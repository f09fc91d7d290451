/*
 * Drives a layer of scrolling barrage items. New items go into a pending deque, move into a small
 * preparing deque, and leave it through takePreparedBarrage once measured. The active list is
 * advanced by the subclass's update on each frame and drawn to the view. Frames come from an
 * infinite ValueAnimator, or from a BarrageFrameAnimator when useFrameAnimator or the shared
 * fallback flag selects it. pause2, resume2, stop and release act on whichever source
 * shouldUseFrameAnimator picks at the moment of the call, so changing the flags between calls
 * changes which animator they touch.
 */
package app.barrage.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.animation.LinearInterpolator
import app.barrage.view2.BarrageView2
import app.observable.BarrageAnimator
import app.observable.BarrageUtils
import app.observable.ObservableList
import app.observable.ObservableList.OnChangeListener
import barrage.render.BarrageItem
import java.util.Deque
import java.util.LinkedList

abstract class BarrageController(
    /**
     * 弹幕 VIEW
     */
    val barrageView: View
) {

    interface BarrageControllerListener {
        fun log(tag: String, msg: String)
        fun onBarrageAdded(barrage: BarrageItem)
        fun onBarrageRemoved(barrage: BarrageItem)
    }

    /**
     * 接收回调事件
     */
    var listener: BarrageControllerListener? = null

    /**
     * 使用动画触发刷新 还是 用定时任务触发刷新
     */
    var useFrameAnimator = false

    /**
     * 当前展示的弹幕
     */
    val activeBarrages: ObservableList = ObservableList(
        object : OnChangeListener {
            override fun onAdded(barrage: BarrageItem) {
                listener?.onBarrageAdded(barrage)
            }

            override fun onRemoved(barrage: BarrageItem) {
                listener?.onBarrageRemoved(barrage)
            }
        },
        ArrayList()
    )

    /**
     * 待展示的弹幕
     */
    val pendingBarrages: Deque<BarrageItem> = LinkedList()

    /**
     * 准备好待展示的弹幕
     */
    val preparingBarrages: Deque<BarrageItem> = LinkedList()

    /**
     * Holds the last animated value seen, so the update listener can turn the repeating 0–1000
     * value into per-frame elapsed time.
     */
    private var animatedTime = 0f

    /**
     * Is true only while release cancels the value animator, so onAnimationEnd does not mistake
     * that cancel for a failed run and switch to fallback mode.
     */
    private var releasing = false

    /**
     * Only matters inside shouldUseFrameAnimator; when it is false, fallbackMode is ignored.
     */
    var valueAnimatorEnabled = true

    /**
     * The value runs linearly from 0 to 1000 over 1000 ms and restarts, so each value equals
     * milliseconds into the current cycle. The animator is created on first access.
     */
    val valueAnimator: ValueAnimator by lazy(LazyThreadSafetyMode.NONE) {
        var frameCounter = 0
        ValueAnimator.ofFloat(0f, 1000f).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                // For example, if the previous value was 980 and the animator restarted to 15, the
                // delta is 1000 - 980 + 15 = 35 ms; without a restart, it is the plain difference.
                val delta =
                    if (animatedValue < animatedTime) 1000 - animatedTime + animatedValue else animatedValue - animatedTime
                animatedTime = animatedValue
                update(activeBarrages, delta)
                // Once nothing is pending, preparing or active, ticking stops until startAnimator
                // is called again.
                if (pendingBarrages.isEmpty() && preparingBarrages.isEmpty() && activeBarrages.isEmpty()) {
                    stop()
                }
                // A BarrageView2 redraws through its own drawBarrages; any other view is redrawn
                // by invalidating it.
                barrageView.run {
                    if (this is BarrageView2) {
                        drawBarrages()
                    } else {
                        invalidate()
                    }
                }
                frameCounter++
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // An end after fewer than 5 update callbacks is treated as the value animator
                    // not delivering frames. Setting the shared fallbackMode between pause2 and
                    // resume2 makes resume2 start the frame animator, provided
                    // valueAnimatorEnabled is true.
                    if (frameCounter < 5 && !releasing) {
                        pause2()
                        fallbackMode = true
                        resume2()
                        if (valueAnimator.isRunning) {
                            valueAnimator.cancel()
                        }
                    }
                    // The count restarts for the next run of the value animator.
                    frameCounter = 0
                }
            })
        }
    }

    /**
     * Ticks at 60 fps in an infinite 1000 ms cycle, calling back into this controller.
     */
    val frameAnimator: BarrageAnimator by lazy {
        BarrageFrameAnimator(
            controller = this,
            name = "BarrageAnimator",
            fps = 60,
            duration = 1000,
            infinite = true
        )
    }

    /**
     * Set when ACTION_DOWN hits an item; later move, cancel and up events are forwarded to it.
     */
    var touchedBarrage: BarrageItem? = null

    /**
     * When called from valueAnimator, i is the milliseconds elapsed since the previous frame.
     */
    abstract fun update(barrages: MutableList<BarrageItem>, i: Float)

    /**
     * 执行帧回调时，绘制方法
     */
    open fun drawBarrages(canvas: Canvas) {
        // Items are drawn in list order, so later items paint over earlier ones.
        for (i in 0 until activeBarrages.size) {
            activeBarrages[i].draw(canvas)
        }
    }

    /**
     * 执行帧回调时，绘制方法
     */
    open fun drawOverlay(canvas: Canvas) {
        // 空方法，供弹幕子类重写
    }

    open fun getWaitingCount(): Int {
        return preparingBarrages.size + pendingBarrages.size
    }

    open fun getTotalCount(): Int {
        return activeBarrages.size + preparingBarrages.size + pendingBarrages.size
    }

    /**
     * 添加弹幕
     */
    fun addBarrage(barrage: BarrageItem, priority: Boolean) {
        BarrageUtils.checkMainThread()
        if (priority) {
            pendingBarrages.addFirst(barrage)
        } else {
            pendingBarrages.add(barrage)
        }
        startBarrage(barrage)
    }

    /**
     * Returns the first measured item in deque order, which may not be the head, and refills the
     * preparing deque afterwards. Returns null if no item is measured yet.
     */
    fun takePreparedBarrage(): BarrageItem? {
        val it = preparingBarrages.iterator()
        while (it.hasNext()) {
            val barrage = it.next()
            if (barrage.measured) {
                it.remove()
                prepareBarrages()
                return barrage
            }
        }
        return null
    }

    fun prepareBarrages() {
        // The check is <= 8, so the deque can grow to 9 items: at 8 it takes one more, then stops.
        while (preparingBarrages.size <= 8 && pendingBarrages.size != 0) {
            val removeFirst = pendingBarrages.removeFirst()
            removeFirst.state = BarrageItem.State.PREPARING
            // Ready items jump to the front and are taken sooner; unready ones wait at the back.
            if (removeFirst.ready) {
                preparingBarrages.addFirst(removeFirst)
            } else {
                preparingBarrages.add(removeFirst)
            }
        }
    }

    /**
     * 准备弹幕展示
     */
    open fun startBarrage(barrage: BarrageItem) {
        barrage.state = BarrageItem.State.ADDED
        startAnimator()
    }

    /**
     * Changes are applied only while the animator is not running; calls made while it runs are
     * dropped.
     */
    fun configureAnimator(configuration: ValueAnimator.() -> Unit) {
        if (!valueAnimator.isRunning) {
            valueAnimator.configuration()
        }
    }

    fun shouldUseFrameAnimator(): Boolean {
        //开关打开 || 开关关闭，但是降级模式打开
        return useFrameAnimator || (valueAnimatorEnabled && fallbackMode)
    }

    /**
     * 弹幕动画启动
     */
    fun startAnimator() {
        BarrageUtils.checkMainThread()
        if (shouldUseFrameAnimator()) {
            if (!frameAnimator.isRunning()) {
                frameAnimator.start()
            }
        } else if (!valueAnimator.isRunning) {
            valueAnimator.start()
        }
        // Starting the animator also refills the preparing deque from pending.
        prepareBarrages()
    }

    fun pause2() {
        BarrageUtils.checkMainThread()
        listener?.log("AbsBarrageController", "pause")
        if (shouldUseFrameAnimator()) {
            if (frameAnimator.isRunning()) {
                frameAnimator.stop()
            }
        } else if (!valueAnimator.isPaused && valueAnimator.isRunning) {
            valueAnimator.pause()
        }
    }

    fun resume2() {
        BarrageUtils.checkMainThread()
        listener?.log("AbsBarrageController", "resume")
        if (shouldUseFrameAnimator()) {
            if (!frameAnimator.isRunning()) {
                frameAnimator.start()
            }
        } else if (valueAnimator.isPaused) {
            valueAnimator.resume()
        }
    }

    /**
     * Stops frames and clears the drawing, but keeps all three collections intact.
     */
    fun stop() {
        BarrageUtils.checkMainThread()
        listener?.log("AbsBarrageController", "stop")
        if (shouldUseFrameAnimator()) {
            if (frameAnimator.isRunning()) {
                frameAnimator.stop()
            }
        } else if (valueAnimator.isRunning) {
            valueAnimator.cancel()
        }
        barrageView.invalidate()
        if (barrageView is BarrageView2) {
            barrageView.clearCanvas()
        }
    }

    open fun release() {
        BarrageUtils.checkMainThread()
        listener?.log("AbsBarrageController", "release")
        // The value animator is cancelled in every case, with releasing set, so its end callback
        // cannot trigger fallback.
        if (shouldUseFrameAnimator()) {
            frameAnimator.stop()
        }
        releasing = true
        valueAnimator.cancel()
        releasing = false
        pendingBarrages.clear()
        preparingBarrages.clear()
        activeBarrages.clear()
        barrageView.invalidate()
        if (barrageView is BarrageView2) {
            barrageView.clearCanvas()
        }
    }

    open fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            ACTION_DOWN -> {
                // The first item in list order whose bounds contain the point and whose
                // onTouchEvent returns true becomes the touched item.
                for (barrage in activeBarrages) {
                    if (barrage.bounds
                            .contains(event.x, event.y) && barrage.onTouchEvent(event, barrageView)
                    ) {
                        this.touchedBarrage = barrage
                        return true
                    }
                }
            }

            ACTION_MOVE, ACTION_CANCEL -> {
                // Events are forwarded only while the pointer stays inside the touched item's
                // bounds; otherwise the result is false.
                return touchedBarrage?.takeIf { it.bounds.contains(event.x, event.y) }
                    ?.onTouchEvent(event, barrageView)
                    ?: false
            }

            ACTION_UP -> {
                return touchedBarrage?.takeIf { it.bounds.contains(event.x, event.y) }
                    ?.onTouchEvent(event, barrageView)
                    ?: false
            }
        }
        return false
    }

    companion object {
        /**
         * This flag is shared by every controller, so once one controller falls back, all of them
         * with valueAnimatorEnabled use the frame animator.
         */
        @JvmField
        var fallbackMode: Boolean = false
    }
}
