/*
 * Builds an AudioPlayer for the room that a DataCenter describes, passing whether the room is a
 * voice chat and whether it is a third-party live room.
 */
package com.bytedance.android.livesdk.interactivity.api

import androidx.annotation.Keep

import com.bytedance.ies.sdk.widgets.DataCenter

import app.live.audio.AudioPlayerViewModel
import app.live.audio2.AudioPlayer
import app.common.util.isVoiceChat
import app.common.util.isThirdPartyLive

@Keep
class TextAudioService : ITextAudioService {
    override fun getTextAudioManager(dataCenter: DataCenter): AudioPlayerViewModel {
        return AudioPlayer(isVoiceChat(dataCenter), isThirdPartyLive(dataCenter))
    }
}
