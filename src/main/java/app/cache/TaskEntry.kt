/*
 * Pairs a download task record with a watch progress starting at zero.
 */
package app.cache

class TaskEntry {
    @JvmField var task: TaskInfo = TaskInfo()
    @JvmField var watchProgress: Long = 0L
}
