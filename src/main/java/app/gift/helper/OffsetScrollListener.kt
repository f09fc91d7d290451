/*
 * Turns a ValueAnimator's integer values into RecyclerView scrolls, scrolling by the change since
 * the previous frame and keeping the last value in a shared Ref.
 */
package app.gift.helper

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * 偏移滚动监听器
 * 用于处理 RecyclerView 的平滑滚动动画
 */
class OffsetScrollListener(
    private val recyclerView: RecyclerView,
    private val currentOffset: Ref.ObjectRef<Int>,
    private val initialOffset: Ref.ObjectRef<Int>
) : ValueAnimator.AnimatorUpdateListener {
    
    /**
     * Example: a stored offset of 40 and an animated value of 65 give scrollBy(0, 25), and 65 is
     * stored; the animator must produce Int values or the cast throws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // 动画当前值 - 当前偏移量 = 增量
        val diff: Int = animation.animatedValue as Int - this.currentOffset.element
        
        // 执行滚动
        recyclerView.scrollBy(0, diff)
        
        // 更新当前偏移量
        this.currentOffset.element = animation.animatedValue as Int
    }
}
