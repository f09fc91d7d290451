/*
 * Watch task state that adds the watch duration in seconds, 0 when the key is absent.
 */
package app.live.task.model

/**
 * watch_once的状态
 */
class WatchOnceState : TaskState() {
    @kotlin.jvm.JvmField
    @com.google.gson.annotations.SerializedName(value = "watch_duration_seconds")
    var watchDurationSeconds: Long = 0

}
