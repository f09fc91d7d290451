/*
 * Turns the callbacks of one song resource download into an RxJava stream of progress values.
 * onProgress stores a scaled share for each resource type in the song's progressRecorder and emits
 * the summed total. onSuccess fixes that type's share at 25 and completes the stream, and onError
 * fails it with the error message. Results go to KtvApiReporter together with a start time taken
 * at construction. Each callback returns early if the PatchProxy check reports it as supported.
 */
package app.ktv.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ktv.config.KtvApiReporter
import app.live.message.AccompanimentSong
import live.util2.LiveUtils
import io.reactivex.ObservableEmitter

/**
 * 下载回调监听
 *
 *
 * @param reportEnabled 为 false 时上报下载结果
 * @param resType       资源类型，4 以外的类型按四分之一计入总进度
 */
class KtvLoadListener(
    private val reportEnabled: Boolean,
    private val resType: Int,
    private val emitter: ObservableEmitter<Int>?
) : TrackDownloader.DownloadListener2 {

    /**
     * Taken once at construction, so reported timings run from when the listener was created, not
     * from the first callback.
     */
    private val startTime = System.currentTimeMillis()
    override fun onError(
        song: AccompanimentSong?,
        errorType: Int,
        errorMsg: String
    ) {
        if (PatchProxy.proxy(
                arrayOf(song, errorType, errorMsg),
                this,
                changeQuickRedirect,
                false,
                73314
            ).isSupported
        ) {
            return
        }
        // Reporting happens only when reportEnabled is false. onSuccess uses the same call with a
        // success flag of true, code 0 and an empty message.
        if (!reportEnabled) {
            KtvApiReporter.reportDownloadError(
                song, false, resType, startTime,
                errorType, errorMsg
            )
        }
        LiveUtils.logSimpleName(
            KtvLoadListener::class.java,
            LiveUtils.newStringBuilder("onFailed,resType:" + resType + ",song:" + song?.songDetail?.title + ", errorMsg:" + errorMsg + ", invoke class :"),
            "garvinia_ktv"
        )
        // With a null or disposed emitter there is no subscriber to notify, but the report and log
        // above have already run.
        if (emitter == null || emitter.isDisposed) {
            return
        }
        emitter.onError(Throwable(errorMsg))
    }

    override fun onSuccess(song: AccompanimentSong?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(song),
                this,
                changeQuickRedirect,
                false,
                73315
            ).isSupported
        ) {
            return
        }
        if (!reportEnabled) {
            startTime.let { it ->
                KtvApiReporter.reportDownloadError(song, true, resType, it, 0, "")
            }
        }
        LiveUtils.logSimpleName(
            KtvLoadListener::class.java,
            LiveUtils.newStringBuilder("onSuccessed,resType:" + resType + ",song:" + song?.songDetail?.title + ", invoke class :"),
            "garvinia_ktv"
        )
        // 25 is the full share for one type, so when types 0 to 3 all complete their entries sum
        // to 100.
        song?.progressRecorder
            ?.put(resType, 25)

        if (emitter == null || emitter.isDisposed) {
            return
        }
        emitter.onComplete()
    }

    override fun onProgress(
        song: AccompanimentSong?,
        progress: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf(song, progress),
                this,
                changeQuickRedirect,
                false,
                73316
            ).isSupported
        ) {
            return
        }
        // For example, progress 80 for type 2 stores 20. Type 4 bypasses the recorder, and its raw
        // progress is emitted directly.
        if (resType != 4) {
            song?.progressRecorder
                ?.put(resType, progress / 4)

            if (emitter == null || emitter.isDisposed) {
                return
            }
            // 总进度为类型 0~3 各自记录的进度之和
            val total = song?.progressRecorder
                ?.let { (it[0] ?: 0) + (it[1] ?: 0) + (it[2] ?: 0) + (it[3] ?: 0) }
            // Missing keys count as 0, and a null song or recorder makes the emitted total 0.
            emitter.onNext(total ?: 0)
        } else {
            if (emitter == null || emitter.isDisposed) {
                return
            }
            emitter.onNext(progress)
        }
    }

    /**
     * Checked by every PatchProxy.proxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
