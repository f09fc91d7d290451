/*
 * Adapts a live-stream picture-capture callback to a VideoFrameListener by posting captured frames
 * and errors onto the Android main thread through an RxJava Single before calling the listener.
 * Every error message it forwards carries the same "catch by livecore" prefix. A successful
 * capture hands the listener the catcher's pixel buffer together with its width and height.
 */
package app.gift.render

import app.live.widget.VideoFrameListener
import com.ss.avframework.livestreamv2.ILiveStream
import com.ss.avframework.livestreamv2.filter.VideoCatcher
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class CatchCallbackAdapter(val callback: VideoFrameListener): ILiveStream.CatchPicCallback {
    /**
     * Passes straight to the interface's default body and does nothing else.
     */
    override fun onCompleteOnce(msg: String?, timestamp: Long, eventTime: Long, srcId: Int, errCode: Int, width: Int) {
        super.onCompleteOnce(msg, timestamp, eventTime, srcId, errCode, width)
    }

    override fun onCatchedPic(success: Boolean, videoCatcher: VideoCatcher) {
        // Single.just only hops to the main thread. A failed capture is reported as an error
        // and its pixel buffer is not read.
        Single.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!success) {
                        callback.onError(-1, "catch by livecore：capture failed")
                        return@subscribe
                    }
                    val buffer = videoCatcher.pixelBuffer
                    callback.onFrame(buffer, videoCatcher.width, videoCatcher.height)
                }
    }

    /**
     * Stream errors keep their own code, unlike failed captures, which always report -1.
     */
    override fun onError(error: Int, msg: String) {
        Single.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    callback.onError(error, "catch by livecore：$msg")
                }
    }

    /**
     * Completion is not forwarded, so the listener only ever hears about frames and errors.
     */
    override fun onComplete() {}
}
