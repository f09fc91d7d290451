/*
 * Lays out short-term icons for landscape rooms as a vertical column inside a ScrollView. onInit
 * sets 10dp spacing and a touch listener. computeIconRects derives each icon's rect from its
 * measured size and caps the column's height at four icons. placeIcon then applies those offsets
 * as right-gravity margins. updateIcons enqueues a Place plan followed by a Scroll plan on
 * planQueue, and handleScroll carries out the Scroll plan on the ScrollView.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import com.bytedance.android.livesdk.dynamic.R
import app.indicator.shortterm.IconReporter
import app.indicator.shortterm.Plan
import app.ui.util.DisplayUtils
import app.state.rx.CastStateObserver
import com.bytedance.common.utility.UIUtils
import app.feature.icon.ShortTermIcon

/**
 * 横版直播间 图标指示器
 */
internal class LandscapeShortTermIndicatorWidget : AbsShortTermIndicatorWidget(), CastStateObserver<List<ShortTermIcon>> {

    /**
     * Set in onInit; as a lateinit property, any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scrollView: ScrollView

    override fun getLayoutId(): Int = R.layout.garvinia_layout_landscape_short_term_indicator

    override fun getTag(): String = "LandSTIW@${hashCode()}"

    override fun getSpm(): String {
        return "a100.a100.a277"
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInit(vararg args: Any?) {
        super.onInit(*args)
        // Spacing is in pixels and is added between successive rects in computeIconRects.
        iconSpacing = DisplayUtils.dpToPx(context, 10.0f).toInt()
        scrollView = containerView.findViewById(R.id.short_term_indicator_scroll_view)
        // Captured by the listener; it holds scrollY as of the last ACTION_DOWN.
        var downScrollView = 0
        val indicatorHeight = DisplayUtils.dpToPx(context, 5f)
        scrollView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downScrollView = scrollView.scrollY
                    }
                    MotionEvent.ACTION_UP -> {
                        // Only growth in scrollY counts. At density 3 the threshold is 15px:
                        // scrolling from 0 to 20 reports, while 0 to 10 or scrolling back up does
                        // not.
                        if (scrollView.scrollY - downScrollView > indicatorHeight) {
                            IconReporter.reportIconDraw()
                        }
                    }

                }
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls.
                return false
            }
        })
    }

    override fun computeIconRects(views: List<View>): List<Rect> {
        var nextPos = 0
        val rect = views.map {
            // Views not yet parented by the icon container are passed to addCompatibleMeasuredView
            // before their measured size is read.
            if (it.parent != iconContainer()) {
                addCompatibleMeasuredView(it)
            }
            val itemRect: Rect
            // In landscape, items stack vertically with iconSpacing between them; in portrait they
            // run horizontally.
            if (!isPortrait()) {
                // Example: icons 40px tall with 30px spacing get tops 0, 70 and 140.
                itemRect = Rect(0, nextPos, 0 + it.measuredWidth, nextPos + it.measuredHeight)
                nextPos += it.measuredHeight + this.iconSpacing
            } else {
                itemRect = Rect(nextPos, 0, nextPos + it.measuredWidth, 0 + it.measuredHeight)
                nextPos += it.measuredWidth + this.iconSpacing
            }
            itemRect
        }
        if (!isPortrait()) {
            val layoutParams = scrollView.layoutParams
            // rect[3] is the fourth icon, so more than three icons limit the visible height to
            // four. With 40px icons and 30px spacing that is 3*70+40 = 250. Three or fewer icons
            // wrap their content.
            layoutParams.height = if (views.size > 3) rect[3].bottom else ViewGroup.LayoutParams.WRAP_CONTENT
            scrollView.layoutParams = layoutParams
        }
        return rect
    }

    override fun updateIcons(oldState: List<ShortTermIcon>, newState: List<ShortTermIcon>) {
        // In portrait nothing is queued.
        if (!isPortrait()) {
            planQueue.add(Plan.Place(newState.toList()))
            // The scroll distance is 40dp per icon in the new state, converted to pixels.
            planQueue.add(Plan.Scroll(newState.size * UIUtils.dip2Px(context, 40f).toInt()))
        }
    }

    @SuppressLint("RtlHardcoded")
    override fun placeIcon(view: View, leftMargin: Int, topMargin: Int) {
        val lp = view.layoutParams as FrameLayout.LayoutParams
        // Reassigns layoutParams only when a value differs, because setLayoutParams requests a new
        // layout pass.
        if (lp.leftMargin != leftMargin || lp.topMargin != topMargin || lp.rightMargin != 0
            || lp.bottomMargin != 0 || lp.gravity != Gravity.RIGHT
        ) {
            lp.leftMargin = leftMargin
            lp.topMargin = topMargin
            lp.rightMargin = 0
            lp.bottomMargin = 0
            lp.gravity = Gravity.RIGHT
            view.layoutParams = lp
        }
    }

    override fun handleScroll(plan: Plan, finish: () -> Unit) {
        // Only Scroll plans are acted on. finish is called as soon as the smooth scroll starts,
        // without waiting for it to end.
        if (plan is Plan.Scroll) {
            scrollView.smoothScrollBy(0, plan.dx)
            finish()
        }
    }
}
