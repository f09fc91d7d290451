/*
 * Supplies VSAudienceOperateTetris to a Tetris layer that shows only in portrait, sits under
 * layoutMode.layerTag18 at INDEX_2, and reads its measurements from VSUIConfig. Each override
 * first asks PatchProxy, and a supported patch result is returned instead of the default. The
 * layout anchors the layer to the parent's bottom and left edges with offsets from the UI config.
 * Unless pad layout is enabled, its top is also tied to the virtual player's bottom.
 */
package app.live.vs.layer

import app.common.util.ScreenUtils2
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.live.feature.LiveFeatureFlags
import app.live.vs.progress.VSUIConfig
import app.ui.constraint.ConstraintBuilder
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSAudienceOperateTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VsAudienceOperateLayer : TetrisLayer<LayerContext>() {

    /**
     * With no patch, each call builds a new VSAudienceOperateTetris rather than reusing one.
     */
    override fun getTetris(): Tetris<out LayerContext> {
        val patchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            48608
        )
        if (patchProxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return patchProxyResult.result as Tetris<out LayerContext>
        }

        return VSAudienceOperateTetris()
    }

    /**
     * The layer follows context.isPortrait, so it hides in landscape.
     */
    override fun isVisible(context: LayerContext): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48605
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            context.isPortrait
        }
    }

    override fun getParentType(context: LayerContext): ParentKind {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48609
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ParentKind
        } else {
            context.layoutMode.layerTag18
        }
    }

    /**
     * INDEX_2 is the same index VsVisionLayer uses; the cast-screen and gesture layers use
     * INDEX_0.
     */
    override fun getServiceType(context: LayerContext): LayerIndex {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48607
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as LayerIndex
        } else LayerIndex.INDEX_2
    }

    override fun getLayerState(context: LayerContext): ConstraintBuilder {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            48606
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ConstraintBuilder
        }
        // One config object, looked up from the data center, supplies the width, the bottom offset
        // and the left offset below.
        val uiConfig = VSUIConfig.of(context.dataCenter)
        val extensionAreaWidth: Int =
            uiConfig.getExtensionAreaWidth()
        // The extension area width arrives as an Int and goes through ScreenUtils2.pxToDp before
        // becoming the builder's first argument. The second argument stays 0f.
        val builder = ConstraintBuilder(ScreenUtils2.pxToDp(extensionAreaWidth), 0f)
        // On pad layouts the top rule is skipped, so the vertical position comes only from the
        // bottom constraint.
        if (!LiveFeatureFlags.isPadLayoutEnabled()) {
            builder.addRule(
                ConstraintBuilder.Side.TOP,

                context.layoutMode.virtualPlayerAnchor,

                ConstraintBuilder.Side.BOTTOM
            )
        }
        // The bottom margin is the config's bottom offset plus a fixed 36. For example, an offset
        // of 20 gives 56.
        builder.constrainToParent(
            ConstraintBuilder.Side.BOTTOM,
            ConstraintBuilder.Side.BOTTOM,
            uiConfig.getBottomOffset() + 36f
        )
            .constrainToParent(
                ConstraintBuilder.Side.LEFT,
                ConstraintBuilder.Side.LEFT,
                uiConfig.getHeaderHeight()
            )
        // Returns the same builder that was changed in place above, whether or not the top rule
        // was added.
        return builder
    }

    companion object {
        // Robust hot-patch hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
