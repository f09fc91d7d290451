package com.bytedance.android.live.core.tetris.layer.core.event

/**
 * An event sent through a [LayerEventDispatcher]; it reaches the resolvers registered for its exact
 * class.
 */
open class LayerEvent
