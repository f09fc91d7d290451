/*
 * Gives the anchor a video-play control whose widget class comes from IBroadcastService. The layer
 * shows only while the anchor's room is in LiveMode.VIDEO and the ENABLE_VIDEO_PLAY setting is on.
 * It is tied to the parent's right, top and bottom edges at LayerIndex.INDEX_3. Every override
 * that takes a context casts it to LiveLayerContext. Each one with a patch check returns the
 * PatchProxy result first when the proxy reports it supported.
 */
package app.live.layer

import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceManager
import app.layer.LayerContext
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.liveMode
import app.lifecycle.room.isAnchor
import app.live.model3.LiveMode
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import live.util2.LiveUtils

class VideoPlayControlLayer : LightViewLayer<LayerContext>() {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override val widgetClass: Class<out Widget>? get() {
        val patch = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 88535)
        // The class is looked up from the broadcast service on every read, with 2333 passed to
        // getWidgetClass unchanged.
        return if (patch.isSupported) patch.result as Class<out Widget>?
        else (ServiceManager.getService(IBroadcastService::class.java)
            .getWidgetClass(2333))
    }

    override fun isVisible(c: LayerContext): Boolean {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88539)
        if (patch.isSupported) return patch.result as Boolean
        // The setting is read only when the viewer is the anchor, and the live mode is compared
        // last. The value is cast to Boolean, so a null or non-Boolean value throws at the cast
        // instead of returning false.
        return ctx.isAnchor && LiveUtils.getSettingKeyValue(LiveSettingKeys.ENABLE_VIDEO_PLAY, "LiveSettingKeys.ENABLE_VIDEO_PLAY", "LiveSettingKeys.ENABLE_VIDEO_PLAY.value") as Boolean && ctx.liveMode == LiveMode.VIDEO
    }

    override fun getParentType(c: LayerContext): ParentKind {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88538)
        if (patch.isSupported) return patch.result as ParentKind
        return ctx.features.`主播放映短视频`
    }

    override fun getServiceType(c: LayerContext): LayerIndex {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88536)
        if (patch.isSupported) return patch.result as LayerIndex
        return LayerIndex.INDEX_3
    }

    override fun getLayerState(c: LayerContext): ConstraintBuilder {
        val ctx = c as LiveLayerContext
        val patch = PatchProxy.proxy(arrayOf<Any?>(ctx), this, changeQuickRedirect, false, 88537)
        if (patch.isSupported) return patch.result as ConstraintBuilder
        // Uses the default size of ConstraintBuilder() and ties the right, top and bottom edges to
        // the parent with no margins.
        return ConstraintBuilder()
            .constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT)
            .constrainToParent(ConstraintBuilder.Side.TOP, ConstraintBuilder.Side.TOP)
            .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM)
    }

    /**
     * Returns true with no patch check.
     */
    override fun isRetained(): Boolean {
        return true
    }
}
