/*
 * Declares saving and reading a video's play progress, both locally and on a server, with the
 * server read returning a nullable Observable.
 */
package app.playback.progress.api

import app.live.Marker
import io.reactivex.Observable

interface ProgressRepository : Marker {



    fun saveProgressToLocal(videoId: Long, progress: Long)

    fun saveProgressToServer(videoId: Long, progress: Long)


    fun getLocalPlayProgress(videoId: Long): Long

    fun getServerPlayProgress(videoId: Long): Observable<Long>?

    fun saveFirstShowProgressToLocal(videoId: Long, progress: Long, isSave: Boolean)

    fun toLong(source: Any): Long?

}
