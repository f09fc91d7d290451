/*
 * Callback that receives video frame buffers with their size, or errors.
 */
package app.live.widget

import java.nio.ByteBuffer

interface VideoFrameListener {
    fun onFrame(buffer: ByteBuffer, width: Int, height: Int)
    fun onError(code: Int?, message: String?)
}
