package app.live.vote.panel

import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Applies each animated value to the guideline and stores it as the current progress.
class GuidelinePercentUpdater(private val holder: KtvVotePanel.PanelViews) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf<Any>(animator), this, changeQuickRedirect, false, 30256).isSupported) return
        // The cast holds only while the animator is built from float values; an int or object
        // animator makes it throw.
        val v = animator.animatedValue as Float
        holder.barDivider.setGuidelinePercent(v)
        // Storing the value keeps the stored progress equal to the drawn split, so later reads
        // start from the last applied frame.
        holder.progress = v
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
