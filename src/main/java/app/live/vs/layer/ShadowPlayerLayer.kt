/*
 * Sizes and positions ShadowPlayerWidget from the render-view parameters stored under
 * live_render_view_params in the layer context's data center. It shows to anyone who is not the
 * anchor and uses virtualPlayerAnchor as its parent, the same tag other layers here attach their
 * rules to. getLayerState turns the stored pixel size into dp, caps the width at the screen width,
 * and trims the status bar from a full-screen height. With no stored params it falls back to an
 * empty ConstraintBuilder.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.interaction.VideoViewParams
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side
import app.ui.widgetfactory.LayerIndex
import app.common.util.StatusBarUtils
import app.common.util.pxToDp
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdk.chatroom.widget.ShadowPlayerWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ShadowPlayerLayer: LightViewLayer<VsLayerContext>() {
    override val widgetClass: Class<out Widget> get() {
        return ShadowPlayerWidget::class.java
    }

    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48704
        )
        return if (!result.isSupported) {
            !layerContext.isAnchor
        } else result.result as Boolean
    }

    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48707
        )
        return if (!result.isSupported) {
            VsLayerConstants.virtualPlayerAnchor
        } else result.result as ParentKind
    }

    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48706
        )
        return if (!result.isSupported) {
            LayerIndex.INDEX_0
        } else result.result as LayerIndex
    }

    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48705
        )
        if (result.isSupported) {
            return result.result as ConstraintBuilder
        }
        // params is null if dataCenter is null or the key holds nothing, and then the empty
        // builder at the end is returned.
        val params =
            layerContext.dataCenter?.get<VideoViewParams?>("live_render_view_params", null)
        return if (params != null) {
            // The status bar height is subtracted only when the view is at least the real screen
            // height and StatusBarUtils.isUnlocked() is false. For example, height 2400 on a 2400
            // px screen with an 80 px status bar gives 2400 − 80 = 2320, while height 2000 stays
            // 2000.
            val top = if (params.height >= ScreenUtil.getRealScreenHeight(layerContext.context) && !StatusBarUtils.isUnlocked()) {
                params.height - StatusBarUtils.getStatusBarHeight(layerContext.context)
            } else {
                params.height
            }
            /**
             * 宽和高都是dp单位
             */
            val width =
                if (params.width.pxToDp() > ScreenUtil.getSystemScreenWidth().pxToDp()) {
                    // The cap compares both values in dp. For example, a 1200 px view on a 1080 px
                    // wide screen takes the dp value of 1080.
                    ScreenUtil.getSystemScreenWidth().pxToDp()
                } else {
                    params.width.pxToDp()
                }
            // top is still in pixels here, so it is converted to dp to match width.
            val height: Float = top.pxToDp()
            ConstraintBuilder(width, height).also {
                // Only the top offset comes from params, as marginTop passed without conversion,
                // while left and right are pinned to the parent with a zero margin.
                it.addParentRule(Side.TOP, Side.TOP, params.marginTop)
                it.addParentRule(Side.LEFT, Side.LEFT, 0)
                it.addParentRule(Side.RIGHT, Side.RIGHT, 0)
            }
        } else {
            // Used when no render params are stored.
            ConstraintBuilder()
        }
    }

    override fun isRetained(): Boolean {
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
