/*
 * Declares a Tetris-based layer for the landscape lock control that picks one of two Tetris
 * implementations by a style flag. It is shown only to non-anchor viewers in landscape. Its box is
 * 36 by 36, set 12 from the parent's left edge and pinned top and bottom.
 */
package app.live.landscape.layer

import app.lifecycle.room.isAnchor
import app.lifecycle.room.isLandscape
import app.layer.LayerContext
import app.ui.constraint.ConstraintBuilder
import app.ui.constraint.ConstraintBuilder.Side.BOTTOM
import app.ui.constraint.ConstraintBuilder.Side.LEFT
import app.ui.constraint.ConstraintBuilder.Side.TOP
import app.layer.core.ParentKind
import app.layer.core.TetrisLayer
import app.ui.widgetfactory.LayerIndex
import app.live.layer.LiveLayerContext
import app.live.landscape.LandscapeStyle
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeLockTetris
import com.bytedance.android.livesdk.chatroom.widget.landscape.NewLandscapeLockTetris

class LandscapeLockLayer : TetrisLayer<LayerContext>() {
    override fun getTetris(): Tetris<out LayerContext> {
        // The style check runs on every call to getTetris, so the returned implementation follows
        // the flag's value at that moment.
        return if (LandscapeStyle.isNewStyleEnabled()) NewLandscapeLockTetris() else LandscapeLockTetris()
    }

    override fun isVisible(layerContext: LayerContext): Boolean {
        // Both conditions must hold for visibility: the user is not the anchor and the room is in
        // landscape. For example, a viewer in portrait gets false.
        return if ((layerContext as LiveLayerContext).isAnchor || !layerContext.isLandscape) false else true
    }

    override fun getParentType(layerContext: LayerContext): ParentKind {
        return (layerContext as LiveLayerContext).features.`横屏锁屏`
    }

    override fun getServiceType(layerContext: LayerContext): LayerIndex {
        return LayerIndex.INDEX_4
    }

    override fun getLayerState(layerContext: LayerContext): ConstraintBuilder {
        return ConstraintBuilder(36f, 36f)
                .constrainToParent(LEFT, LEFT, 12f)
                .constrainToParent(TOP, TOP)
                .constrainToParent(BOTTOM, BOTTOM)
    }
}
