/*
 * Resizes the virtual player anchor through the portrait delegate whenever the observed value
 * changes. The emitted value itself is ignored. If the data center or its entry is missing,
 * nothing is applied. Height drops the status bar when the view fills the screen, width is capped
 * at the screen width, and left and right are constrained to the parent.
 */
package vs.layer.delegates

import androidx.lifecycle.Observer
import app.common.util.StatusBarUtils
import app.common.util.pxToDp
import app.live.interaction.VideoViewParams
import app.ui.constraint.ConstraintBuilder
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdk.chatroom.vs.delegate.VSPortrait0thDelegate

class PortraitLayoutObserver<T : Any?>(private val delegate: VSPortrait0thDelegate) :
    Observer<T> {
    override fun onChanged(value: T) {
        // The current params are read from the data center, not from the observed value
        val videosViewParams = delegate.layerContext.dataCenter
            ?.get<VideoViewParams?>("live_render_view_params", null)

        videosViewParams?.let {
            var videoHeight = 0
            val videoWidth = it.width

            // The status bar is subtracted only when the view reaches the real screen height and
            // isUnlocked() is false. For example, a height of 2400 on a 2400px screen with an 80px
            // bar gives 2320.
            if (it.height >= ScreenUtil.getRealScreenHeight(delegate.layerContext.context) &&
                !StatusBarUtils.isUnlocked()
            ) {
                videoHeight =
                    it.height - StatusBarUtils.getStatusBarHeight(delegate.layerContext.context)
            } else {
                videoHeight = it.height
            }

            // As with the height, the cap is compared in dp, so a view wider than the screen takes
            // the screen's width.
            val videoPlayerWidth = if (videoWidth.pxToDp() > ScreenUtil.getSystemScreenWidth().pxToDp()) {
                ScreenUtil.getSystemScreenWidth().pxToDp()
            } else {
                videoWidth.pxToDp()
            }

            val beforeFix = ConstraintBuilder(
                videoPlayerWidth,
                videoHeight.pxToDp(),
            )
                .apply { addParentRule(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, it.marginTop) }
                .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
                .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)

            // Throws a NullPointerException if layoutMode is null.
            delegate.applyConstraints(
                delegate.layerContext.layoutMode!!.virtualPlayerAnchor,
                beforeFix
            )
        }
    }
}
