/*
 * Shows short-term icons in a horizontal scroll view for portrait layouts, placing them left to
 * right with iconSpacing between them. updateIcons compares the old and new icon lists and turns a
 * single insertion, a single move or a removal into ordered Plan steps on planQueue. handleScroll
 * animates the Plan.Scroll steps. A touch listener on the scroll view reports when the user drags
 * the row far enough. onInit must run first, because it assigns scrollView, which the later
 * methods read.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.dynamic.R
import io.reactivex.disposables.Disposables
import app.indicator.shortterm.IconReporter
import app.indicator.shortterm.Plan
import app.ui.util.DisplayUtils
import app.common.util.doOnEnd
import app.state.rx.CastStateObserver
import app.feature.icon.IconEvent
import app.feature.icon.ShortTermIcon

open class PortraitShortTermIndicatorWidget : AbsShortTermIndicatorWidget(),
    CastStateObserver<List<ShortTermIcon>> {
    override fun getSpm(): String = "a100.a100.a187"

    /**
     * Adding hashCode gives each instance its own tag.
     */
    override fun getTag(): String = "PortSTIW@${this.hashCode()}"

    /**
     * Assigned in onInit; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var scrollView: HorizontalScrollView

    /**
     * When the setting is on, the fade from 0 to 1 over 300 ms is started here, before it is
     * returned; otherwise no animator is returned.
     */
    override fun createShowAnimator(): Animator? {
        if (LiveSettingKeys.LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_SHORTTOUCH.value) {
            return ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f)
                .setDuration(300).also {
                    it.start()
                }
        }
        return null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInit(vararg args: Any?) {
        super.onInit(*args)
        scrollView = containerView.findViewById(R.id.short_term_indicator_scroll_view)
        // Captured by the listener below and overwritten on every ACTION_DOWN, so it holds the
        // scroll position at the start of the current gesture.
        var downScrollX = 0

        val touchSlop = DisplayUtils.dpToPx(context, 5f)

        scrollView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> downScrollX = scrollView.scrollX
                // Only an increase in scrollX counts, so scrolling back left never reports; e.g.
                // down at 0 and up at 20 px with a 10 px slop reports once.
                MotionEvent.ACTION_UP -> if (scrollView.scrollX - downScrollX > touchSlop) {
                    IconReporter.reportIconDraw()
                }
            }
            // Returning false leaves the event to the scroll view so it still scrolls normally.
            false
        }
    }

    override fun getLayoutId(): Int = R.layout.garvinia_layout_short_term_indicator

    /**
     * Rects start at x = 0 and advance by width plus iconSpacing; widths 40 and 60 with spacing 8
     * give [0,40) and [48,108), each with top 0.
     */
    override fun computeIconRects(views: List<View>): List<Rect> {
        var right = 0
        return views.map { view ->
            if (view.parent != iconContainer()) {
                addCompatibleMeasuredView(view)
            }
            val rect = Rect(right, 0, right + view.measuredWidth, 0 + view.measuredHeight)
            right += view.measuredWidth + iconSpacing
            rect
        }
    }

    override fun updateIcons(oldState: List<ShortTermIcon>, newState: List<ShortTermIcon>) {
        if (newState.size > oldState.size) {
            // Exactly one icon must be new, and the other icons, with it removed, must equal the
            // old list in the same order; otherwise control falls through to a plain Place.
            val diff = newState - oldState
            if (diff.size == 1) {
                val index = newState.indexOf(diff.first())
                val new = newState[index]
                val otherOld = newState.subList(0, index)
                val otherNew = newState.subList(index + 1, newState.size)
                if (oldState.zip(otherOld + otherNew)
                        .any { (a, b) -> a != b }.not()) {
                    val newView = new.view.apply { addCompatibleMeasuredView(this) }
                    // The distance every icon after the insertion point moves right.
                    val newViewOffset = newView.measuredWidth.plus(iconSpacing)
                    // Rects for the final list, so index selects the new icon's final slot in
                    // content coordinates.
                    val childRects = newState.map { it.view }.let(::computeIconRects)
                    val newRect = childRects[index]
                    // Subtracting scrollX turns content coordinates into viewport coordinates, so
                    // contains() tells whether the slot is fully visible.
                    val newRectInContainerOffset = Rect(newRect).apply {
                        offset(-scrollView.scrollX, 0)
                    }
                    val visibleContainer = Rect(0, 0, scrollView.width, scrollView.height)
                    if (!visibleContainer.contains(newRectInContainerOffset)) {
                        // dx is the scrollX that centres the new slot: a left of 300 and a width
                        // of 40 give a centre of 320, and a 200 px viewport gives dx = 320 - 100 =
                        // 220.
                        val scrollDx = newRect.width() / 2 + newRect.left
                        val containerCenterOnScreen = visibleContainer.centerX()
                        val dx = scrollDx - containerCenterOnScreen
                        val scrollXBeforeInsertion = scrollView.scrollX

                        // Unbounded until the first Lazy plan runs and sets it from the container
                        // width at that moment.
                        var maxOffset = Int.MAX_VALUE

                        fun clampedScrollOffset(): Int {
                            return dx.coerceIn(0, maxOffset)
                        }

                        fun notifyInsertionStarted(childRects: List<Rect>): Plan.Notify {
                            val targetRect = childRects[index]
                            val viewLocation = intArrayOf(0, 0)
                            scrollView.getLocationOnScreen(viewLocation)
                            // Uses the clamped scroll the view will have after Plan.Scroll, not
                            // the current scrollX, so the reported screen rect matches where the
                            // icon will end up.
                            val left = viewLocation[0] + targetRect.left - clampedScrollOffset()
                            val top = viewLocation[1]
                            val right = left + targetRect.width()
                            val bottom = top + targetRect.height()
                            return Plan.Notify(
                                IconEvent.InsertionStartedEvent(
                                    new,
                                    Rect(left, top, right, bottom)
                                )
                            )
                        }

                        planQueue.add(Plan.Lazy {
                            // The largest scrollX once the new icon widens the content: a 500 px
                            // container, a 200 px viewport and an offset of 48 give 348; a
                            // negative result becomes 0.
                            maxOffset = (iconContainer().width - visibleContainer.width() + newViewOffset)
                                .takeIf { it >= 0 } ?: 0
                            scrollView.getLocationOnScreen(intArrayOf(0, 0))
                            Plan.Pause(0)
                        })
                        planQueue.add(Plan.Lazy { notifyInsertionStarted(childRects) })
                        if (oldState.isNotEmpty()) {
                            // Guarded because last() throws on an empty list.
                            planQueue.add(Plan.PreserveWidth(oldState.last().view, newViewOffset))
                        }
                        planQueue.add(Plan.Done)
                        // clampedScrollOffset() is evaluated lazily, after the first Lazy plan has
                        // set maxOffset, so both the lower bound of 0 and maxOffset apply to this
                        // value.
                        planQueue.add(Plan.Lazy { Plan.Scroll(clampedScrollOffset()) })
                        if (new.blockingEntryMs > 0) {
                            // 排队入场
                            planQueue.add(Plan.Token(300))
                        }
                        // Only the icons after the insertion point move.
                        planQueue.add(Plan.Shift(otherNew, newViewOffset))

                        if (LiveSettingKeys.LIVE_SHORT_TOUCH_QUEUE_EXPAND_ANIMATION.value) {
                            // The token is shortened by queueExpandAnimationDuration; e.g. a
                            // blockingEntryMs of 2000 gives 1500.
                            planQueue.add(
                                Plan.Token(
                                    new.blockingEntryMs - queueExpandAnimationDuration
                                )
                            )
                            if (!shouldSkipScaleAnimation()) {
                                planQueue.add(Plan.Scale(new, newRect))
                            }
                        } else {
                            planQueue.add(Plan.Token(new.blockingEntryMs))
                        }
                        planQueue.add(Plan.Place(newState))
                        planQueue.add(Plan.Pause(500))
                        // After the insertion settles, the row scrolls back to the position saved
                        // before it.
                        planQueue.add(Plan.Scroll(scrollXBeforeInsertion))
                        return
                    }

                    // No scroll happens on this path, so the current scrollX is used for the
                    // screen rect.
                    fun notifyDirectInsert(targetRect: Rect): Plan.Notify {
                        val viewLocation = intArrayOf(0, 0)
                        scrollView.getLocationOnScreen(viewLocation)
                        val left = viewLocation[0] + targetRect.left - scrollView.scrollX
                        val top = viewLocation[1]
                        val right = left + targetRect.width()
                        val bottom = top + targetRect.height()
                        return Plan.Notify(
                            IconEvent.InsertionStartedEvent(
                                new,
                                Rect(left, top, right, bottom)
                            )
                        )
                    }
                    // Lazy, so the screen location is read when the plan runs rather than when it
                    // is queued.
                    planQueue.add(Plan.Lazy { notifyDirectInsert(newRect) })
                    planQueue.add(Plan.Done)

                    if (new.blockingEntryMs > 0) {
                        // 排队入场
                        planQueue.add(Plan.Token(300))
                    }
                    planQueue.add(Plan.Shift(otherNew, newViewOffset))
                    if (LiveSettingKeys.LIVE_SHORT_TOUCH_QUEUE_EXPAND_ANIMATION.value) {
                        planQueue.add(Plan.Token(new.blockingEntryMs - queueExpandAnimationDuration))
                        if (!shouldSkipScaleAnimation()) {
                            planQueue.add(Plan.Scale(new, newRect))
                        }
                    } else {
                        planQueue.add(Plan.Token(new.blockingEntryMs))
                    }
                    planQueue.add(Plan.Place(newState))
                    return
                }
            }
        } else if (newState.size == oldState.size) {
            if (newState.size >= 2) {
                // 查找第一个差异位置
                val oldIndex = oldState.zip(newState).indexOfFirst { (a, b) -> a != b }
                if (oldIndex != -1) {
                    val new = newState[oldIndex]
                    val oldInNewStateIndex = oldState.indexOf(new)
                    if (oldInNewStateIndex != -1) {
                        val old = oldState[oldInNewStateIndex]
                        // 除了这两个目标项以外的元素需要全等
                        val newWithoutNewAndOld = newState.filter { it != new }
                        val oldWithoutNewAndOld = oldState.filter { it != old }
                        if (newWithoutNewAndOld == oldWithoutNewAndOld) {
                            val childRects = newState.map { it.view }.let(::computeIconRects)
                            val shiftDistance = new.view.measuredWidth + iconSpacing
                            // The icons between the move target and the moved icon's old position;
                            // in the example, A and B shift right by C's width plus spacing.
                            val otherList = oldState.subList(oldIndex, oldInNewStateIndex)
                            planQueue.add(Plan.Parallel(listOf(
                                Plan.Shift(otherList, shiftDistance),
                                Plan.Lazy {
                                    val distance = childRects[oldIndex].left - new.view.x
                                    Plan.Shift(listOf(new), distance.toInt())
                                }
                            )))
                            planQueue.add(Plan.Place(newState))
                            return
                        }
                    }
                }
            }
        } else if (LiveSettingKeys.LIVE_USE_DISMISS_ANIMATION.value
            && newState.size < oldState.size
        ) {
            // 推案正常移除
            val dismissedInOldState = oldState - newState
            // Only the first removed icon is animated; the icons after it shift left by its width
            // plus spacing, e.g. -(40 + 8) = -48.
            val dismissedIndexInOldState = oldState.indexOf(dismissedInOldState.first())
            val dismissedChild = oldState[dismissedIndexInOldState]
            val otherOldStates = oldState.subList(dismissedIndexInOldState + 1, oldState.size)
            if (dismissedIndexInOldState != -1) {
                val dismissedChildOffset =
                    -(dismissedChild.view.measuredWidth + iconSpacing)
                planQueue.add(Plan.Shift(otherOldStates, dismissedChildOffset))
                planQueue.add(Plan.Place(newState))
                return
            }
        }

        // Any other change, or a change whose conditions above fail, is applied at once without
        // animation.
        planQueue.add(Plan.Place(newState))
    }

    @SuppressLint("RtlHardcoded")
    override fun placeIcon(view: View, leftMargin: Int, topMargin: Int) {
        // Assumes the view sits in a FrameLayout; other parameter types throw ClassCastException.
        val params = view.layoutParams as FrameLayout.LayoutParams
        if (params.leftMargin == leftMargin
            && params.topMargin == topMargin
            && params.rightMargin == 0
            && params.bottomMargin == 0
            && params.gravity == Gravity.LEFT
        ) {
            // Skips reassigning layoutParams when nothing changed, avoiding a needless layout
            // pass.
            return
        }
        params.leftMargin = leftMargin
        params.topMargin = topMargin
        params.rightMargin = 0
        params.bottomMargin = 0
        // Left gravity with zero right and bottom margins makes the left and top margins the only
        // position inputs.
        params.gravity = Gravity.LEFT
        view.layoutParams = params
    }

    override fun handleScroll(plan: Plan, finish: () -> Unit) {
        // Plans other than Scroll are ignored here.
        when (plan) {
            is Plan.Scroll -> {
                // With a single value, ObjectAnimator starts from the current scrollX, so plan.dx
                // is an absolute target rather than a delta.
                ObjectAnimator.ofInt(scrollView, "scrollX", plan.dx).apply {
                    duration = 500
                    interpolator = PathInterpolator(.4f, 0.73f, 0.74f, 1f)
                    doOnEnd { finish() }
                }.also {
                    // The animator is cancelled when the disposable registered through
                    // bindLifetime is disposed.
                    bindLifetime(Disposables.fromAction { it.cancel() })
                    it.start()
                }
            }
        }
    }
}

/**
 * Milliseconds removed from an icon's blocking-entry token when the queue-expand animation setting
 * is on.
 */
private const val queueExpandAnimationDuration = 500L
