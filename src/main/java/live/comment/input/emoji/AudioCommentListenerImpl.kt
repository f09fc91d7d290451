package live.comment.input.emoji

import app.live.comment.audio.AudioDialogMarker

/**
 * The audio comment listener set on AudioCommentController2: the press view, the controller and the
 * recording timeout report the phases of a voice comment through it.
 */
interface AudioCommentListenerImpl : AudioDialogMarker {
    fun onPermissionDenied()

    fun onRecordStart()

    fun onRecordEnd()

    fun onRecordTimeout()

    fun onCommentSent()
}
