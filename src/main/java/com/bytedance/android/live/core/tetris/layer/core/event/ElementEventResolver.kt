package com.bytedance.android.live.core.tetris.layer.core.event

/**
 * An element of a layer that handles layer events: it names the event classes it handles and gets
 * each such event through [onEvent].
 */
interface ElementEventResolver {
    fun resolvableEvents(): List<Class<out LayerEvent>>

    fun onEvent(event: LayerEvent)
}
