package app.live.sdk.core.comment.widget.audio

/**
 * Told when a hold-to-talk recording of the audio comment widget ends (AudioCommentWidget calls it
 * on release, cancel and timeout); inCancelZone says whether the finger ended in the cancel zone.
 */
interface AudioRecordListener {
    fun onAudioRecordEnd(inCancelZone: Boolean)
}
