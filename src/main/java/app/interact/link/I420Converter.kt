/*
 * Supplies the to-I420 conversion for texture buffers, and it always returns null instead of
 * converting anything.
 */
package app.interact.link

import com.ss.avframework.buffer.TextureBufferImpl
import com.ss.avframework.buffer.VideoFrame

object I420Converter: TextureBufferImpl.ToI420Interface {
    override fun toI420(buffer: VideoFrame.TextureBuffer?): VideoFrame.I420Buffer? {
        return null
    }
}
