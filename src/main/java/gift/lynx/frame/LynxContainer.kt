/*
 * A FrameLayout that holds at most one hybrid view; releasing removes its children, releases that
 * view and drops the reference so it can be replaced.
 */
package gift.lynx.frame

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.hybrid.HybridView

/**
 * Lynx view parent
 */
open class LynxContainer(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    internal var hybridView: HybridView? = null

    /**
     * release view
     */
    fun releaseView() {
        removeAllViews()
        hybridView?.release()
        // Cleared so a repeated release only removes children.
        hybridView = null
    }

}
