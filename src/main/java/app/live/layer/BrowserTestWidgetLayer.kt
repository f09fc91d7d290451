/*
 * Describes a layer for a test widget whose class IBrowserService.provideTestWidgetClass supplies.
 * It is placed at INDEX_2 under the features' `lynx测试` parent, with a wrapContent constraint, and
 * retained. Its own isVisible body shows it only when two gates both pass: the ENABLE_LYNX_QR_SCAN
 * setting and LocalTestUtils.isLocalTest(). Every override except isRetained first asks PatchProxy
 * with the companion's changeQuickRedirect and returns that result when it is supported.
 */
package app.live.layer

import app.core.ServiceManager
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.common.util.LocalTestUtils
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class BrowserTestWidgetLayer : LightViewLayer<LayerContext>(){

    override fun getServiceType(layerContext : LayerContext) : LayerIndex{
        // Throws ClassCastException unless the context is a LiveLayerContext.
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, changeQuickRedirect, false, 88414)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as LayerIndex
        }
        return (LayerIndex.INDEX_2)
    }

    override fun isVisible(layerContext : LayerContext) : Boolean {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, changeQuickRedirect, false, 88417)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // The setting's value is cast to Boolean, which throws if it is null or of another type.
        // When the value is false, isLocalTest is never called.
        if(!(LiveConfigSettingKeys.ENABLE_LYNX_QR_SCAN.value as Boolean)){
            return false
        }
        // With the setting true, the result is just the local-test flag. For example, true and
        // false gives false, and true and true gives true.
        return (LocalTestUtils.isLocalTest())
    }

    override fun getParentType(layerContext : LayerContext) : ParentKind {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, changeQuickRedirect, false, 88416)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ParentKind
        }
        return roomContext.features.`lynx测试`
    }

    /**
     * Returns true without consulting the proxy.
     */
    override fun isRetained() : Boolean {
        return (true)
    }

    override fun getLayerState(layerContext : LayerContext) : ConstraintBuilder {
        val roomContext = layerContext as LiveLayerContext
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roomContext), this, changeQuickRedirect, false, 88415)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ConstraintBuilder
        }
        return (ConstraintBuilder.wrapContent)
    }

    override val widgetClass: Class<out Widget>? get() {
        val patchProxyResult : PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 88413)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Class<out Widget>?
        }
        // The service result is used without a null check. A null class from
        // provideTestWidgetClass passes through as the nullable result.
        return (ServiceManager.getService(IBrowserService::class.java).provideTestWidgetClass())
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
