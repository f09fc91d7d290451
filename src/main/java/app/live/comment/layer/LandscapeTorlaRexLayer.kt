/*
 * Describes a landscape-only layer whose widget class is taken from ITorlaRexService and whose
 * parent type is a features key on the context. Each override returns PatchProxy's result first
 * when isSupported, and otherwise uses the default below.
 */
package app.live.comment.layer

import app.core.ServiceLocator
import app.layer.core.ParentKind
import app.layer.core.ViewLayer
import app.live.sdk.base.ui.room.context.isPortrait
import app.live.layer.LiveLayerContext
import com.bytedance.android.livesdk.interactivity.api.ITorlaRexService
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LandscapeTorlaRexLayer : ViewLayer<LiveLayerContext>() {

    override val widgetClass: Class<out Widget>? get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 88565)
        if (result.isSupported) {
            return result.result as Class<out Widget>?
        }
        // The safe call yields a null widget class whenever ServiceLocator returns no
        // ITorlaRexService.
        return ServiceLocator.getService(ITorlaRexService::class.java)?.landscapeTorlaRexService
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        val result = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 88567)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Shown exactly when the context is not portrait, which is the complement of
        // CommentTetrisLayer's visibility rule.
        return !isPortrait(layerContext)
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        val result = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 88566)
        if (result.isSupported) {
            return result.result as ParentKind
        }
        return layerContext.features.`横屏的公屏服务组件`
    }

    companion object {
        // Robust hot-patch hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
