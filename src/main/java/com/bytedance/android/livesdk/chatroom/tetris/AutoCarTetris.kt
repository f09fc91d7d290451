/*
 * A Tetris container that registers no widgets. Its whole view is the layout inflated through
 * ViewFactory, with no view lookups or listeners attached afterwards.
 */
package com.bytedance.android.livesdk.chatroom.tetris

import android.view.View
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.R
import ui.layout.widget.ViewFactory
import app.live.layer.LiveLayerContext

class AutoCarTetris : Tetris<LiveLayerContext>() {
    override fun onLoadWidgets() {
    }

    /**
     * Returns the inflated layout as is, since onLoadWidgets does nothing.
     */
    override fun onCreateView(inflater: ViewFactory): View {
        val root =
            inflater.inflateView(R.layout.garvinia_auto_cars_tetris_layout)
        return root
    }

}
