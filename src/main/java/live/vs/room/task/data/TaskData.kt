/*
 * Holds load state, visibility, string parameters and a nullable timeline, and updates counts for
 * each operation type.
 */
package live.vs.room.task.data

import app.live.base.model.ItemWithOwner

interface TaskData {
    fun updateCounts(opType: String, response: IntArray)

    fun setVisible(visible: Boolean)

    fun isLoaded(): Boolean

    fun getParams(): Map<String, String>

    fun getTimeline(): ItemWithOwner?
}
