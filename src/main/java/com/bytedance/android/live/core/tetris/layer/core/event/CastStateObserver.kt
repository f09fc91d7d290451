package com.bytedance.android.live.core.tetris.layer.core.event

/**
 * Keeps one [LayerEventDispatcher] per room, keyed by the identity hash of the room's DataCenter;
 * a dispatcher leaves it through [detach] when its lifecycle ends.
 */
object CastStateObserver {
    private val dispatchers = HashMap<Int, LayerEventDispatcher>()

    /** The dispatcher of the given key, created on first use. */
    @JvmStatic
    @Synchronized
    fun getDispatcher(key: Int): LayerEventDispatcher =
        dispatchers.getOrPut(key) { LayerEventDispatcher() }

    /** Removes the dispatcher from every key that holds it. */
    @JvmStatic
    @Synchronized
    fun detach(dispatcher: LayerEventDispatcher) {
        dispatchers.values.removeAll { it === dispatcher }
    }
}
