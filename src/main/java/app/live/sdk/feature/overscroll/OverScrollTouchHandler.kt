package app.live.sdk.feature.overscroll

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.live.sdk.feature.overscroll.adapter.OverScrollTarget

/**
 * Bounce over-scroll: dragging past either end of the target's list moves the view along the
 * list's axis (at a third of the finger's travel), and releasing springs it back to rest.
 * It registers itself as the view's touch listener; a view may clear that and feed events to
 * onTouch itself.
 */
class OverScrollTouchHandler(private val target: OverScrollTarget) : View.OnTouchListener {

    private var lastPosition = 0f
    private var hasLastPosition = false
    // Current displacement of the view; positive past the start, negative past the end.
    private var offset = 0f
    private var overScrolling = false
    private var bounceBack: Animator? = null

    init {
        target.view.setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        // Raw screen coordinates, so moving the view does not feed back into the drag distance.
        val position = if (target.isHorizontal()) event.rawX else event.rawY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                bounceBack?.cancel()
                lastPosition = position
                hasLastPosition = true
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!hasLastPosition) {
                    lastPosition = position
                    hasLastPosition = true
                    return false
                }
                val delta = position - lastPosition
                lastPosition = position
                if (!overScrolling) {
                    // Starts only when dragging away from an end the list already sits at.
                    if ((delta > 0 && target.isInAbsoluteStart()) || (delta < 0 && target.isInAbsoluteEnd())) {
                        bounceBack?.cancel()
                        offset = translation()
                        overScrolling = true
                    } else {
                        return false
                    }
                }
                val newOffset = offset + delta / DRAG_RATIO
                // Dragging back past the rest position ends the over-scroll; the list scrolls
                // normally again from there.
                if (offset != 0f && Math.signum(newOffset) != Math.signum(offset)) {
                    offset = 0f
                    setTranslation(0f)
                    overScrolling = false
                    return false
                }
                offset = newOffset
                setTranslation(offset)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                hasLastPosition = false
                val wasOverScrolling = overScrolling
                overScrolling = false
                offset = 0f
                if (translation() != 0f) {
                    startBounceBack()
                }
                return wasOverScrolling
            }
        }
        return false
    }

    private fun translation(): Float {
        return if (target.isHorizontal()) target.view.translationX else target.view.translationY
    }

    private fun setTranslation(value: Float) {
        if (target.isHorizontal()) {
            target.view.translationX = value
        } else {
            target.view.translationY = value
        }
    }

    private fun startBounceBack() {
        val property = if (target.isHorizontal()) View.TRANSLATION_X else View.TRANSLATION_Y
        val animator = ObjectAnimator.ofFloat(target.view, property, translation(), 0f)
        animator.duration = BOUNCE_BACK_DURATION_MS
        animator.interpolator = DecelerateInterpolator()
        bounceBack = animator
        animator.start()
    }

    companion object {
        private const val DRAG_RATIO = 3f
        private const val BOUNCE_BACK_DURATION_MS = 200L
    }
}
