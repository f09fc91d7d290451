/*
 * Scrolls a list vertically as an Int animation runs, moving it by the change since the previous
 * frame.
 */
package app.gift.helper

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class AnimatorUpdateForPanel(
    private val listView: RecyclerView,
    private val lastProgress: Ref.IntRef,
    private val nextProgress: Ref.IntRef,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // For example, lastProgress 40 and value 100 scroll the list by 60 pixels.
        listView.scrollBy(0, value - lastProgress.element)
        lastProgress.element = value
    }
}
