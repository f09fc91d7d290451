/*
 * Declares a start callback and a progress callback that receives two Long values, watched and
 * total.
 */
package app.live.room.progress

interface ProgressListener2 {
    fun onStart()
    fun onProgress(watched: Long, total: Long)
}
