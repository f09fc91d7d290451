/*
 * A RecyclerView that claims horizontal drags and lets its parent take vertical ones. On each
 * touch it records the down point. On every move it compares the horizontal and vertical distance
 * from that point, then asks the parent to stop or resume intercepting. Events are then always
 * passed on to RecyclerView's normal dispatch.
 */
package app.feed.skylight.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 支持嵌套滚动的RecyclerView
 */
open class NestScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(
    context,
    attrs,
    defStyle
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The down point in view pixels, truncated to Int; written only on ACTION_DOWN and read on
     * each ACTION_MOVE.
     */
    var downX = 0
    var downY = 0

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val patch =
            PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 134068)
        if (patch.isSupported) {
            return (patch.result as Boolean)
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x.toInt()
                downY = event.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x.toInt()
                val moveY = event.y.toInt()


                // For example, a down at (10,10) and a move to (40,20) give 30 > 10, so the drag
                // counts as horizontal; a tie such as 20 and 20 counts as vertical and hands
                // control back to the parent.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    //横向滑动时
                    Logger.d("NestScrollRecyclerView", "parent.requestDisallowInterceptTouchEvent(true)")
                    //请求不拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    Logger.d("NestScrollRecyclerView", " parent.requestDisallowInterceptTouchEvent(false)")
                    //请求拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Every action still reaches RecyclerView's own handling; this method only adds the parent
        // requests above.
        return super.dispatchTouchEvent(event)
    }

}
