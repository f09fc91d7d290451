package com.bytedance.android.livesdk.chatroom.tetris

import android.view.View
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.livesdk.R
import ui.layout.widget.ViewFactory
import app.live.layer.LiveLayerContext

class AutoCarTetris : Tetris<LiveLayerContext>() {
    override fun setup() {
    }

    /**
     * Returns the inflated layout as is, since setup does nothing.
     */
    override fun buildView(inflater: ViewFactory): View {
        val root =
            inflater.inflateView(R.layout.garvinia_auto_cars_tetris_layout)
        return root
    }

}
