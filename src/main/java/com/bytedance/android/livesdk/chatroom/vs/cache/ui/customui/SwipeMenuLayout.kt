/*
 * A FrameLayout whose first child is the row content and whose second child is a menu placed just
 * past the right edge. A horizontal drag shifts every child left by up to the menu's width to
 * reveal the menu. On release, the row snaps open if it was dragged past half the menu width and
 * closes otherwise. The listener fires only when the menu goes from closed to open. Interception
 * starts only once a move is clearly horizontal, so taps still reach the content.
 */
package com.bytedance.android.livesdk.chatroom.vs.cache.ui.customui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0) {

    interface OnMenuShowListener {
        fun onShow()
    }

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var showListener: OnMenuShowListener? = null
    private var downX = 0f
    private var downY = 0f
    /**
     * Captured on down so that a drag continues from the current offset: with the menu open at
     * -120 and a drag of dx +50, the offset becomes -70.
     */
    private var startTranslation = 0f
    private var isSwiping = false
    /**
     * Holds the last snapped state so that onShow fires once per opening, not on every snap.
     */
    private var menuShown = false

    fun setShowListener(listener: OnMenuShowListener?) {
        this.showListener = listener
    }

    private fun contentView(): View? = if (childCount > 0) getChildAt(0) else null

    /**
     * This is 0 without a menu child, which blocks interception and clamps the translation to 0.
     */
    private fun menuWidth(): Int = if (childCount > 1) getChildAt(1).width else 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                startTranslation = contentView()?.translationX ?: 0f
                isSwiping = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                // A swipe begins only when the move passes the touch slop, is more horizontal than
                // vertical, and a menu exists; the parent is then barred from intercepting so that
                // a scrolling parent cannot take the gesture.
                if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY) && menuWidth() > 0) {
                    isSwiping = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Returning true sends the rest of the gesture to onTouchEvent and cancels it for the
        // children; ACTION_DOWN clears the flag, so each gesture starts out untaken.
        return isSwiping
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val content = contentView() ?: return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            // Claiming the down event keeps later moves coming here when no child took the touch.
            // downX and downY come from onInterceptTouchEvent's down, not from here.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                // Here the slop alone starts a swipe, because the touch already belongs to this
                // view.
                if (!isSwiping && abs(dx) > touchSlop) {
                    isSwiping = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (isSwiping) {
                    // The offset is clamped to -menuWidth..0: with a menu width of 120 and a start
                    // of 0, a dx of -200 gives -120 and a dx of +30 gives 0.
                    val translation = (startTranslation + dx).coerceIn(-menuWidth().toFloat(), 0f)
                    for (i in 0 until childCount) {
                        getChildAt(i).translationX = translation
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isSwiping) {
                    isSwiping = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    // The row snaps open past halfway: with a menu width of 120, an offset of -70
                    // is below -60 and opens the menu, while -50 closes it.
                    setMenuShown(content.translationX < -menuWidth() / 2f)
                }
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun setMenuShown(shown: Boolean) {
        val target = if (shown) -menuWidth().toFloat() else 0f
        for (i in 0 until childCount) {
            getChildAt(i).animate().translationX(target).setDuration(150L).start()
        }
        if (shown && !menuShown) {
            showListener?.onShow()
        }
        menuShown = shown
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (childCount > 1) {
            val menu = getChildAt(1)
            val w = right - left
            // FrameLayout places the menu at the left over the content; moving it to start at the
            // layout width puts it just off the right edge, so translating by -menuWidth brings it
            // flush.
            menu.layout(w, menu.top, w + menu.measuredWidth, menu.bottom)
        }
    }
}
