/*
 * Scrolls a RecyclerView frame by frame like OffsetScrollListener, but keeps the last applied
 * value in initialOffset and leaves currentOffset untouched.
 */
package app.gift.helper

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * 偏移滚动监听器
 * 用于处理 RecyclerView 的平滑滚动动画
 */
class OffsetScrollListenerV2(
    private val recyclerView: RecyclerView,
    private val currentOffset: Ref.ObjectRef<Int>,
    private val initialOffset: Ref.ObjectRef<Int>
) : ValueAnimator.AnimatorUpdateListener {
    
    /**
     * Example: initialOffset 10 and animated value 30 scroll by 20, then initialOffset becomes 30,
     * so the next delta is measured from there.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        
        // 执行滚动
        recyclerView.scrollBy(0, animation.animatedValue as Int - this.initialOffset.element)
        
        // 更新当前偏移量
        this.initialOffset.element = animation.animatedValue as Int
    }
}
