/*
 * Places a RoomShadowPlayerBottomWidget at INDEX_1 under the features' `虚拟播放器下边缘到屏幕底部` parent. The
 * widget fills the area from the bottom of `播放器的虚拟容器` down to the parent's bottom, matching that
 * container's left and right edges. Its own isVisible shows it only to non-anchor viewers in
 * isValvoDor rooms, and only when VsMergeConfigUtils.isBottomPanelEnabled() is true. isRetained is
 * false. Each proxied override defers to PatchProxy through the companion's changeQuickRedirect
 * whenever that proxy reports the call as supported.
 */
package app.live.layer

import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isValvoDor
import app.live.feature.config.VsMergeConfigUtils
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.rowone.RoomShadowPlayerBottomWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ShadowPlayerBottomLayer : LightViewLayer<LayerContext>(){

    override fun getServiceType(layerContext : LayerContext) : LayerIndex{
        // Throws ClassCastException unless the context is a LiveLayerContext.
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.ShadowPlayerBottomLayer.Companion.changeQuickRedirect, false, 88531)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as LayerIndex
        }
        return (LayerIndex.INDEX_1)
    }

    override fun isVisible(layerContext : LayerContext) : Boolean {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.ShadowPlayerBottomLayer.Companion.changeQuickRedirect, false, 88534)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // The checks run in order and the first failing one returns false, so an anchor is
        // rejected before isValvoDor or the config is examined.
        if(roomContext.isAnchor){
            return false
        }
        if(!roomContext.isValvoDor){
            return false
        }
        // For example, an audience viewer in an isValvoDor room with the panel disabled gets
        // false. With the panel enabled, the same viewer gets true.
        if(VsMergeConfigUtils.isBottomPanelEnabled()) {
            return true
        } else {
            return false
        }
    }

    override fun getParentType(layerContext : LayerContext) : ParentKind {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.ShadowPlayerBottomLayer.Companion.changeQuickRedirect, false, 88533)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ParentKind
        }
        return roomContext.features.`虚拟播放器下边缘到屏幕底部`
    }

    /**
     * Fixed at false with no proxy check.
     */
    override fun isRetained() : Boolean {
        return (false)
    }

    override fun getLayerState(layerContext : LayerContext) : ConstraintBuilder {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, app.live.layer.ShadowPlayerBottomLayer.Companion.changeQuickRedirect, false, 88532)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ConstraintBuilder
        }
        // Starting from (0.0f, 0.0f), the rules align left to left and right to right of
        // `播放器的虚拟容器`, set the top at that container's bottom, and pin the bottom to the parent's
        // bottom. Every call builds a new chain.
        return (ConstraintBuilder(0.0f, 0.0f).addRule(Side.LEFT, roomContext.features.`播放器的虚拟容器`, Side.LEFT)
                                                .addRule(Side.RIGHT, roomContext.features.`播放器的虚拟容器`, Side.RIGHT)
                                                .addRule(Side.TOP, roomContext.features.`播放器的虚拟容器`, Side.BOTTOM)
                                                    .constrainToParent(Side.BOTTOM, Side.BOTTOM))
    }

    override val widgetClass: Class<out Widget>? get() {
        // Returns the class directly with no proxy check, so a redirect cannot swap this widget.
        return (RoomShadowPlayerBottomWidget::class.java)
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
