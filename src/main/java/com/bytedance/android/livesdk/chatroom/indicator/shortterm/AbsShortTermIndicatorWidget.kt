/*
 * Shows short-term indicator icons by running queued Plan steps one at a time on the main thread.
 * render hands the old and new icon lists to the subclass's updateIcons, stores the new list, then
 * calls showNextPlan. showNextPlan polls planQueue, runs the plan with runPlan, and calls itself
 * again from that plan's finish callback. Timers, animators and subscriptions go into one
 * DisposableScope through bindLifetime, so clearing it cancels pending steps. Subclasses supply
 * the icon diff, the geometry, placement and scrolling.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import app.controller.DebugUtils
import app.common.util.doOnEnd
import io.reactivex.Completable
import app.common.util.setLayoutGravity
import app.state.rx.DisposableScope
import app.state.rx.CastStateObserver
import app.live.model3.LuckyBoxConfig
import app.feature.icon.IconEvent
import app.feature.icon.ShortTermIcon
import app.indicator.shortterm.IconReporter
import app.indicator.shortterm.Plan
import app.indicator.shortterm.ShortTermIndicatorManager
import app.live.stats.RoomParamsReporter
import app.ui.util.DisplayUtils
import app.anim.bezier.SlowBezierInterpolator
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.dynamic.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.CompletableSubject
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit

abstract class AbsShortTermIndicatorWidget : RoomRecyclableWidget(), CastStateObserver<List<ShortTermIcon>> {

    private val disposableScope = DisposableScope()
    internal var indicatorManager: ShortTermIndicatorManager? = null
    lateinit var iconLayout: FrameLayout
    /**
     * Non-null while a plan is running. showNextPlan checks it so that only one plan runs at a
     * time.
     */
    private var currentPlan: Plan? = null
    /**
     * FIFO of pending steps. It is internal so subclasses can fill it, and only showNextPlan takes
     * plans out of it.
     */
    internal val planQueue: Queue<Plan> = LinkedList()
    private var defaultIconSize = 0
    internal var iconSpacing = 0
    /**
     * Set by Plan.Done and read by Plan.Token. Its start value of 0 makes the elapsed time huge,
     * so the first Token finishes at once.
     */
    private var lastPlanTime = 0L

    protected var icons: List<ShortTermIcon> = listOf()

    override fun render(t: List<ShortTermIcon>) {
        val data = t as List<ShortTermIcon>

        RoomParamsReporter.getInstance().reportInfo(getTag(), "render: data=$data")

        // updateIcons gets the previous list before icons is replaced, so the subclass can compare
        // the old list with the new one.
        clearViewDisposables()
        updateIcons(icons, data)
        icons = data
        // Does nothing while a plan is running. Otherwise it starts draining whatever updateIcons
        // queued.
        showNextPlan()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInit(vararg objects: Any?) {
        iconLayout = contentView.findViewById(R.id.short_term_icon_layout)
        // Sizes are in pixels. defaultIconSize fills in for a missing layoutParams in measureIcon,
        // and iconSpacing is the overshoot used by Plan.Shift.
        defaultIconSize = DisplayUtils.dpToPx(context, 36f).toInt()
        iconSpacing = DisplayUtils.dpToPx(context, 6f).toInt()
        if (isRightAligned()) {
            iconLayout.setLayoutGravity(Gravity.END)
        }
        createShowAnimator()
    }

    override fun onBind(vararg args: Any?) {
        // Queued before anything else, so every plan enqueued after bind waits 500 ms.
        planQueue.add(Plan.Pause(500))
        roomViewModel?.let { vm ->
            indicatorManager = vm.shortTermIndicatorManager.value as? ShortTermIndicatorManager
            // The lucky-box type is enqueued only when a stored preview coupon id is greater than
            // 0.
            if (dataCenter.get("data_preview_coupon_id", 0L) > 0) {
                indicatorManager?.enqueue(LuckyBoxConfig.LuckyBoxType.CommerceRaffleTicket.typeId)
            }
            indicatorManager?.bindView(this)?.let { bindLifetime(it) }

            // hide indicator when keyboard is open
            vm.isKeyboardOpen2.asObservable().subscribe { open ->
                contentView?.visibility = if (open) View.INVISIBLE else View.VISIBLE
            }.also { bindLifetime(it) }

            // Runs when the scope is cleared. It resets the queue, the running plan, the views and
            // the icon list so that a later bind starts empty.
            Disposables.fromAction {
                planQueue.clear()
                currentPlan = null
                iconContainer().removeAllViews()
                icons = listOf()
            }.also { bindLifetime(it) }
        }
    }

    override fun onReleaseData() {
        clearViewDisposables()
        clearDisposables()
    }

    private fun clearDisposables() {
        disposableScope.clearDisposables()
    }

    private fun showNextPlan() {
        if (currentPlan != null) return
        // Returns silently when the queue is empty, so whoever enqueues later must call this
        // again.
        val plan = planQueue.poll() ?: return
        currentPlan = plan
        runPlan(plan) {
            currentPlan = null
            showNextPlan()
        }
    }

    private fun runPlan(plan: Plan, finish: () -> Unit) {
        when (plan) {
            is Plan.Lazy -> {
                // The wrapped plan is built only when this step is reached, and it runs with the
                // same finish callback.
                runPlan(plan.get(), finish)
            }

            is Plan.Pause -> Observable.timer(plan.milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { finish() }
                .also { bindLifetime(it) }

            is Plan.Done -> {
                lastPlanTime = System.currentTimeMillis()
                finish()
            }

            is Plan.Token -> {
                val currentTime = System.currentTimeMillis()
                val elapsed = currentTime - lastPlanTime
                val minGapMs = plan.minGapMs
                // Waits out the rest of the gap. For example, with minGapMs 1000 and a Done 300 ms
                // ago, it waits 700 ms. If elapsed is 1200 ms, it finishes at once.
                if (elapsed < minGapMs) {
                    Observable.timer(minGapMs - elapsed, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { finish() }
                        .also { bindLifetime(it) }
                } else {
                    finish()
                }
            }

            is Plan.Parallel -> Completable.merge(plan.plans.map { subPlan ->
                CompletableSubject.create().also { subject ->
                    runPlan(subPlan) { subject.onComplete() }
                }
            }).subscribe(finish).also { bindLifetime(it) }

            is Plan.PreserveWidth -> {
                (plan.rightmostView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // Holds space after the rightmost view. This only works with
                    // MarginLayoutParams; otherwise the step just finishes.
                    it.rightMargin = plan.width
                    plan.rightmostView.layoutParams = it
                }

                finish()
            }

            is Plan.Notify -> {
                indicatorManager?.notifyEvent(plan.event)

                finish()
            }

            is Plan.Place -> {
                val iconViews = plan.icons.map { it.view }
                val curViews = (0 until iconLayout.childCount).map { iconLayout.getChildAt(it) }
                // List minus drops every occurrence, so a view that is in both lists is kept in
                // place rather than re-added.
                val removedViews = curViews - iconViews
                val newViews = iconViews - curViews
                if (DebugUtils.isDebug()) {
                    // The duplicate check runs only in debug builds.
                    if (newViews.distinct().size != newViews.size) {
                        throw IllegalStateException("Duplicate icon views detected")
                    }
                }
                removedViews.forEach { iconLayout.removeView(it) }
                // When right aligned, positions start from the right side.
                val positions = if (isRightAligned()) {
                    // positions is reversed here so that, when right-aligned, zip pairs it with
                    // iconViews from the right side.
                    computeIconRects(iconViews).asReversed()
                } else {
                    computeIconRects(iconViews)
                }

                newViews.forEach { view ->
                    (view.parent as? ViewGroup)?.removeView(view)
                    iconLayout.addView(view)
                }

                iconViews.zip(positions).forEach { (view, rect) ->
                    view.translationX = 0f
                    view.translationY = 0f
                    placeIcon(view, rect.left, rect.top)
                }
                // Only icons that were newly added get an AddedEvent and a show report, and each
                // report carries the icon's index in plan.icons.
                plan.icons.filter { it.view in newViews }.let { addedIcons ->
                    indicatorManager?.apply {
                        addedIcons.forEach { icon ->
                            notifyEvent(IconEvent.AddedEvent(icon))
                            IconReporter.reportIconShow(icon, plan.icons.indexOf(icon))
                        }
                    }
                }

                finish()
            }

            is Plan.Shift -> {
                val offset = if (isRightAligned()) {
                    -plan.offset.toFloat()
                } else {
                    plan.offset.toFloat()
                }
                // The animation overshoots by one spacing and then settles. For example, offset 40
                // with spacing 12 animates 0 → 52 → 40 over 480 ms. When right-aligned, the values
                // are negated: 0 → -52 → -40.
                val translation = offset + Math.signum(offset) * iconSpacing // extra margin
                val animator = ValueAnimator.ofFloat(
                    0f, translation, offset,
                ).apply {
                    duration = 480
                    interpolator = PathInterpolator(.42f, 0f, .58f, 1f)
                    // With no icons, nothing moves, but the animator still runs and finish still
                    // fires at its end.
                    if (plan.icons.isNotEmpty()) {
                        addUpdateListener { anim ->
                            val value = anim.animatedValue as Float
                            plan.icons.forEach { icon ->
                                icon.view.translationX = value
                            }
                        }
                    }
                    doOnEnd { finish() }
                }
                // Disposing the scope cancels the animator.
                Disposables.fromAction { animator.cancel() }
                    .also { bindLifetime(it) }
                animator.start()
            }

            is Plan.Scale -> {
                val iconView = plan.icon.view
                val dst = plan.rect
                (iconView.parent as? ViewGroup)?.removeView(iconView)
                // The view is moved into the icon container just for the animation.
                iconContainer().addView(iconView)

                val width = dst.width()
                val height = dst.height()

                val animator = ValueAnimator.ofFloat(.0f, 1.0f).apply {
                    duration = 250L
                    interpolator = SlowBezierInterpolator()
                    addUpdateListener { anim ->
                        val value = anim.animatedValue as Float
                        iconView.apply {
                            scaleX = value
                            scaleY = value
                            // The value runs from 0 to 1. For example, with dst at left 100, top
                            // 10 and width and height 40, the view starts at translation (80, 30)
                            // at scale 0 and ends at (100, 10) at scale 1.
                            translationX = dst.left + (value - 1f) * width / 2f
                            translationY = dst.top + (1f - value) * height / 2f
                        }
                    }
                    doOnEnd {
                        // The view is removed at the end, so Scale leaves nothing behind and a
                        // later Place must add the view again.
                        iconContainer().removeView(iconView)
                        finish()
                    }
                }
                Disposables.fromAction { animator.cancel() }
                    .also { bindLifetime(it) }
                animator.start()
            }

            is Plan.Scroll -> handleScroll(plan, finish)
        }
    }

    internal fun iconContainer(): FrameLayout = iconLayout

    internal fun addCompatibleMeasuredView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        iconLayout.addView(view)
        // Measured with UNSPECIFIED specs, so the view takes its natural size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    /**
     * Measures the given icon view within the bounds of the content view.
     */
    internal fun measureIcon(view: View) {
        // Falls back to defaultIconSize only when layoutParams is null. With an AT_MOST parent
        // spec, a fixed size such as 48 px becomes EXACTLY 48, while MATCH_PARENT or WRAP_CONTENT
        // become AT_MOST the content view's size.
        val usedWidth = view.layoutParams?.width ?: defaultIconSize
        val usedHeight = view.layoutParams?.height ?: defaultIconSize
        view.measure(
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(contentView.width, View.MeasureSpec.AT_MOST),
                0,
                usedWidth,
            ),
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(contentView.height, View.MeasureSpec.AT_MOST),
                0,
                usedHeight,
            ),
        )
    }

    internal open fun bindLifetime(it: Disposable) {
        // Everything registered here is released when the scope is cleared in onReleaseData or
        // render.
        disposableScope.add(it)
    }

    internal open fun clearViewDisposables() {
        disposableScope.clearViewDisposables()
    }

    abstract fun updateIcons(from: List<ShortTermIcon>, to: List<ShortTermIcon>)

    abstract fun computeIconRects(views: List<View>): List<Rect>

    /**
     * This setting drives the layout gravity, the order of positions in Place and the sign of
     * Shift.
     */
    open fun isRightAligned(): Boolean = false

    open fun isNewStyle(): Boolean = false

    open fun createShowAnimator(): Animator? = null

    open fun shouldSkipScaleAnimation(): Boolean = false

    /**
     * Called by Place after the translation has been reset to zero, with coordinates taken from
     * computeIconRects.
     */
    abstract fun placeIcon(view: View, left: Int, top: Int)
    /**
     * Implementations must eventually call finish. Otherwise currentPlan stays set and the queue
     * stalls.
     */
    abstract fun handleScroll(plan: Plan, finish: () -> Unit)

    /**
     * Used as the tag on the render log report.
     */
    abstract fun getTag(): String
}
