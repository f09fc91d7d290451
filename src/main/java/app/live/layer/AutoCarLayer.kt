/*
 * Configures a layer whose content is an AutoCarTetris supplied by getTetris. The layer sits at
 * INDEX_2 under the features' `懂车帝卡片相关` parent, with a ConstraintBuilder built from (-1.0f,
 * -1.0f). Each override first hands its argument to PatchProxy with the companion's
 * changeQuickRedirect and returns the proxy's cast result when it is supported, so an assigned
 * redirect can change any of these choices. If no redirect answers, isVisible returns false.
 */
package app.live.layer

import app.layer.LayerContext
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.tetris.AutoCarTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AutoCarLayer : TetrisLayer<LayerContext>(){

    override fun getServiceType(layerContext : LayerContext) : LayerIndex{
        // Throws ClassCastException unless the context is a LiveLayerContext.
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.AutoCarLayer.Companion.changeQuickRedirect, false, 88294)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as LayerIndex
        }
        return (LayerIndex.INDEX_2)
    }

    override fun isVisible(layerContext : LayerContext) : Boolean {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.AutoCarLayer.Companion.changeQuickRedirect, false, 88298)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Without a supported redirect, the layer reports itself hidden in every room, whatever
        // the room state.
        return (false)
    }

    override fun getTetris() : Tetris<out LayerContext> {
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, app.live.layer.AutoCarLayer.Companion.changeQuickRedirect, false, 88295)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Tetris<out LayerContext>
        }
        // Each call builds a fresh AutoCarTetris; nothing here keeps a reference to it.
        return (AutoCarTetris())
    }

    override fun getParentType(layerContext : LayerContext) : ParentKind {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.AutoCarLayer.Companion.changeQuickRedirect, false, 88297)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ParentKind
        }
        // The parent is read from the room's features on every call, so it follows whatever that
        // object holds at the time.
        return roomContext.features.`懂车帝卡片相关`
    }

    override fun getLayerState(layerContext : LayerContext) : ConstraintBuilder {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.AutoCarLayer.Companion.changeQuickRedirect, false, 88296)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ConstraintBuilder
        }
        return (ConstraintBuilder(-1.0f, -1.0f))
    }

    /**
     * Shared by all the overrides above. While it stays null, Robust's PatchProxy reports each
     * call as unsupported and the method bodies run.
     */
    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
