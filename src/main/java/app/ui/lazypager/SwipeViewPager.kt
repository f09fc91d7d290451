package app.ui.lazypager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The app's pager: swiping can be switched off (setSwipeEnabled), and page listeners of its own
 * listener type are added with addPageChangeListener.
 */
open class SwipeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /** A page-change listener of this pager. */
    interface PageChangeListener : ViewPager.OnPageChangeListener

    @JvmField
    var mSwipeEnabled = true

    fun setSwipeEnabled(enabled: Boolean) {
        mSwipeEnabled = enabled
    }

    fun addPageChangeListener(listener: PageChangeListener) {
        addOnPageChangeListener(listener)
    }

    fun removePageChangeListener(listener: PageChangeListener) {
        removeOnPageChangeListener(listener)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When swiping is off the pager never takes the touch from its children.
        return mSwipeEnabled && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return mSwipeEnabled && super.onTouchEvent(ev)
    }
}
