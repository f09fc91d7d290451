/*
 * Adapts a Kotlin lambda to ILiveStream's error listener, forwarding the error code, sub-code and
 * exception unchanged.
 */
package app.ktv.challenge.view

import com.ss.avframework.livestreamv2.ILiveStream

class LiveStreamErrorAdapter(private val handler: (Int, Int, Exception?) -> Unit) : ILiveStream.ILiveStreamErrorListener {
    override fun onError(errorCode: Int, subErrorCode: Int, error: Exception?) {
        handler(errorCode, subErrorCode, error)
    }
}
