/*
 * Marks a layer that exposes a Tetris instance for some layer context.
 */
package app.layer.core

import app.layer.LayerContext
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris

interface TetrisComponent : LayerMarker {
    fun getTetris(): Tetris<out LayerContext>
}
