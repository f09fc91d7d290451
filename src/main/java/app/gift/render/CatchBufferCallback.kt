/*
 * Receives frames from a video surface's save-frame callback and replays them on the Android main
 * thread to a VideoFrameListener. onFrame drops null buffers. Otherwise it schedules a FrameTask
 * through a one-item Single observed on the main thread. The task ignores the emitted value and
 * forwards the buffer and size it captured.
 */
package app.gift.render

import app.live.widget.VideoFrameListener
import com.ss.texturerender.VideoSurface
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.nio.ByteBuffer

internal class CatchBufferCallback(val callback: VideoFrameListener): VideoSurface.SaveFrameCallback {

    override fun onFrame(buffer: ByteBuffer?, width: Int, height: Int): Int {
        if (buffer != null) {
            Single.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            FrameTask(
                                    buffer = buffer,
                                    owner = this,
                                    width = width,
                                    height = height
                            )
                    )
        }
        // Zero is returned whether or not a frame was scheduled.
        return 0
    }

    class FrameTask<T>(
            private val buffer: ByteBuffer,
            private val owner: CatchBufferCallback,
            private val width: Int,
            private val height: Int
    ): Consumer<T> {
        override fun accept(t: T) {
            owner.callback.onFrame(buffer, width, height)
        }
    }
}
