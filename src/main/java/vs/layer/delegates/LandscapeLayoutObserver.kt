/*
 * Rebuilds the virtual player anchor's constraint each time new video view params are observed,
 * and applies it through the landscape delegate. Width is capped at the screen width in dp, height
 * is used as given, and the top margin comes from the params. Left and right are pinned to the
 * parent with zero margin.
 */
package vs.layer.delegates

import androidx.lifecycle.Observer
import app.common.util.pxToDp
import app.live.interaction.VideoViewParams
import app.ui.constraint.ConstraintBuilder
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdk.chatroom.vs.delegate.VSLandscape0thDelegate

class LandscapeLayoutObserver<T>(private val delegate: VSLandscape0thDelegate) :
    Observer<T> {
    override fun onChanged(value: T) {
        // The value must be a VideoViewParams or null. A null value ends the handler with no
        // change, and a non-null value of another type throws a ClassCastException.
        val viewParams = value as VideoViewParams? ?: return
        val realVideoViewParamsIsVertical = viewParams.width > viewParams.height

        // The comparison is done in dp. For example, a 1200px view on a 1080px-wide screen gets
        // the screen's width instead.
        val videoPlayerWidth = if (viewParams.width.pxToDp() > ScreenUtil.getSystemScreenWidth().pxToDp()) {
            ScreenUtil.getSystemScreenWidth().pxToDp()
        } else {
            viewParams.width.pxToDp()
        }

        var constraint = ConstraintBuilder(
            videoPlayerWidth,
            viewParams.height.pxToDp()
        ).apply {
            addParentRule(
                ConstraintBuilder.Side.TOP,
                ConstraintBuilder.Side.TOP,
                viewParams.marginTop
            )
            addParentRule(
                ConstraintBuilder.Side.LEFT,
                ConstraintBuilder.Side.LEFT,
                0
            )
            addParentRule(
                ConstraintBuilder.Side.RIGHT,
                ConstraintBuilder.Side.RIGHT,
                0
            )
        }

        // The index is 0 when width exceeds height, so a 1920x1080 view gets 0 and a 1080x1920
        // view gets 8.
        constraint.lastIndex = if (realVideoViewParamsIsVertical) {
            0
        } else {
            8
        }

        delegate.applyConstraints(
            delegate.layerContext.layoutMode!!.virtualPlayerAnchor,
            constraint
        )
    }
}
