/*
 * Contract for fetching one thumb file into a folder and reporting its progress, success, failure
 * or pause through Callback2.
 */
package app.player.thumb.anim

interface ThumbDownloader {

    fun download(
        onlyWhenIdle: Boolean, url: String, dir: String, filename: String, callback: Callback2
    )

    fun hasNoTasks(): Boolean

    interface Callback2 {
        fun onProgress(cur: Long, total: Long, progress: Int)
        fun onSuccess(fileResult: Map<String, String>?)
        fun onFailure(errorCode: Int, fileResult: Map<String, String>?)
        fun onPause()
    }
}
