/*
 * Second stage of the delayed m3u8 flow. SharedInstance.getTsUrls derives segment urls from the
 * playlist url and its text, and downloadSegments then downloads those not yet counted in
 * mTsFileList, appending their paths to it. A null url list becomes an error source.
 */
package app.backtrack

import app.recorder.util.SharedInstance
import io.reactivex.Observable
import io.reactivex.functions.Function

// Turns the m3u8 content into ts urls and downloads the segments.
internal class TsUrlMapper(private val mUrl: String?, private val mTsFileList: ArrayList<String>, private val progressStart: Float, private val progressEnd: Float) : Function<String, Observable<Float>> {
    @Throws(Exception::class)
    override fun apply(originContent: String): Observable<Float> {
        val tsUrls: List<String>? = SharedInstance.getTsUrls(mUrl, originContent)
        return if (tsUrls != null) {
            val downloadSegments = TsDownloader.downloadSegments(tsUrls, mTsFileList, progressStart, progressEnd)
            return if (downloadSegments != null) downloadSegments else Observable.error(Throwable())
        } else Observable.error(Throwable())
    }
}
