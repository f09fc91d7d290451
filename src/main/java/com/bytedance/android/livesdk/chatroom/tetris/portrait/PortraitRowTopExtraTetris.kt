/*
 * Adds an extra top row to the portrait layer that only hosts the draw-game indicator.
 * onCreateView inflates the row and finds the indicator container. onLoadWidgets then loads
 * DrawGameIndicatorWidget into that container only when the layer belongs to the anchor and the
 * DRAW_SOMETHING_ENABLE setting is on. The row resolves no layer events, so onEvent does nothing.
 */
package com.bytedance.android.livesdk.chatroom.tetris.portrait

import android.view.View
import android.widget.FrameLayout
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import ui.layout.widget.ViewFactory
import app.lifecycle.room.isAnchor
import app.live.layer.LiveLayerContext
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.DrawGameIndicatorWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PortraitRowTopExtraTetris : LiveTetris<LiveLayerContext>(), ElementEventResolver {
    /**
     * Nullable because findViewById returns null when the layout has no such view; onLoadWidgets
     * then skips loading.
     */
    var drawGameIndicatorContainer: FrameLayout? = null
    /**
     * Records whether the layer belongs to the anchor; onLoadWidgets writes it, and nothing else
     * in this class reads it.
     */
    var drawGameEnabled = false
    lateinit var rootView: View

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun resolvableEvents(): List<Class<out LayerEvent>> {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41718)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as MutableList<Class<out LayerEvent>>
        } else emptyList()
    }

    override fun onCreateView(inflater: ViewFactory): View {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater), this, changeQuickRedirect, false, 41719)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as View
        } else {
            val inflateView = inflater.inflateView(R.layout.garvinia_layout_top_extra_tetris)
            rootView = inflateView
            drawGameIndicatorContainer = rootView.findViewById(R.id.draw_game_indicator_container)
            rootView
        }
    }

    override fun onLoadWidgets() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41716).isSupported) return
        // For a viewer the setting is never consulted and the container stays empty.
        drawGameEnabled = layerContext.isAnchor
        if (drawGameEnabled &&
                LiveConfigSettingKeys.DRAW_SOMETHING_ENABLE.value
        ) {
            drawGameIndicatorContainer?.let {
                loadWidget(DrawGameIndicatorWidget::class.java, it, false)
            }
        }
    }

    override fun onEvent(event: LayerEvent) {
        if ((PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 41717).isSupported)) {
            return
        }
    }

}
