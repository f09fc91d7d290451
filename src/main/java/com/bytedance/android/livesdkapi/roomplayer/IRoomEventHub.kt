/*
 * Exposes player and room events as MutableLiveData holders, imported under the alias x_2, which
 * producers post to and observers watch. Most carry a Boolean, the media error and text SEI carry
 * strings, binary SEI carries a nullable ByteBuffer and a video size change carries an Int pair.
 */
package com.bytedance.android.livesdkapi.roomplayer

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData as x_2
import java.nio.ByteBuffer

@Keep
interface IRoomEventHub {
    val playComplete: x_2<Boolean>
    val playResume: x_2<Boolean>
    val firstFrame: x_2<Boolean>
    val playerMediaError: x_2<String>
    val playerBlur: x_2<Boolean>
    val reset: x_2<Boolean>
    val released: x_2<Boolean>
    val playing: x_2<Boolean>
    val stopped: x_2<Boolean>
    val playerMute: x_2<Boolean>
    val startPullStream: x_2<Boolean>
    val playPrepared: x_2<Boolean>
    val seiUpdate: x_2<String?>
    val liveEnd: x_2<Boolean>
    val renderViewChanged: x_2<Boolean>
    val videoSizeChanged: x_2<Pair<Int, Int>>
    val binarySeiUpdate: x_2<ByteBuffer?>
    val isSeiCropping: x_2<Boolean>
}
