/*
 * Mutable event whose stream id and quality default to zero and whose URL defaults to null.
 */
package app.live.events

import com.bytedance.android.livesdkapi.depend.model.live.StreamUrl

/**
 * 直播流信息事件
 */
class StreamInfoEvent {
    var streamId: Long = 0
    var streamUrl: StreamUrl? = null
    var quality: Int = 0
}
