package gift.player.listener

import gift.player.model.FillMode

/**
 * Hears one gift video player (one side of a DualPlayerController): the play starts, the play
 * completes, and the size of the video once it is known with the fill mode it is laid out in.
 */
interface PlayerStateListener {
    fun onStart()

    fun onComplete()

    fun onVideoSizeChanged(mwidth: Int, mheight: Int, fillMode: FillMode?)
}
