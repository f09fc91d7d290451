package app.base.layer

/**
 * An event sent through a layer's dispatcher; the same event type as the live layer core's.
 */
open class LayerEvent : com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent()
