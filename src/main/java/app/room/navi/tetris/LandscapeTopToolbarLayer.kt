/*
 * Shows LandscapeTopToolbarWidget in landscape rooms for viewers who are not the anchor, under the
 * `横屏右上角 Toolbar` feature and pinned to that parent's right and top edges. Unlike the navigator
 * layers, it extends LightViewLayer and names a widget class instead of building a tetris. Its
 * visibility, parent, index and constraint overrides each return a supported PatchProxy result
 * from changeQuickRedirect in place of their default.
 */
package app.room.navi.tetris

import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.RoomContext
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isLandscape
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.room.navi.landtoptool.LandscapeTopToolbarWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 描述：横屏页顶部工具栏 layer
 */
class LandscapeTopToolbarLayer : LightViewLayer<RoomContext>() {

    override val widgetClass: Class<out Widget> get() = LandscapeTopToolbarWidget::class.java
    override fun isVisible(layerContext: RoomContext): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31817)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // For example, a landscape anchor gives false && true = false, so only non-anchor
        // landscape contexts show the toolbar.
        return !layerContext.isAnchor &&
            layerContext.isLandscape
    }

    override fun getParentType(layerContext: RoomContext): ParentKind {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31816)
        return if (proxy.isSupported) {
            proxy.result as ParentKind
        } else {
            layerContext.features.`横屏右上角 Toolbar`
        }
    }

    override fun getServiceType(layerContext: RoomContext): LayerIndex {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31815)
        return if (proxy.isSupported) {
            proxy.result as LayerIndex
        } else {
            // Uses INDEX_4, rather than the INDEX_2 used by the four navigator layers.
            LayerIndex.INDEX_4
        }
    }

    override fun getLayerState(layerContext: RoomContext): ConstraintBuilder {
        val proxy = PatchProxy.proxy(arrayOf<Any>(layerContext), this, changeQuickRedirect, false, 31814)
        return if (proxy.isSupported) {
            proxy.result as ConstraintBuilder
        } else {
            // Size arguments are -2f and -2f. The right edge sits 14f in from the parent's right,
            // and the top edge sits 12f below its top.
            ConstraintBuilder(-2f, -2f)
                .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT, 14f)
                .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP, 12f)
        }
    }

    /**
     * This is the only override here that skips PatchProxy, so it returns false even when
     * changeQuickRedirect is set.
     */
    override fun isRetained(): Boolean {
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
