/*
 * Implements the progress repository without any storage: saves are ignored, local progress reads
 * as 0, and the other reads return null.
 */
package app.playback.progress.impl

import app.playback.progress.api.ProgressRepository
import io.reactivex.Observable

class DefaultProgressRepository : ProgressRepository {

    override fun saveProgressToLocal(videoId: Long, progress: Long) {

    }

    override fun saveProgressToServer(videoId: Long, progress: Long) {

    }

    /**
     * Returns 0 for every videoId, whatever was earlier passed to saveProgressToLocal.
     */
    override fun getLocalPlayProgress(videoId: Long): Long {
        return 0L;
    }

    override fun getServerPlayProgress(videoId: Long): Observable<Long>? {
        return null
    }

    override fun saveFirstShowProgressToLocal(videoId: Long, progress: Long, isSave: Boolean) {

    }

    override fun toLong(source: Any): Long? {
        return null;
    }
}
