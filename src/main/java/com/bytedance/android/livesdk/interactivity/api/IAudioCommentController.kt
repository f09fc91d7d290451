package com.bytedance.android.livesdk.interactivity.api

/**
 * The recorder behind an audio comment: starts a take, stops it (toSend keeps the take for
 * sending, otherwise it is dropped; enterLiveSource names where the stop came from) and releases
 * the recorder.
 */
interface IAudioCommentController {
    fun startRecordAudio()

    fun stopRecordAudio(toSend: Boolean, enterLiveSource: String)

    fun clear()
}
