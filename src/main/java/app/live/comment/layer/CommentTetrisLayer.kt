/*
 * Describes a layer that hosts a CommentTetris, shown only in portrait, filling its parent's width
 * and height and anchored to the parent's bottom edge. Every override first asks PatchProxy using
 * its own id. If the proxy result reports isSupported, the override returns that patched value;
 * otherwise it falls through to the default below.
 */
package app.live.comment.layer

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import live.util2.LiveUtils
import app.layer.LayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side.BOTTOM
import app.ui.constraint.LayerEvent
import app.ui.widgetfactory.LayerIndex
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.live.sdk.base.ui.room.context.isPortrait
import app.live.layer.LiveLayerContext
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.tetris.CommentTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CommentTetrisLayer : TetrisLayer<LiveLayerContext>() {

    /**
     * Creates a new CommentTetris on every call that is not patched, since nothing is cached here.
     */
    override fun getTetris(): Tetris<out LayerContext> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 88553)
        if (result.isSupported) {
            return result.result as Tetris<out LayerContext>
        }
        return CommentTetris()
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        val result = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 88557)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Visible only in portrait, which is the opposite of LandscapeTorlaRexLayer, which shows
        // only when not portrait.
        return isPortrait(layerContext)
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        val result = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 88555)
        if (result.isSupported) {
            return result.result as ParentKind
        }
        return layerContext.features.`语音评论响应点击事件外层容器`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        val result = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 88552)
        if (result.isSupported) {
            return result.result as LayerIndex
        }
        return LayerIndex.INDEX_5
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        val result = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 88554)
        if (result.isSupported) {
            return result.result as ConstraintBuilder
        }
        // MATCH_PARENT is passed as a Float for both width and height. The resulting constraint is
        // then pinned so its bottom sits on the parent's bottom.
        return LiveUtils.createLayerConstraint(layerContext, "layerContext", MATCH_PARENT.toFloat(), MATCH_PARENT.toFloat())
            .constrainToParent(BOTTOM, BOTTOM)
    }

    override fun getParentKind(layerContext: LiveLayerContext): LayerEvent {
        val result = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 88556)
        if (result.isSupported) {
            return result.result as LayerEvent
        }
        // The LayerEvent carries the same features key that CommentWidgetLayer returns from its
        // getParentType, so both layers refer to one key.
        return LayerEvent().add(layerContext.features.`评论输入框`)
    }

    companion object {
        // Robust hot-patch hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
