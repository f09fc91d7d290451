/*
 * Exposes video player events as MutableLiveData streams: size changes as Int pairs, mute,
 * prepared, first frame, media errors and playing state.
 */
package com.bytedance.android.livesdkapi.depend.live.vs

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData as x_2

@Keep
interface IVideoEventHub {

    val videoSizeChanged: x_2<Pair<Int, Int>>

    val playerMute: x_2<Boolean>

    val playPrepared: x_2<Boolean>

    val firstFrame: x_2<Boolean>

    val playerMediaError: x_2<String>
    val playing: x_2<Boolean>

}
