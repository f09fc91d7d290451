/*
 * Sets up a layer whose widget class comes from IBroadcastService.getWidgetClass(2), placed at
 * INDEX_6 under the features' `主播贴纸容器` parent and retained. Visibility needs three room checks to
 * pass together: the viewer is the anchor, the room is portrait, and the room's isStar is false.
 * As in the sibling layers, each proxied override returns the PatchProxy result when the
 * companion's redirect supports the call, and otherwise runs its own body.
 */
package app.live.layer

import app.core.ServiceManager
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.room
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class BroadcastWidgetLayer : LightViewLayer<LayerContext>(){

    override fun getServiceType(layerContext : LayerContext) : LayerIndex{
        val roomContext = layerContext as LiveLayerContext
        // The unqualified changeQuickRedirect here resolves to this class's companion field.
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, changeQuickRedirect, false, 88527)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as LayerIndex
        }
        return (LayerIndex.INDEX_6)
    }

    override fun isVisible(layerContext : LayerContext) : Boolean {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, changeQuickRedirect, false, 88530)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // All three conditions must hold, and && stops at the first one that is false, so later
        // checks are skipped once one fails.
        if(roomContext.isAnchor &&
                roomContext.isPortrait &&
                roomContext.room?.isStar == false){
            return true
        }
        return false
    }

    override fun getParentType(layerContext : LayerContext) : ParentKind {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, changeQuickRedirect, false, 88529)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ParentKind
        }
        return roomContext.features.`主播贴纸容器`
    }

    /**
     * Returns true without consulting the proxy.
     */
    override fun isRetained() : Boolean {
        return (true)
    }

    override fun getLayerState(layerContext : LayerContext) : ConstraintBuilder {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, changeQuickRedirect, false, 88528)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ConstraintBuilder
        }
        return (ConstraintBuilder(-1.0f, -1.0f))
    }

    override val widgetClass: Class<out Widget>? get() {
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 88526)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Class<out Widget>?
        }
        // The !! throws NullPointerException if getService returns null. A null class from
        // getWidgetClass itself is still allowed by the nullable return type.
        return (ServiceManager.getService(IBroadcastService::class.java)!!.getWidgetClass(2))
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
