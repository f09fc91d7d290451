/*
 * Declares a Tetris-based layer that places LandscapeTopRightActivityBannerTetris near the
 * top-right corner of its parent whenever the context is not portrait. Each override first offers
 * the call to PatchProxy through the shared changeQuickRedirect field, returning the replacement
 * result if it is supported and its own default otherwise. Unpatched, getTetris builds a new
 * banner Tetris on every call. The placement starts from LiveUtils.createLayerConstraint and
 * chains two parent constraints onto it.
 */
package app.live.layer

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.tetris.landscape.LandscapeTopRightActivityBannerTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.util2.LiveUtils

class LandscapeTopRightBannerLayer : TetrisLayer<LayerContext>() {
    /**
     * The method has no parameters, so PatchProxy gets an empty argument array. A replacement is
     * cast unchecked to Tetris, so a wrong generic argument would surface only where the Tetris is
     * later used.
     */
    override fun getTetris(): Tetris<out LayerContext> {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0), this,
            changeQuickRedirect, false, 88399
        )
        return if (patch.isSupported) {
            (patch.result as Tetris<out LayerContext>)
        } else LandscapeTopRightActivityBannerTetris()
    }

    public override fun isVisible(layerContext: LayerContext): Boolean {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this,
            changeQuickRedirect, false, 88402
        )
        // Uses !isPortrait rather than isLandscape, so any orientation state other than portrait
        // shows the banner.
        return if (patch.isSupported) {
            (patch.result as Boolean)
        } else !layerContext.isPortrait
    }

    public override fun getParentType(layerContext: LayerContext): ParentKind {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this, changeQuickRedirect, false, 88401
        )
        return if (patch.isSupported) {
            (patch.result as ParentKind)
        } else layerContext.features.`横屏右上角活动Banner`
    }

    public override fun getServiceType(layerContext: LayerContext): LayerIndex {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this,
            changeQuickRedirect, false, 88398
        )
        return if (patch.isSupported) {
            (patch.result as LayerIndex)
        } else LayerIndex.INDEX_2
    }

    public override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        layerContext as LiveLayerContext
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this, changeQuickRedirect, false, 88400
        )
        // Each constrainToParent call is applied to the builder returned by the previous call. The
        // first pins the right edge to the parent's right with 14f, and the second pins the top to
        // the parent's top with 55f. For example, changing 55f moves only the vertical offset and
        // leaves the right margin at 14f.
        return if (patch.isSupported) {
            (patch.result as ConstraintBuilder)
        } else LiveUtils.createLayerConstraint(layerContext, "layerContext", -2.0f, 60f)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT, 14f)
            .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, 55f)
    }

    /**
     * Static slot for this class alone, read on every call above; it is separate from the one in
     * LandscapeMaskLayer.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
