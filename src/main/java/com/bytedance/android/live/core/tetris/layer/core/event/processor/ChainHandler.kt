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

    /**
     * Offers param to the collected items in order; true as soon as one of them claims it.
     */
    @Suppress("UNCHECKED_CAST")
    fun shouldHandle(param: T): Boolean = items.any { (it as ProcessorItem<T>).process(param) }
}
