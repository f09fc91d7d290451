/*
 * Places a plain view layer in the live room that catches touches, shown after a successful
 * LiveInputEvent and hidden after a failed one. On each touch, a TouchDownObserver from the data
 * provider may claim the event first. Otherwise a down event hides the layer, and the event is
 * handed to the intercept listener from the room params, whose result decides whether it is
 * consumed.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import ui.layout.widget.ViewFactory
import com.bytedance.android.livesdk.chatroom.event.LiveInputEvent
import app.live.events.input.TouchDownObserver
import app.live.events.input.TouchEvent
import app.live.interaction.PlayerInteractContext
import app.live.layer.LiveLayerContext
import com.bytedance.live.datacontext.IMutableNullable
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@SuppressLint("ClickableViewAccessibility")
class FullInterceptTouchTetris : LiveTetris<LiveLayerContext>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Creates a bare View through the ViewFactory; it draws nothing and serves only as the touch
     * target.
     */
    override fun onCreateView(inflater: ViewFactory): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater), this, changeQuickRedirect, false, 55482)
        if (result.isSupported) {
            return result.result as View
        }
        return inflater.createView(View::class.java)
    }

    override fun onLoadWidgets() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55479).isSupported) {
            return
        }
        // Reading touchListener here creates the lazy listener on the first load.
        tetrisView.setOnTouchListener(touchListener)
        registerElementEventHandler(LiveInputEvent::class.java, this::onEvent)
    }

    private val touchListener: View.OnTouchListener by lazy {
        object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val result = PatchProxy.proxy(arrayOf<Any?>(v, event), this, changeQuickRedirect, false, 55477)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                (dataProvider.getHandler(TouchDownObserver::class.java) as? TouchDownObserver)?.let {
                    if (it.shouldHandle(TouchEvent(v, event))) {
                        return false
                    }
                }
                val playerInteractContext: PlayerInteractContext? = layerContext.roomParams
                val liveViewTouchListener: IMutableNullable<View.OnTouchListener>? = playerInteractContext?.interceptViewTouchListener
                // hide the intercepting layer as soon as a touch starts
                if (event.action == MotionEvent.ACTION_DOWN) {
                    tetrisView.visibility = View.GONE
                }
                // With no room params, no intercept listener or no current value, the touch is not
                // consumed.
                return liveViewTouchListener?.value?.onTouch(v, event) ?: false
            }
        }
    }

    /**
     * Only toggles visibility; the touch listener stays attached in both states.
     */
    private fun onEvent(j: LiveInputEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(j), this, changeQuickRedirect, false, 55483).isSupported) {
            return
        }
        if (j.success) {
            tetrisView.visibility = View.VISIBLE
        } else {
            tetrisView.visibility = View.GONE
        }
    }

}
