/*
 * Declares a live-room layer that shows the LightRoomBottomCardFeedback widget, constrained to the
 * parent's left, right and bottom edges. Each override answers one question for the layer
 * framework: getLayerState gives the constraints, getParentType and getServiceType say where the
 * layer sits, widgetClass names the widget to create, and isVisible decides whether it appears at
 * all. Visibility depends on the viewer's role, the orientation, an experiment and a remote
 * setting.
 */
package g.a.a.a.v1.feedback.layer

import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isPortrait
import app.feedback.light2.FeedbackExperiments
import app.live.layer.LiveLayerContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.feedback.light.widget.LightRoomBottomCardFeedback
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LightRoomFeedbackLayer : LightViewLayer<LiveLayerContext>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 60212)
        if (proxy.isSupported) return proxy.result as ConstraintBuilder
        // Left and right are pinned to the parent's matching edges, and the bottom edge to the
        // parent's bottom with an offset of 23.
        return ConstraintBuilder(-2.0f, -2.0f).constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT).constrainToParent(ConstraintBuilder.Side.RIGHT, ConstraintBuilder.Side.RIGHT).constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM, 23.0f)
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 60213)
        if (proxy.isSupported) return proxy.result as ParentKind
        // The parent kind is read from the context's feature set rather than fixed in this class.
        return layerContext.features.`直播间底部满意度问卷-清屏模式`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 60211)
        if (proxy.isSupported) return proxy.result as LayerIndex
        return LayerIndex.INDEX_5
    }

    override val widgetClass: Class<out Widget>? get() {
        return LightRoomBottomCardFeedback::class.java
    }

    /**
     * Shown only to viewers in portrait, when the experiment and the light feedback V2 setting allow it.
     */
    override fun isVisible(context: LiveLayerContext): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 60214)
        if (proxy.isSupported) return proxy.result as Boolean
        // For anchors and landscape rooms the result is false before any experiment or setting is
        // read, because && stops at the first false operand.
        return !context.isAnchor && context.isPortrait && run {
            // The experiment check goes through its own static proxy with no receiver; when that
            // proxy is unsupported, both the experiment and the V2 setting's slideToShowEnable
            // must be on, and a null slideToShowEnable counts as off.
            val settingProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), null, FeedbackExperiments.changeQuickRedirect, true, 60351)
            if (settingProxy.isSupported) {
                settingProxy.result as Boolean
            } else {
                FeedbackExperiments.isLightFeedbackEnabled() && LiveConfigSettingKeys.LIVE_LIGHT_FEEDBACK_V2.value.slideToShowEnable == true
            }
        }
    }

    fun isPreloadEnabled(): Boolean {
        // Returns false unconditionally, whatever the room or setting state.
        return false
    }
}
