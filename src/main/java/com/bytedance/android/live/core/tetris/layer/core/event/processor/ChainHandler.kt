package com.bytedance.android.live.core.tetris.layer.core.event.processor

/**
 * One link of the layer's processor chain for events of type T: it collects the processor items
 * that the elements' content hands to it (see Element.onCreate).
 */
open class ChainHandler<T> {
    val items = mutableListOf<ProcessorItem<*>>()

    fun handle(item: ProcessorItem<*>) {
        if (!items.contains(item)) {
            items.add(item)
        }
    }
}
