/*
 * Chains segment download and merge into Float progress streams. downloadAndMerge owns its path
 * list. downloadSegments fills that list while the chain is being assembled, so concatVideos
 * already holds the same filled list when concat subscribes it after the downloads complete.
 * runTasks is applied to the list on dispose or on completion, but on error neither action runs.
 */
package app.backtrack

import app.recorder.util.VideoFileManager
import io.reactivex.Observable
import io.reactivex.functions.Action

class TsDownloadFacade {
    fun downloadAndMerge(tsUrls: List<String>?, videoPath: String?, progressStart: Float, progressEnd: Float): Observable<Float> {
        val temp = ArrayList<String>()
        return Observable.concat(TsDownloader.downloadSegments(tsUrls, temp, progressStart, progressEnd), TsDownloader.concatVideos(temp, videoPath)).doOnDispose(DisposeCleanup(temp)).doOnComplete(CompleteCleanup(temp))
    }

    /**
     * tempList belongs to the caller and gets no runTasks here. concat subscribes concatVideos
     * only after the delayed download completes, and by then TsUrlMapper has appended the segment
     * paths to this same list.
     */
    fun downloadWithDelay(delay: Long, url: String?, tempList: ArrayList<String>?, videoPath: String?, progressStart: Float, progressEnd: Float): Observable<Float> {
        return Observable.concat(TsDownloader.downloadFromM3u8(url, tempList, delay, progressStart, progressEnd), TsDownloader.concatVideos(tempList, videoPath))
    }

    fun downloadList(tsUrls: List<String>?, tempList: ArrayList<String>?, progressStart: Float, progressEnd: Float): Observable<Float> {
        return TsDownloader.downloadSegments(tsUrls, tempList, progressStart, progressEnd)
    }

    private class DisposeCleanup(private val mTempList: ArrayList<String>) : Action {
        override fun run() {
            VideoFileManager.runTasks(mTempList)
        }
    }

    private class CompleteCleanup(private val mTempList: ArrayList<String>) : Action {
        @Throws(Exception::class)
        override fun run() {
            VideoFileManager.runTasks(mTempList)
        }
    }
}
