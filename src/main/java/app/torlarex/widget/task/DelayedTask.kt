package app.torlarex.widget.task

import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Runs a number of small tasks spread out over time rather than all at once, for example the
 * likes of other viewers that arrive as one count. Each task comes fresh from the initializer.
 */
abstract class DelayedTask(val initializer: TaskInitializer) {

    /** Plans count tasks; a new call replaces what is still planned. */
    abstract fun scheduleTicks(count: Int)

    /** Stops starting planned tasks. */
    abstract fun pause()

    /**
     * Hands the room's data center to the task, as the widgets do once they create it. The tasks
     * read nothing from it, so by default this does nothing.
     */
    open fun attach(dataCenter: DataCenter?) {}

    /** Makes the task that one tick starts. */
    interface TaskInitializer {
        fun create(): TaskBody
    }

    /** One unit of the spread-out work. */
    interface TaskBody {
        fun start()
    }
}
