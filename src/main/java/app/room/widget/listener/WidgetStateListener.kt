/*
 * Lifecycle listener for a BaseTask: the start, success and failure methods each receive the task
 * and a WidgetCallback.
 */
package app.room.widget.listener

import app.task.BaseTask

interface WidgetStateListener {
    fun onStart(widget: BaseTask, callback: WidgetCallback)
    fun onSuccess(widget: BaseTask, callback: WidgetCallback)
    fun onFailure(widget: BaseTask, callback: WidgetCallback)
}
