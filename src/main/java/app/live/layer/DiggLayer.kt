/*
 * Supplies the layer that hosts the widget class returned by IDiggService. The layer is visible
 * only while the room is in portrait, fills its parent, and sits at LayerIndex.INDEX_3. Its parent
 * kind comes from the context's features. Each overridable method first offers the call to
 * PatchProxy.proxy and returns the proxied result when isSupported is true; otherwise it runs its
 * own body.
 */
package app.live.layer

import app.core.ServiceLocator
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isPortrait
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.interactivity.api.IDiggService
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.layer.LayerContext

open class DiggLayer : LightViewLayer<LayerContext>() {
    companion object {
        /**
         * Shared by every DiggLayer instance. While it is null, each method goes straight to its
         * own body; once set, every method asks PatchProxy.proxy first, passing its own distinct
         * id.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val widgetClass: Class<out Widget>? get() {
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patch,
                    false, 88333)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Class<out Widget>?
            }
        }
        // Looked up from IDiggService on every read rather than stored, so the widget class
        // follows whatever the service returns at that moment.
        return ServiceLocator.getService(IDiggService::class.java).diggWidgetClass
    }

    override fun isVisible(layerContext_: LayerContext): Boolean {
        // The cast means any context that is not a LiveLayerContext throws ClassCastException;
        // subclasses override the typed overload below instead.
        return isVisible(layerContext_ as LiveLayerContext)
    }

    open fun isVisible(layerContext: LiveLayerContext): Boolean {
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext),
                    this, patch, false, 88337)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        // For example, a landscape room gives false, so the layer is not shown there.
        return layerContext.isPortrait
    }

    override fun getParentType(layerContext_: LayerContext): ParentKind {
        val layerContext = layerContext_ as LiveLayerContext
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext),
                    this, patch, false, 88336)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ParentKind
            }
        }
        // The parent kind is read from the context's features entry `点赞`, so this class never
        // picks it itself.
        return layerContext.features.`点赞`
    }

    override fun getServiceType(layerContext_: LayerContext): LayerIndex {
        return getLayerIndex(layerContext_ as LiveLayerContext)
    }

    open fun getLayerIndex(layerContext: LiveLayerContext): LayerIndex {
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext),
                    this, patch, false, 88334)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as LayerIndex
            }
        }
        return LayerIndex.INDEX_3
    }

    override fun getLayerState(layerContext_: LayerContext): ConstraintBuilder {
        val layerContext = layerContext_ as LiveLayerContext
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext),
                    this, patch, false, 88335)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ConstraintBuilder
            }
        }
        return ConstraintBuilder.createMatchParent()
    }

    /**
     * Always true; the patch redirect is not consulted here.
     */
    override fun isRetained(): Boolean {
        return true
    }
}
