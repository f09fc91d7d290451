/*
 * Hosts VSPortraitLockWidget as a light view layer that is visible only while the context reports
 * vertical video. Its overrides first ask PatchProxy.proxy with changeQuickRedirect, and a
 * supported result replaces the local value. Otherwise the layer sits under layerTag51 at
 * LayerIndex.INDEX_7, pinned to the parent's bottom-right corner. isRetained returns true
 * directly.
 */
package app.live.vs.layer

import app.live.vs.layer.LayerContext as VsLayerContext
import g.a.a.a.b1.v5.vsstate.isVerticalVideo
import app.ui.constraint.ConstraintBuilder
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.livesdk.chatroom.vs.widget.VSPortraitLockWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PortraitLockLayer : LightViewLayer<VsLayerContext>() {
    /**
     * Gives the widget's class object, not an instance.
     */
    override val widgetClass: Class<out Widget>
        get() = VSPortraitLockWidget::class.java

    // 判断当前组件是否允许展示
    override fun isVisible(layerContext: VsLayerContext): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48722)
        return if (proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else {
            // Visibility depends on the isVerticalVideo extension alone, with no portrait or style
            // check, unlike the row layers.
            layerContext.isVerticalVideo()
        }
    }

    // 指定当前组件的父组件
    override fun getParentType(layerContext: VsLayerContext): ParentKind {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48725)
        return if (proxyResult.isSupported) {
            proxyResult.result as ParentKind
        } else {
            VsLayerConstants.layerTag51
        }
    }

    // 当前组件的层级
    override fun getServiceType(layerContext: VsLayerContext): LayerIndex {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48724)
        return if (proxyResult.isSupported) {
            proxyResult.result as LayerIndex
        } else {
            LayerIndex.INDEX_7
        }
    }

    /**
     * layer的布局约束
     *
     * @see ConstraintBuilder
     */
    override fun getLayerState(layerContext: VsLayerContext): ConstraintBuilder {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 48723)
        return if (proxyResult.isSupported) {
            proxyResult.result as ConstraintBuilder
        } else {
            // Built with -2f for both arguments, the layer is placed 12f from the parent's right
            // edge and 8f from its bottom edge, which puts it in the bottom-right corner.
            ConstraintBuilder(-2f, -2f).constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT, 12f).constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM, 8f)
        }
    }

    // 设置组件的状态持久化
    override fun isRetained(): Boolean {
        // Unlike the other overrides here, this one always returns true and never consults
        // PatchProxy.
        return true
    }

    /**
     * Holds this class's own static changeQuickRedirect, separate from the other layers' fields,
     * and null until assigned.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
