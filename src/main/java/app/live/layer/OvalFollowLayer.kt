/*
 * Shows the follow widget supplied by IRoomUserInfoService near the bottom-right of the parent,
 * for viewers in portrait. The widget class is fetched from ServiceManager each time widgetClass
 * is read. isVisible checks on its own that the service lookup returns non-null. Each override
 * asks PatchProxy through changeQuickRedirect first and returns its result when supported.
 */
package app.live.layer

import com.bytedance.android.live.room.IRoomUserInfoService
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceManager
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.live.feature.LiveFeatureFlags
import app.ui.constraint.ConstraintBuilder
import app.ui.util.DeviceUtils
import app.ui.widgetfactory.LayerIndex

class OvalFollowLayer : LightViewLayer<LayerContext>() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override val widgetClass: Class<out Widget>? get() {
        // The getter takes no argument, so the proxy gets an empty array; a supported patch may
        // return a different class or null.
        val patch = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 88425)
        return if (patch.isSupported) patch.result as Class<out Widget>?
        else ServiceManager.getService(IRoomUserInfoService::class.java).getOvalFollowWidget()
    }

    override fun isVisible(c: LayerContext): Boolean {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88429)
        if (patch.isSupported) return patch.result as Boolean
        // Conditions are checked left to right and stop at the first false: portrait, not the
        // anchor, the service is registered, then DeviceUtils.isFollowMoveDownStyle.
        return ctx.isPortrait && !ctx.isAnchor && (ServiceManager.getService(IRoomUserInfoService::class.java) != null) && DeviceUtils.isFollowMoveDownStyle()
    }

    override fun getParentType(c: LayerContext): ParentKind {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88428)
        if (patch.isSupported) return patch.result as ParentKind
        return ctx.features.`关注下移`
    }

    override fun getServiceType(c: LayerContext): LayerIndex {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88426)
        if (patch.isSupported) return patch.result as LayerIndex
        return LayerIndex.INDEX_5
    }

    override fun getLayerState(c: LayerContext): ConstraintBuilder {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88427)
        if (patch.isSupported) return patch.result as ConstraintBuilder
        // the result is not used
        LiveFeatureFlags.isLiveNavEnabled()
        // Both size values are -2f; the widget is pinned 20f in from the parent's right edge and
        // 10f from its bottom edge.
        return ConstraintBuilder(-2f, -2f)
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT, 20f)
            .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM, 10f)
    }

    override fun isRetained(): Boolean {
        return true
    }
}
