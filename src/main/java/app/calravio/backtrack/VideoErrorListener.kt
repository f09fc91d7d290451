/*
 * Shared error listener for preview playback: releases the failing player, shows a play-failed
 * toast, and returns false.
 */
package app.calravio.backtrack

import com.bytedance.android.livesdk.chatroom.vs.R
import com.ss.ttm.player.MediaPlayer
import app.common.util.ToastUtils

object VideoErrorListener: MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        mp?.release()
        ToastUtils.showResToast(R.string.garvinia_live_record_video_play_failed)
        return false
    }
}
