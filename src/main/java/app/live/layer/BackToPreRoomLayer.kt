/*
 * Hosts BackToPreRoomWidget and decides when it shows, which feature slot holds it, its layer
 * index and where it sits. The host calls isVisible, getParentType, getServiceType and
 * getLayerState with a LayerContext, and each of them casts it to LiveLayerContext, so any other
 * context type throws ClassCastException. Every one of these overrides first hands its argument to
 * PatchProxy with the shared changeQuickRedirect. When the proxy reports isSupported, its result
 * replaces the method body.
 */
package app.live.layer

import com.bytedance.android.livesdk.chatroom.viewmodule.BackToPreRoomWidget
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.live.linkmode.LiveRoomNavigator
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import live.util2.LiveUtils

class BackToPreRoomLayer : LightViewLayer<LayerContext>() {
    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; it is the only state the methods
         * share.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val widgetClass: Class<out Widget>? get() {
        return BackToPreRoomWidget::class.java
    }

    override fun isVisible(c: LayerContext): Boolean {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88302)
        if (patch.isSupported) return patch.result as Boolean
        // Only a non-anchor viewer in portrait whose navigator check passes on the data center and
        // the current fragment's arguments sees the widget. The anchor check short-circuits first.
        // If the session, the getter, its value, the reference or the pair's first is null, the
        // elvis returns false from isVisible before the navigator is called.
        return !ctx.isAnchor && LiveRoomNavigator.shouldShowBackToPreRoom(
                ctx.dataCenter,
                (ctx.liveSession?.fragmentInfoGetter?.value?.get()?.first
                    ?: return false).arguments
            )
                && ctx.isPortrait
    }

    override fun getParentType(c: LayerContext): ParentKind {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88301)
        if (patch.isSupported) return patch.result as ParentKind
        return ctx.features.`返回上一个直播间套娃`
    }

    override fun getServiceType(c: LayerContext): LayerIndex {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88299)
        if (patch.isSupported) return patch.result as LayerIndex
        return LayerIndex.INDEX_3
    }

    override fun getLayerState(c: LayerContext): ConstraintBuilder {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88300)
        if (patch.isSupported) return patch.result as ConstraintBuilder
        // Pins the widget to the parent's bottom-left corner, 52f above the bottom edge; the two
        // size values -2f and 26f go to LiveUtils.createLayerConstraint unchanged.
        return LiveUtils.createLayerConstraint(ctx, "layerContext", -2f, 26f)
            .constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT)
            .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM, 52f)
    }

    /**
     * Returns true with no patch check, unlike the methods that take a context.
     */
    override fun isRetained(): Boolean {
        return true
    }
}
