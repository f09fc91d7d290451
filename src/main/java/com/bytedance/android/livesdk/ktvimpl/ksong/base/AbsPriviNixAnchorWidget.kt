/*
 * Abstract anchor widget base: subclasses must handle an entry source with an optional song, while
 * the song-event hook does nothing unless overridden.
 */
package com.bytedance.android.livesdk.ktvimpl.ksong.base

import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.ksong.BaseKSongWidget

abstract class AbsPriviNixAnchorWidget : BaseKSongWidget() {

    abstract fun handleEnterFrom(enterFrom: String, song: AccompanimentSong?)


    open fun onSongEvent(event: AccompanimentSong) {}

}
