/*
 * Declares a single factory that builds an AudioPlayerViewModel from the state held in a
 * DataCenter.
 */
package com.bytedance.android.livesdk.interactivity.api

import androidx.annotation.Keep

import com.bytedance.ies.sdk.widgets.DataCenter

import app.live.Marker
import app.live.audio.AudioPlayerViewModel

@Keep
interface ITextAudioService : Marker {
    fun getTextAudioManager(dataCenter: DataCenter): AudioPlayerViewModel
}
