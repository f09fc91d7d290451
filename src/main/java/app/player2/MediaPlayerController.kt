/*
 * Declares player operations: set a source URL with a Context, prepare asynchronously, stop and
 * release.
 */
package app.player2

import android.content.Context

interface MediaPlayerController {
    fun prepareAsync()
    fun release()
    fun setDataSource(context: Context, playUrl: String)
    fun stop()
}
