/*
 * Tells the TetrisLayer framework which Tetris this layer hosts, when it is visible, its parent
 * kind, its index and how it is constrained on screen. Each override first asks PatchProxy with
 * its own id; when the result reports supported, that value is cast and returned instead of
 * running the built-in logic. The constraint path reads guide values and offsets from the
 * VSUIConfig for the context's data center, then adjusts them by feature flags and screen size.
 */
package app.torlarex.tetris

import app.common.util.ScreenUtils2
import app.layer.LayerContext as BaseLayerContext
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.live.feature.LiveFeatureFlags
import app.live.vs.layer.LayerContext
import app.live.vs.layer.isPortrait
import app.live.vs.progress.VSUIConfig
import app.ui.constraint.ConstraintBuilder
import app.ui.util.ScreenUtil
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.torlarex.VSTorlaRexTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/** 直播互动消息（公屏）Tetris */
class TorlaRexTetrisLayer : TetrisLayer<LayerContext>() {
    override fun getTetris(): Tetris<out BaseLayerContext> {
        // An empty argument array is passed because the method takes no parameters.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 51331)
        return if (result.isSupported) {
            result.result as Tetris<out BaseLayerContext>
        } else {
            // A new VSTorlaRexTetris is created on each call that no patch handles; nothing
            // here caches it.
            VSTorlaRexTetris()
        }
    }

    /**
     * Unpatched, the layer is visible only when the context reports portrait.
     */
    override fun isVisible(layerContext: LayerContext): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 51328)
        return if (result.isSupported) result.result as Boolean else layerContext.isPortrait
    }

    /**
     * The parent kind comes from the context's layout mode, so it changes with that mode.
     */
    override fun getParentType(layerContext: LayerContext): ParentKind {
        val result = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 51332)
        return if (result.isSupported) {
            result.result as ParentKind
        } else layerContext.layoutMode.layerTag06
    }

    /**
     * Unpatched, the index is always INDEX_2 whatever the context holds.
     */
    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        val result = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 51330)
        return if (result.isSupported) {
            result.result as LayerIndex
        } else LayerIndex.INDEX_2
    }

    /**
     * Builds constraints from top and bottom guide values, adds a top rule below the player anchor
     * outside pad layout, and pins the left and bottom edges to the parent.
     */
    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        val result = PatchProxy.proxy(arrayOf<Any?>(layerContext), this, changeQuickRedirect, false, 51329)
        return if (result.isSupported) {
            result.result as ConstraintBuilder
        } else {
            // Both guide values can be supplied by patches on VSUIConfig methods, so each one
            // checks its own PatchProxy result first.
            val config = VSUIConfig.of(layerContext.dataCenter)
            val topResult = PatchProxy.proxy(arrayOfNulls<Any>(0), config, VSUIConfig.changeQuickRedirect, false, 55254)
            val topGuidPercent: Float
            topGuidPercent = if (topResult.isSupported) {
                topResult.result as Float
            } else {
                LiveFeatureFlags.ensureInit()
                // Example: a 1080 px wide screen gives 648 px, which is then converted to dp.
                ScreenUtils2.pxToDp(
                    (ScreenUtil.getSystemScreenWidth() * 0.6).toInt()
                )
            }
            val bottomResult = PatchProxy.proxy(arrayOfNulls<Any>(0), config, VSUIConfig.changeQuickRedirect, false, 55246)
            val bottomGuidPercent: Float = when {
                bottomResult.isSupported -> bottomResult.result as Float
                // Any layout mode other than 5 gives 0. Mode 5 uses 28% of screen height; for
                // example, 2400 px gives 672 px before conversion to dp.
                config.getLayoutMode() != 5 -> 0f
                else -> ScreenUtils2.pxToDp(
                    (ScreenUtil.getSystemScreenHeight() * 0.28).toInt()
                )
            }
            val builder = ConstraintBuilder(topGuidPercent, bottomGuidPercent)
            // Flags are initialised again before isPadLayoutEnabled is read, both here and in the
            // bottom-offset sum below.
            LiveFeatureFlags.ensureInit()
            // With pad layout, no top rule is added, so the top is not tied 8 below the virtual
            // player anchor.
            if (!LiveFeatureFlags.isPadLayoutEnabled()) {
                builder.addRule(ConstraintBuilder.Side.TOP, layerContext.layoutMode.virtualPlayerAnchor, ConstraintBuilder.Side.BOTTOM, 8f)
            }

            // Example: a bottom offset of 10 gives 54, or 106 when pad layout adds 52.
            val distanceBottomer = config.getBottomOffset() + 44f + (if (LiveFeatureFlags.isPadLayoutEnabled()) 52 else 0)
            // The left margin is the config's start margin, converted to float.
            builder.constrainToParent(ConstraintBuilder.Side.LEFT, ConstraintBuilder.Side.LEFT, config.getMarginStart().toFloat())
                .constrainToParent(ConstraintBuilder.Side.BOTTOM, ConstraintBuilder.Side.BOTTOM, distanceBottomer)
            builder
        }
    }

    /**
     * Shared by every instance and passed to each PatchProxy call in this class; it starts null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
