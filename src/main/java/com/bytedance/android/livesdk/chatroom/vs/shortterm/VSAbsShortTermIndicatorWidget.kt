/*
 * Animates a row of short-term icons in a scrollable strip by turning each new icon list into a
 * queue of steps that run one at a time. render compares the incoming list with the previous one.
 * A single inserted icon becomes an entrance sequence: an optional scroll into view, a shift of
 * the icons to its right, placement and timed waits. A single moved icon becomes a parallel shift
 * and place, and any other change becomes a plain placement. runNextPlan pops steps and runPlan
 * executes each one, and its finish callback starts the next step. Timers, animators and cleanup
 * actions are registered through bindLifetime, so disposing the lifetime scope cancels them.
 */
package com.bytedance.android.livesdk.chatroom.vs.shortterm

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import app.controller.DebugUtils
import app.state.rx.DisposableScope
import app.state.rx.CastStateObserver
import app.common.util.doOnEnd
import io.reactivex.Completable
import app.feature.icon.IconEvent
import app.feature.icon.ShortTermIcon
import app.live.stats.RoomParamsReporter
import app.ui.util.DisplayUtils
import app.live.room.VsPlayerContext
import app.indicator.shortterm.IconReporter
import app.livesdk.vs.shortterm.actions.NotifyProvider
import app.livesdk.vs.shortterm.actions.PauseProvider
import app.livesdk.vs.shortterm.actions.RectNotifyProvider
import app.livesdk.vs.shortterm.actions.ScrollClampProvider
import app.livesdk.vs.shortterm.actions.ShiftProvider
import app.indicator.shortterm.ShortTermIndicatorManager
import app.livesdk.vs.shortterm.actions.Step
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.CompletableSubject
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.sign

/**
 * 短标签指示器，显示图标、滚动及切换动画
 */
abstract class VSAbsShortTermIndicatorWidget : LiveRecyclableWidget(), CastStateObserver<List<ShortTermIcon>> {
    /**
     * Container that holds every icon view; Place adds and removes its children, and it must be
     * set by onInit before any other method touches it.
     */
    internal lateinit var iconLayout: FrameLayout
    private var presenter: ShortTermIndicatorManager? = null

    // 执行队列
    private val planQueue = LinkedList<Step>()
    /**
     * Non-null while a step is running; runNextPlan returns early in that case, so steps never
     * overlap.
     */
    private var currentPlan: Step? = null
    /**
     * Last list handed to render, used as the baseline for the next comparison; it is replaced
     * before the queued steps finish, so it can run ahead of what is on screen.
     */
    private var currentState: List<ShortTermIcon> = emptyList()

    /**
     * Pixel sizes derived from the dp constants in onInit; they stay 0 until onInit has run.
     */
    private var iconSize: Int = 0
    internal var iconSpacing: Int = 0

    /**
     * Written by an Idle step and read by later Tok steps, so a Tok measures elapsed time from the
     * most recent Idle.
     */
    private var planStartTime: Long = 0

    // 生命周期
    private val lifetime = DisposableScope()

    /**
     * Resolves the icon container and converts the dp constants to pixels; createShowAnimator is
     * called here but its result is not kept.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onInit(vararg objects: Any?) {
        iconLayout = contentView.findViewById(R.id.short_term_icon_layout)
        iconSize = DisplayUtils.dpToPx(context, ICON_SIZE_DP).toInt()
        iconSpacing = DisplayUtils.dpToPx(context, ICON_ITEM_SPACING_DP).toInt()
        createShowAnimator()
    }

    override fun onBind(vararg objects: Any?) {
        // Queued before the presenter binds, so the first render's steps wait behind this entrance
        // pause.
        planQueue.add(Step.Pause(PLAN_ENTRANCE_PAUSE))

        VsPlayerContext.findByCenter(dataCenter)?.let { playerContext ->
            presenter = playerContext.shortTermIndicatorManager.value as? ShortTermIndicatorManager

            // The presenter's bindView returns a disposable that is tied to this widget's
            // lifetime, which ends the binding when the lifetime is cleared.
            presenter?.bindView(this)?.let(::bindLifetime)

            // Disposables.fromAction runs this block when the lifetime disposes it, dropping
            // pending steps, clearing the views and resetting the baseline so the next render
            // starts from an empty list.
            Disposables.fromAction {
                planQueue.clear()
                currentPlan = null
                iconLayout().removeAllViews()
                currentState = emptyList()
            }.let(::bindLifetime)
        }
    }

    /**
     * Disposes the view-scoped work first and then clears the whole scope.
     */
    override fun onReleaseData() {
        disposeLifetime()
        lifetime.clearDisposables()
    }

    override fun render(data: List<ShortTermIcon>) {
        // render depends on the portrait subclass for logTag and scrollView, so any other subclass
        // fails this cast.
        val widget = this as VSPortraitShortTermIndicatorWidget

        RoomParamsReporter.getInstance()
            .reportDebug(widget.logTag, "render: data=$data")

        // Runs before any new step is queued.
        disposeLifetime()

        val oldState = currentState
        val newState = data

        run plan@{
            // 新图标入场
            if (newState.size > oldState.size) {
                // List subtraction removes every element found in oldState; for old [A,B] and new
                // [A,C,B] it gives [C], insertedAt 1, left [A], right [B].
                val newIcons = newState - oldState

                if (newIcons.size == 1) {
                    val newIcon = newIcons.single()
                    val insertedAt = newState.indexOf(newIcon)
                    val beforeIcon = newState[insertedAt]
                    val leftIcons = newState.subList(0, insertedAt)
                    val rightIcons = newState.subList(insertedAt + 1, newState.size)

                    // 新图标入场时，左侧和右侧的图标顺序不变
                    if (oldState.zip(leftIcons + rightIcons).all { it.first == it.second }) {
                        val newIconView = beforeIcon.view.also(::measureView)
                        // Horizontal room the inserted icon takes: its measured width plus one
                        // spacing, for example 108 px plus 18 px gives 126 px, which is the
                        // distance the right-hand icons shift.
                        val newIconLeft = newIconView.measuredWidth + iconSpacing

                        val iconBounds = computeIconRects(newState.map { it.view })
                        val newIconBounds = iconBounds[insertedAt]

                        // 如果插入位置不可见，需要滚动到可见位置
                        val contentBounds = Rect(0, 0, widget.scrollView.width, widget.scrollView.height)

                        // The icon's bounds are moved by -scrollX into viewport coordinates, and
                        // it counts as visible only if the viewport fully contains it.
                        if (!contentBounds.contains(Rect(newIconBounds).also { it.offset(-widget.scrollView.scrollX, 0) })) {
                            // Target scroll that centers the icon; with left 400, width 36 and
                            // viewport width 300 it is 400 - (150 - 18) = 268.
                            val scrollToX = newIconBounds.left - (contentBounds.centerX() - newIconBounds.width() / 2)
                            val scrollFrom = widget.scrollView.scrollX
                            // One mutable holder passed to the clamp provider and to both lazy
                            // providers, so all three share the same value.
                            val scrollMax = Ref.IntRef().apply { element = Int.MAX_VALUE }
                            val scrollDx = ScrollClampProvider(scrollToX, scrollMax)

                            // Lazy steps receive the whole planning context and build their
                            // concrete step only when the queue reaches them.
                            planQueue.add(
                                Step.Lazy(
                                    PauseProvider(
                                        widget,
                                        scrollMax,
                                        contentBounds,
                                        newIconLeft,
                                        newIconBounds,
                                        scrollDx,
                                        beforeIcon,
                                        oldState,
                                        rightIcons,
                                        newState,
                                        scrollFrom,
                                    )
                                )
                            )
                            planQueue.add(
                                Step.Lazy(
                                    NotifyProvider(
                                        widget,
                                        scrollMax,
                                        contentBounds,
                                        newIconLeft,
                                        newIconBounds,
                                        scrollDx,
                                        beforeIcon,
                                        oldState,
                                        rightIcons,
                                        newState,
                                        scrollFrom,
                                    )
                                )
                            )

                            // Skipped when the strip was empty, since there is no existing view to
                            // carry the margin.
                            if (oldState.isNotEmpty()) {
                                planQueue.add(
                                    Step.PreserveWidth(oldState.first().view, newIconLeft)
                                )
                            }
                            // Marks the start time that both later Tok steps measure against.
                            planQueue.add(Step.Idle)
                            // scrollDx is invoked here, so the scroll target is fixed when the
                            // queue is built, not when the step runs.
                            planQueue.add(Step.Scroll(scrollDx().toInt()))

                            // The extra minimum gap applies only to icons that ask for a blocking
                            // entry time.
                            if (beforeIcon.blockingEntryMs > 0) {
                                planQueue.add(Step.Tok(PLAN_MIN_GAP_ENTRANCE_MS))
                            }
                            planQueue.add(Step.Shift(rightIcons, newIconLeft))
                            planQueue.add(Step.Place(newState))
                            // Waits until blockingEntryMs has passed since the Idle mark, and
                            // finishes at once if that time has already elapsed.
                            planQueue.add(Step.Tok(beforeIcon.blockingEntryMs))
                            planQueue.add(Step.Pause(PLAN_ENTRANCE_AFTER_PAUSE))
                            // Scrolls back to the position recorded before the entrance.
                            planQueue.add(Step.Scroll(scrollFrom))
                        } else {
                            // The icon is already visible, so no scroll or margin steps are
                            // queued, only the notification, timing and placement.
                            planQueue.add(
                                Step.Lazy(
                                    RectNotifyProvider(
                                        widget,
                                        newIconBounds,
                                        beforeIcon,
                                    )
                                )
                            )
                            planQueue.add(Step.Idle)

                            if (beforeIcon.blockingEntryMs > 0) {
                                planQueue.add(Step.Tok(PLAN_MIN_GAP_ENTRANCE_MS))
                            }

                            planQueue.add(Step.Shift(rightIcons, newIconLeft))
                            planQueue.add(Step.Place(newState))
                            planQueue.add(Step.Tok(beforeIcon.blockingEntryMs))
                        }

                        return@plan
                    }
                }
            }

            // 图标数量不变
            else if (newState.size == oldState.size && newState.size >= 2) {
                // The sizes are equal here, so zip pairs every position, and the result is the
                // first slot where the lists differ, or -1 if they are identical, which falls
                // through to Place.
                val index = oldState.zip(newState).indexOfFirst { it.first != it.second }

                if (index != -1) {
                    val newIcon = newState[index]
                    val oldIndex = oldState.indexOf(newIcon)

                    if (oldIndex != -1) {
                        val oldIcon = oldState[oldIndex]
                        val newStateWithoutChanged = newState.filter { it != newIcon }
                        val oldStateWithoutChanged = oldState.filter { it != oldIcon }

                        // 仅一个图标移动位置
                        if (newStateWithoutChanged == oldStateWithoutChanged) {
                            val newIconBounds = computeIconRects(newState.map { it.view })

                            val newIconLeft = newIcon.view.measuredWidth + iconSpacing
                            val minIndex = index
                            val maxIndex = oldIndex
                            // The icons between the two positions in the old order, [B,C] in that
                            // example, which slide right by the moved icon's width plus spacing.
                            val shiftedIcons = oldState.subList(minIndex, maxIndex)

                            val shiftStep = Step.Shift(shiftedIcons, newIconLeft)
                            val placeStep = Step.Lazy(ShiftProvider(
                                shiftedIcons,
                                newIconLeft,
                                newIconBounds,
                                index,
                                newIcon,
                                newState,
                            ))

                            // The shift and the moved icon's lazy step run together, and Place
                            // follows only after both finish.
                            planQueue.add(Step.Parallel(listOf(shiftStep, placeStep)))
                            planQueue.add(Step.Place(newState))

                            return@plan
                        }
                    }
                }
            }

            // Fallback for removals, several insertions or larger reorders: the final layout is
            // applied without animation.
            planQueue.add(Step.Place(newState))
        }

        // The baseline is updated before any step runs, so a render that arrives mid-animation is
        // compared with this target.
        currentState = newState
        runNextPlan()
    }

    /**
     * Steps run strictly in FIFO order; each step's finish clears currentPlan and pulls the next
     * one, and a step that finishes synchronously recurses straight into the next.
     */
    fun runNextPlan() {
        if (currentPlan != null) return
        planQueue.poll()?.let { plan ->
            currentPlan = plan
            runPlan(plan) {
                currentPlan = null
                runNextPlan()
            }
        }
    }

    /**
     * Every branch must call finish exactly once, or the queue stops because currentPlan stays
     * set.
     */
    internal fun runPlan(plan: Step, finish: () -> Unit) {
        when (plan) {
            is Step.Lazy -> runPlan(plan.get(), finish)
            is Step.Pause -> {
                // The timer fires on a background scheduler, and observeOn moves the finish call
                // back to the main thread.
                Observable.timer(plan.milliseconds, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { finish() }
                    .let(::bindLifetime)
            }
            // 记录计时起点
            is Step.Idle -> {
                planStartTime = System.currentTimeMillis()
                finish()
            }
            // 保证最短间隔
            is Step.Tok -> {
                // Example: with a 300 ms gap and 120 ms elapsed since Idle, it waits another 180
                // ms; with 350 ms elapsed it finishes at once.
                val gap = plan.minGapMs
                val elapsedMs = System.currentTimeMillis() - planStartTime
                if (elapsedMs < gap) {
                    Observable.timer(gap - elapsedMs, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { finish() }
                        .let(::bindLifetime)
                } else {
                    finish()
                }
            }
            is Step.Parallel -> {
                // Each sub-step signals a CompletableSubject, which keeps its completion, so a
                // sub-step that finishes synchronously before the merge subscribes is still
                // counted.
                val taskList = plan.plans.map { subPlan ->
                    val subFinish = CompletableSubject.create()
                    runPlan(subPlan) {
                        subFinish.onComplete()
                    }
                    subFinish
                }

                // merge completes only after every sub-step has completed, and then the parallel
                // step finishes.
                Completable.merge(taskList)
                    .subscribe { finish() }
                    .let(::bindLifetime)
            }
            is Step.PreserveWidth -> {
                (plan.rightmostView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.rightMargin = plan.width
                    // The layout params are reassigned so the view requests a new layout with the
                    // larger right margin.
                    plan.rightmostView.layoutParams = params
                }
                finish()
            }
            is Step.Notify -> {
                presenter?.notifyEvent(plan.event)
                finish()
            }
            is Step.Place -> {
                val newState = plan.icons

                // Snapshot of the container's children before any change, in child order.
                val oldChildren = iconLayout().let { layout -> (0 until layout.childCount).map { layout.getChildAt(it) } }
                val newChildren = newState.map { it.view }

                // Views to detach and views to attach, found by list subtraction; views present in
                // both stay attached and are only repositioned.
                val toRemove = oldChildren - newChildren
                val toAdd = newChildren - oldChildren

                // In debug builds a repeated view in the additions throws IllegalStateException;
                // release builds skip the check.
                check(!DebugUtils.isDebug() || toAdd.toSet().toList().size == toAdd.size) {
                    "Duplicate icon views detected"
                }

                // 移除图标
                for (child in toRemove) {
                    iconLayout().removeView(child)
                }

                // Rects are computed from the full new list, before the additions, so every view
                // gets its final slot.
                val iconBounds = computeIconRects(newChildren)

                // 添加图标
                for (child in toAdd) {
                    (child.parent as? ViewGroup)?.removeView(child)
                    // Each view is detached from any previous parent first, because a view with a
                    // parent cannot be added to another container.
                    iconLayout().addView(child)
                }

                // 重置图标位置
                for ((child, icon) in newChildren.zip(iconBounds)) {
                    // Clears the offsets left by earlier Shift animations, since the final
                    // position now comes from the layout params.
                    child.translationX = 0F
                    child.translationY = 0F

                    (this as VSPortraitShortTermIndicatorWidget).setIconViewLayoutParams(child, icon.left, icon.top)
                }

                // 发出新增事件
                val addedIcons = newState.filter { it.view in toAdd }
                presenter?.let { presenter ->
                    for (icon in addedIcons) {
                        presenter.notifyEvent(IconEvent.AddedEvent(icon))
                        // Each newly attached icon raises an AddedEvent and a show report with its
                        // index in the new list.
                        IconReporter.reportIconShow(icon, newState.indexOf(icon))
                    }
                }

                finish()
            }
            is Step.Shift -> {
                // Keyframes run from 0 past the target by one spacing in the direction of travel
                // and then back; with offset 50 and spacing 6 the path is 0, 56, 50.
                val offset = plan.offset.toFloat()

                // 水平移动
                val animator = ValueAnimator.ofFloat(
                    0F,
                    offset + offset.sign * iconSpacing,
                    offset
                ).also {
                    it.duration = 480L
                    // Control points of a cubic timing curve for the 480 ms slide.
                    it.interpolator = PathInterpolator(0.42F, 0F, 0.58F, 1F)
                }

                if (plan.icons.isNotEmpty()) {
                    // With no icons to move the animator still runs for its full duration, so the
                    // step keeps its timing.
                    animator.addUpdateListener { anim ->
                        val translation = anim.animatedValue as Float

                        for (icon in plan.icons) {
                            icon.view.translationX = translation
                        }
                    }
                }

                animator.doOnEnd { finish() }

                // Registered so that disposing the lifetime cancels the slide; cancelling an
                // Android animator also notifies its end listeners.
                Disposables.fromAction { animator.cancel() }.let(::bindLifetime)

                animator.start()
            }
            is Step.Scroll -> {}
        }

        if (plan is Step.Scroll) {
            // 水平滚动
            if (plan is Step.Scroll) {
                val widget = this as VSPortraitShortTermIndicatorWidget
                // Animates scrollX from its current value to plan.dx, so dx is an absolute scroll
                // position, not a delta.
                val scroll = ObjectAnimator.ofInt(widget.scrollView, "scrollX", plan.dx).also {
                    it.duration = PLAN_SCROLL_REFLECTED_DURATION
                    it.interpolator = PathInterpolator(0.4F, 0.73F, 0.74F, 1F)
                }
                scroll.doOnEnd { finish() }
                Disposables.fromAction { scroll.cancel() }.let(widget::bindLifetime)
                scroll.start()
            }
        }
    }

    /**
     * Returns one rect per view, in the same order, giving each icon's position in the container.
     */
    abstract fun computeIconRects(views: List<View>): List<Rect>

    /**
     * Hook for subclasses; the base returns null.
     */
    open fun createShowAnimator(): Animator? = null

    fun iconLayout(): FrameLayout = iconLayout

    /**
     * Measures a view that may not be attached yet, using its layout-param size or iconSize when
     * it has no params, capped by the content view's current size.
     */
    fun measureView(view: View) {
        val iconWidth = view.layoutParams?.width ?: iconSize
        val iconHeight = view.layoutParams?.height ?: iconSize
        val widthMeasureSpec = ViewGroup.getChildMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(contentView.width, View.MeasureSpec.AT_MOST),
            0,
            iconWidth,
        )
        val heightMeasureSpec = ViewGroup.getChildMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(contentView.height, View.MeasureSpec.AT_MOST),
            0,
            iconHeight,
        )
        view.measure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Everything added here is released when the lifetime scope is cleared.
     */
    open fun bindLifetime(disposable: Disposable) {
        lifetime.add(disposable)
    }

    /**
     * Clears only the view-scoped disposables of the lifetime scope.
     */
    open fun disposeLifetime() {
        lifetime.clearViewDisposables()
    }

    companion object {
        /**
         * Durations in milliseconds for the entrance pauses, the minimum gap and the scroll
         * animation.
         */
        private const val PLAN_ENTRANCE_PAUSE = 500L
        private const val PLAN_ENTRANCE_AFTER_PAUSE = 500L
        private const val PLAN_MIN_GAP_ENTRANCE_MS = 300L
        const val PLAN_SCROLL_REFLECTED_DURATION = 500L

        /**
         * Icon size and spacing in dp, converted to pixels in onInit.
         */
        private const val ICON_SIZE_DP = 36F
        private const val ICON_ITEM_SPACING_DP = 6F
    }
}
