/*
 * Abstract widget that renders by index; its initializer supplies a Dismissable source.
 */
package app.chat.panel2

abstract class DelayedTask(val initializer: TaskInitializer) : WidgetBase() {
    /**
     * 渲染
     */
    abstract fun renderIndex(index: Int)

    interface TaskInitializer {
        fun getSource(): Dismissable
    }
}
