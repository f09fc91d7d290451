/*
 * Moves a card widget's parent container so it clears a guest window described by constraint
 * params, logs the new margins, then stretches it to full width. It returns early unless the
 * content view has a ViewGroup parent holding ConstraintLayout params.
 */
package app.ktv.room.card

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.ResUtil
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvVideoRoomCardWidget
import live.util2.LiveUtils

internal class CardGuestWindowAdjuster(
    private val widget: KtvVideoRoomCardWidget,
    private val windowParams: ConstraintLayout.LayoutParams
) : Runnable {
    override fun run() {
        val rootView = widget.contentView
        val parent = rootView.parent as? ViewGroup ?: return
        val layoutParams = parent.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Uses the grandparent's height once it has been laid out, and otherwise the screen
        // height, since the height is 0 before the first layout pass.
        val parentHeight = (parent.parent as? View)?.height?.takeIf { it > 0 } ?: ResUtil.getSystemScreenHeight()

        layoutParams.apply {
            // Example: parent height 1920, window bottom margin 200 and window height 300 give
            // topMargin 1420, the window's top edge.
            topMargin = parentHeight - windowParams.bottomMargin - windowParams.height
            // Example: window width 360 plus right margin 24 gives 384.
            rightMargin = windowParams.width + windowParams.rightMargin
        }

        LiveUtils
            .newBuilder("onAdjustGuestWindow topMargin")
            .append(layoutParams.topMargin)
            .append(", rightMargin:")
            .append(layoutParams.rightMargin)
            .also {
                LiveUtils.logInfo(
                    KtvVideoRoomCardWidget::class.java,
                    LiveUtils.concatStrings(it.toString(), ", invoke class :"),
                    "garvinia_ktv"
                )
            }

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the params makes the view apply the changed margins and width.
        parent.layoutParams = layoutParams
    }
}
