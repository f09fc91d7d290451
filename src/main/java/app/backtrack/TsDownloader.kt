/*
 * Builds the RxJava sources that fetch ts segments and join them into one video. downloadSegments
 * maps each url not yet handled to a local path, appends that path to the caller's list and
 * returns a source that drives MultiFileDownloader. concatVideos passes that list to the host's
 * concatVideo. downloadFromM3u8 queries the playlist and feeds its text to TsUrlMapper, which
 * calls downloadSegments. The list is shared state: its length counts the urls already handled,
 * and the merge reads the paths in that order.
 */
package app.backtrack

import android.net.Uri
import app.recorder.download.Cancellable2
import app.recorder.download.MultiFileDownloader
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.live.recordpreview.RecordFileUtils
import com.bytedance.android.livehostapi.business.IHostBusiness
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Cancellable
import java.io.File
import java.util.concurrent.TimeUnit

object TsDownloader {
    fun downloadSegments(tsUrls: List<String>?, outputList: ArrayList<String>?, progressStart: Float, progressEnd: Float): Observable<Float> {
        if (outputList == null || tsUrls == null) {
            return Observable.error(Throwable())
        }
        // outputList.size counts the urls already handled, so a later call with a longer list only
        // downloads the new tail. If nothing is new, the source completes without emitting.
        if (tsUrls.size <= outputList.size) {
            return Observable.empty()
        }
        val queryList = ArrayList<Pair<String, String>>()
        for (i in outputList.size until tsUrls.size) {
            // The local name is the last path segment plus the index. For example, seg.ts at index
            // 3 is stored under seg.ts3, which keeps names distinct when urls share a file name.
            val filePath = tsUrls[i].substringAfterLast(File.separator)
            val savePath = RecordFileUtils.getRecordFilePath(ScreenUtils2.getContext(), filePath + i)
            // Paths added for earlier indices in this loop stay in outputList when this error is
            // returned.
            if (savePath == null) {
                return Observable.error(Throwable())
            }
            outputList.add(savePath)
            queryList.add(Pair(tsUrls[i], savePath))
        }
        return Observable.create(DownloadSubscriber(queryList, progressStart, progressEnd))
    }

    fun concatVideos(list: ArrayList<String>?, videoPath: String?): Observable<Float> {
        return Observable.create(ConcatSubscriber(list, videoPath))
    }

    // Queries the m3u8 playlist after the delay, then downloads the ts segments it lists.
    fun downloadFromM3u8(url: String?, tempList: ArrayList<String>?, delay: Long, progressStart: Float, progressEnd: Float): Observable<Float> {
        if (tempList == null) {
            return Observable.error(Throwable())
        }
        val delayMillis = if (delay > 0L) delay else 0L
        // scheme://host/ of the playlist url, used as the base url of the query api
        val baseUrl = try {
            val uri = Uri.parse(url)
            String.format("%s://%s/", uri.scheme, uri.host)
        } catch (e: Throwable) {
            return Observable.error(e)
        }
        // delay shifts the emission of the playlist text, not the request, which starts on
        // subscribe. flatMap then replaces that text with the segment download stream.
        return Observable.create(M3u8QuerySubscriber(baseUrl, url))
            .delay(delayMillis, TimeUnit.MILLISECONDS)
            .compose(RxTransformers.applySchedulers())
            .flatMap(TsUrlMapper(url, tempList, progressStart, progressEnd))
    }

    /**
     * Adapts MultiFileDownloader callbacks to the emitter: progress values pass through unchanged,
     * finishing completes the stream and failure becomes an error.
     */
    private class EmitterCallback(private val mEmitter: ObservableEmitter<Float>) : MultiFileDownloader.ProgressCallback {
        override fun onProgress2(progress: Float) {
            mEmitter.onNext(java.lang.Float.valueOf(progress))
        }

        override fun onFinished() {
            mEmitter.onComplete()
        }

        override fun onFailed2() {
            mEmitter.onError(Throwable())
        }
    }

    private class CancelDisposable(private val mCancel: Cancellable2) : Cancellable {
        @Throws(Exception::class)
        override fun cancel() {
            mCancel.cancel()
        }
    }

    private class DownloadSubscriber(private val queryList: ArrayList<Pair<String, String>>, private val progressStart: Float, private val progressEnd: Float) : ObservableOnSubscribe<Float> {
        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<Float>) {
            val callback = EmitterCallback(emitter)
            val downloader = MultiFileDownloader(queryList, callback, progressStart, progressEnd)
            // Set before start, so disposing the stream reaches cancel on the downloader.
            emitter.setCancellable(CancelDisposable(downloader))
            downloader.start()
        }
    }

    private class ConcatSubscriber(private val list: ArrayList<String>?, private val videoPath: String?) : ObservableOnSubscribe<Float> {
        override fun subscribe(emitter: ObservableEmitter<Float>) {
            try {
                val hostBusiness = ServiceLocator.getService(IHostBusiness::class.java) as IHostBusiness
                // A return of 0 counts as success and is reported as progress 100, whatever
                // progressEnd was. Any other return, or an exception from the lookup or the cast,
                // becomes an error.
                if (hostBusiness.concatVideo(if (list != null) list.toTypedArray() else null, videoPath) == 0) {
                    emitter.onNext(java.lang.Float.valueOf(100.0f))
                    emitter.onComplete()
                    return
                }
                emitter.onError(Throwable())
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }
}
