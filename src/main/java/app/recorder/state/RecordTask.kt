/*
 * Exposes a recording's progress and RecordState and lets RecordListeners subscribe or
 * unsubscribe.
 */
package app.recorder.state

interface RecordTask {
    fun getProgress(): Float
    fun getState(): RecordState
    fun addListener(listener: RecordListener)
    fun removeListener(listener: RecordListener)
}
