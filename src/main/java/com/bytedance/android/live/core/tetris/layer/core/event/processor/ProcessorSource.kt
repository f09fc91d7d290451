package com.bytedance.android.live.core.tetris.layer.core.event.processor

/**
 * Content of an element that hands processor items to the layer's chain handlers.
 */
interface ProcessorSource {
    fun getProcessors(): Set<ProcessorItem<*>>
}
