/*
 * Callback contract for the start, progress and finish of a download.
 */
package app.download

interface DownloadListener2 {
    fun onStart()
    fun onProgress()
    fun onFinish()
}
