/*
 * Shows a centred DoubleColorBallAnimationView that animates only while this view is reported
 * visible. init adds the ball once as a 36-by-36 child sized through dpToPxInt.
 */
package app.live.roommanage.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.common.util.dpToPxInt
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val ballView = DoubleColorBallAnimationView(context, null)
    init {
        val layoutParams = LayoutParams(
                36.dpToPxInt(),
                36.dpToPxInt())
        layoutParams.gravity = Gravity.CENTER
        addView(ballView, layoutParams)
    }

    /**
     * This also fires when an ancestor's visibility changes, with changedView being that ancestor;
     * any value other than VISIBLE, such as INVISIBLE or GONE, stops the animation.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if(visibility == View.VISIBLE) {
            ballView.startAnimation()
        } else {
            ballView.stopAnimation()
        }
    }
}
