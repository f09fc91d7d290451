package com.bytedance.android.livesdk.chatroom.vs.tetris

import android.view.View
import ui.layout.widget.ViewFactory
import app.live.vs.layer.LayerContext
import app.live.room.VsPlayerContext
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.widget.AnimationLayer

/**
 * @Fqn com.bytedance.android.livesdk.chatroom.vs.tetris.VSShortTermAnimateLayerTetris
 */
class VSShortTermAnimateLayerTetris : LiveTetris<LayerContext>(){

    private lateinit var animateLayer: AnimationLayer

    override fun onCreateView(viewFactory: ViewFactory): View {
        val binding = viewFactory.inflateView(R.layout.garvinia_vs_animation_layer_tetris)
        // animateLayer is lateinit, so attachAnimateLayer must run only after onCreateView has
        // assigned it, or reading it throws.
        animateLayer = binding.findViewById(R.id.animation_layer)
        return binding
    }

    /**
     * If the layer context has no VsPlayerContext or no animationLayer, the safe calls skip the
     * assignment and nothing is published.
     */
    override fun onLoadWidgets() {
        layerContext.dataCenter?.let { VsPlayerContext.findByCenter(it) }
            ?.animationLayer
            ?.value = animateLayer
    }


}
