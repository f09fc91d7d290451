package com.bytedance.android.live.core.tetris.layer.core.event.processor

/**
 * The chain handlers of one layer, one per handler class, made on first request.
 */
class ChainProcessor {
    private val handlers = HashMap<Class<out ChainHandler<*>>, ChainHandler<*>>()

    fun getHandler(key: Class<out ChainHandler<*>>): ChainHandler<*>? =
        handlers.getOrPut(key) { key.getDeclaredConstructor().newInstance() }
}
