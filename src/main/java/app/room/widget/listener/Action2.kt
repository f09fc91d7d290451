/*
 * Implemented by ActionRunnable, which adapts a Kotlin lambda to it.
 */
package app.room.widget.listener

/**
 * 无参数、无返回值的动作
 */
interface Action2 {
    fun run()
}
