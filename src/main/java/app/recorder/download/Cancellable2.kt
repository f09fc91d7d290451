/*
 * Declares the single cancel operation that MultiFileDownloader implements to stop work.
 */
package app.recorder.download

interface Cancellable2 {
    fun cancel()
}
