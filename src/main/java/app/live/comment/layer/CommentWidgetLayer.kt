/*
 * Describes the layer for the comment widget, whose class comes from ICommentService, and derives
 * its visibility, layer index and constraints from orientation, anchor status and room auth state.
 * In portrait it is always visible at INDEX_5; in landscape it is visible only when split mode
 * cannot be entered, and it sits at INDEX_4. getLayerState builds a bottom-left constraint, may
 * set lastIndex to 8 depending on the chat auth checks and on being the anchor, and for audiences
 * ties its right edge to a toolbar feature. As in the other layers, each override returns
 * PatchProxy's result first when isSupported.
 */
package app.live.comment.layer

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import live.util2.LiveUtils
import app.core.ServiceLocator
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side.BOTTOM
import app.ui.constraint.ConstraintBuilder.Side.LEFT
import app.ui.constraint.ConstraintBuilder.Side.RIGHT
import app.ui.widgetfactory.LayerIndex
import app.layer.core.LightViewLayer
import app.layer.core.ParentKind
import app.live.sdk.base.ui.room.context.getRoom
import app.live.sdk.base.ui.room.context.isAnchor
import app.lifecycle.room.isAudienceMediaRoom
import app.live.sdk.base.ui.room.context.isPortrait
import app.live.landscape.LandscapeChatChecker
import app.live.layer.LiveLayerContext
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.interactivity.api.ICommentService
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class CommentWidgetLayer : LightViewLayer<LiveLayerContext>() {

    override val widgetClass: Class<out Widget>? get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 88558)
        if (result.isSupported) {
            return result.result as Class<out Widget>?
        }
        // Resolved through ServiceLocator on every read of the property, so it follows whichever
        // ICommentService is registered at that moment.
        return ServiceLocator.getService(ICommentService::class.java)
            .commentWidgetClass
    }

    override fun isVisible(layerContext: LiveLayerContext): Boolean {
        val result = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 88563)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (isPortrait(layerContext)) {
            return true
        }
        // This is the landscape case. For example, an anchor in a room where canEnterSplitMode
        // returns true gets false here, so the widget is hidden.
        return !LandscapeChatChecker.canEnterSplitMode(
            isAnchor(layerContext),
            layerContext.isAudienceMediaRoom
        )
    }

    override fun getParentType(layerContext: LiveLayerContext): ParentKind {
        val result = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 88562)
        if (result.isSupported) {
            return result.result as ParentKind
        }
        return layerContext.features.`评论输入框`
    }

    override fun getServiceType(layerContext: LiveLayerContext): LayerIndex {
        val result = PatchProxy.proxy(arrayOf(layerContext), this, changeQuickRedirect, false, 88560)
        if (result.isSupported) {
            return result.result as LayerIndex
        }
        if (isPortrait(layerContext)) {
            return LayerIndex.INDEX_5
        } else {
            return LayerIndex.INDEX_4
        }
    }

    override fun getLayerState(layerContext: LiveLayerContext): ConstraintBuilder {
        val result = PatchProxy.proxy(
            arrayOf<Any>(layerContext),
            this,
            changeQuickRedirect,
            false,
            88561
        )
        if (result.isSupported) {
            return result.result as ConstraintBuilder
        }
        // Width is 0 and height is WRAP_CONTENT, with the left edge on the parent's left and the
        // bottom on the parent's bottom with an offset of 10. A right-edge rule is added further
        // down only for audiences.
        var builder: ConstraintBuilder = LiveUtils.createLayerConstraint(layerContext, "layerContext", 0f, WRAP_CONTENT.toFloat())
            .constrainToParent(LEFT, LEFT)
            .constrainToParent(BOTTOM, BOTTOM, 10f)

        fun isEnableChat(): Boolean {
            val enableChatResult = PatchProxy.proxy(
                arrayOf<Any>(layerContext),
                this,
                changeQuickRedirect,
                false,
                88564
            )
            return if (enableChatResult.isSupported) {
                (enableChatResult.result as Boolean)
            } else {
                // A missing room or roomAuthStatus counts as chat enabled (true). When a status is
                // present, a null isEnableChat counts as false because of the == true comparison.
                getRoom(layerContext)?.roomAuthStatus?.let { roomAuthStatus ->
                    getRoom(layerContext)?.roomAuthStatus?.isEnableChat == true
                } ?: true
            }
        }

        fun isReposeTick(): Boolean {
            val reposeTickResult = PatchProxy.proxy(
                arrayOf<Any>(layerContext),
                this,
                changeQuickRedirect,
                false,
                88559
            )
            return if (reposeTickResult.isSupported) {
                (reposeTickResult.result as Boolean)
            } else if (LiveSettingKeys.ENABLE_PROHIBIT_HOT_ROOM_COMMENT.value) {
                // This branch only runs when the setting is on. It returns true only if
                // unableStyle == 1 and content is non-empty; for example, unableStyle 1 with empty
                // content gives false, and any null along the chain also gives false.
                getRoom(layerContext)?.mRoomAuthStatus?.roomAuthSpecialStyle?.style?.let { dynamicStyle ->
                    dynamicStyle.unableStyle == 1 &&
                            getRoom(layerContext)?.mRoomAuthStatus?.roomAuthSpecialStyle?.style?.content?.let { content ->
                                content.length > 0
                            } == true
                } ?: false
            } else {
                false
            }
        }

        // lastIndex becomes 8 only when chat is disabled and the special-style check also fails.
        // If isEnableChat returns true, isReposeTick is never evaluated.
        if (!isEnableChat()) {
            if (!isReposeTick()) {
                builder.lastIndex = 8
            }
        }

        // The media-room check comes before the plain audience check. So a media-room viewer is
        // tied to the media toolbar feature rather than the regular audience one.
        builder = if (layerContext.isAudienceMediaRoom) {
            builder.addRule(
                RIGHT,
                layerContext.features.`观众端媒体直播间Toolbar`,
                LEFT
            )
        } else if (!isAnchor(layerContext)) {
            builder.addRule(
                RIGHT,
                layerContext.features.`观众端Toolbar`,
                LEFT
            )
        } else {
            // The anchor branch adds no right-edge rule. It also sets lastIndex to 8 regardless of
            // the outcome of the auth checks above.
            builder.lastIndex = 8
            builder
        }

        return builder
    }

    /**
     * Returns true unconditionally and, unlike the other overrides, does no PatchProxy check.
     */
    override fun isRetained(): Boolean {
        return true
    }

    companion object {
        // Robust hot-patch hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
