/*
 * Describes a retained light-view layer that hosts MoreSpectacularWidget in slot INDEX_0 under the
 * parent tagged layerTag01, with a size of -1f by -1f and no placement rules. Each override taking
 * the layer context first offers the call to PatchProxy.proxy and casts its result when a patch
 * supports it. Only when no patch answers does the built-in value apply. Visibility is the one
 * answer that depends on the context, combining video kind, orientation and the drawer style
 * switch.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.live.vsplayer.util.VsDrawerUtils
import com.bytedance.android.livesdk.chatroom.vs.element.MoreSpectacularWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import g.a.a.a.b1.v5.vsstate.isVerticalVideo
import g.a.a.a.b1.v5.vsstate.isVSFirstShow
import g.a.a.a.b1.v5.vsstate.isVSVideo
import live.util2.LiveUtils

class MoreSpectacularLayer:LightViewLayer<VsLayerContext>() {
    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48597
        )
        return if (!result.isSupported) {
            // Because && binds tighter than ||, the layer shows in three cases: any vertical VS
            // video; in portrait, a VS video that is not vertical when the drawer style is
            // enabled; or in portrait, a first VS show when the drawer style is enabled. For
            // example, a VS video that is not vertical, viewed in portrait with the drawer style
            // off, is hidden.
            layerContext.isVSVideo() && layerContext.isVerticalVideo()
                    || layerContext.isPortrait && layerContext.isVSVideo() && !layerContext.isVerticalVideo() && VsDrawerUtils.isVsDrawerStyleEnabled()
                    || layerContext.isPortrait && layerContext.isVSFirstShow() && VsDrawerUtils.isVsDrawerStyleEnabled()
        } else result.result as Boolean
    }

    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48599
        )
        return if (!result.isSupported) {
            LayerIndex.INDEX_0
        } else result.result as LayerIndex
    }

    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48598
        )
        return if (!result.isSupported) {
            // The -1f sizes are passed as-is to ConstraintBuilder and, with no rules added, fix
            // the size entirely.
            ConstraintBuilder(-1f,-1f)
        } else result.result as ConstraintBuilder
    }

    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48600
        )
        return if (!result.isSupported) {
            VsLayerConstants.layerTag01
        } else result.result as ParentKind
    }

    override val widgetClass: Class<out Widget> get() {
        return MoreSpectacularWidget::class.java
    }

    /**
     * Returns true, while the shadow player, shadow bottom and lock guide layers in this package
     * return false.
     */
    override fun isRetained(): Boolean {
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
