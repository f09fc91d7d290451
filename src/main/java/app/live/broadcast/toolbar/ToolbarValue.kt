/*
 * Int holder where ConstantValue returns a fixed number, LazyValue reruns its function on every
 * read, and the base returns 0.
 */
package app.live.broadcast.toolbar

sealed class ToolbarValue {
    open fun getValue(): Int = 0

    class LazyValue(private val eval: () -> Int) : ToolbarValue() {
        override fun getValue(): Int = eval()
    }

    class ConstantValue(private val value: Int) : ToolbarValue() {
        override fun getValue(): Int = value
    }
}
