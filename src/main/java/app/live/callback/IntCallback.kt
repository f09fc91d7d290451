/*
 * Callback contract that reports integer progress updates and a reset of that progress.
 */
package app.live.callback

interface IntCallback {
    fun onProgress(progress: Int)
    fun onReset()
}
