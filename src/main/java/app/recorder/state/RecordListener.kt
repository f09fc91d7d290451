/*
 * Receives state changes and progress updates from a RecordTask it subscribes to.
 */
package app.recorder.state

interface RecordListener {
    fun onStateChanged(state: RecordState)
    fun onProgress(progress: Float)
}
