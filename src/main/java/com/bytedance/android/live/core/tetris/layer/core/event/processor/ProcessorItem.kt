package com.bytedance.android.live.core.tetris.layer.core.event.processor

/**
 * Handles one event of type T for the chain handler named by [handlerClass]; true claims the event.
 */
interface ProcessorItem<T> {
    fun process(param: T): Boolean

    fun handlerClass(): Class<out ChainHandler<T>>
}
