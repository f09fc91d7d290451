/*
 * Declares a layer for an in-room debug widget whose class is taken from
 * ILiveSdkProjectModeService. By default it is shown only when LocalTestUtils.isLocalTest2()
 * holds, the context is portrait and the DEBUG_INFO_IN_ROOM setting is true. Each override first
 * consults PatchProxy.proxy and returns its result when isSupported; otherwise the defaults below
 * apply.
 */
package app.live.vs.layer

import app.core.ServiceManager
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.projectmode.EmptyDebugWidget
import com.bytedance.android.livesdk.projectmode.ILiveSdkProjectModeService
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.LocalTestUtils

class DebugInfoLayer : LightViewLayer<LayerContext>() {
    /**
     * The widget class is resolved on every read rather than stored. ServiceManager is asked for
     * the project-mode service each time.
     */
    override val widgetClass: Class<out Widget> get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48638)
        if (result.isSupported) {
            return result.result as Class<out Widget>
        }
        val projectModeService = ServiceManager.getService(
            ILiveSdkProjectModeService::class.java
        )
        // If the service is absent, or it returns null for the class, EmptyDebugWidget is used, so
        // this fallback path never yields null.
        return projectModeService?.getDebugTestInfoElementClass() ?: EmptyDebugWidget::class.java
    }

    /**
     * The three conditions are joined with &&, so evaluation stops at the first false one. In
     * landscape, or when isLocalTest2 is false, the DEBUG_INFO_IN_ROOM setting is not read at all.
     * Example: local test true, portrait true and setting false gives false.
     */
    override fun isVisible(layerContext: LayerContext): Boolean {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48637)
        return if (result.isSupported) {
            result.result as Boolean
        } else LocalTestUtils.isLocalTest2() && context.isPortrait && LiveConfigSettingKeys.DEBUG_INFO_IN_ROOM.value as Boolean
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48641)
        return if (result.isSupported) {
            result.result as ParentKind
        } else (VsLayerConstants.layerTag45)
    }

    /**
     * INDEX_5 is the same default the record-progress layer uses.
     */
    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48640)
        return if (result.isSupported) {
            result.result as LayerIndex
        } else (LayerIndex.INDEX_5)
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        val context = layerContext as LayerContext
        val result = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 48639)
        return if (result.isSupported) result.result as ConstraintBuilder else (ConstraintBuilder(-1f, -1f))
    }

    override fun isRetained(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
