/*
 * Toggles a prepared KTV video between playing and paused on each click, using the view's
 * surfaceReady flag as the toggle: true means the click plays, false means it pauses. Each branch
 * updates the player, the pause image and the audio talk service's playing flag, then flips
 * surfaceReady. Clicks made before the view is prepared are ignored.
 */
package app.ktv.publish

import android.view.View
import android.widget.ImageView
import app.core.ServiceLocator
import app.ktv.challenge.view.KtvRoomPresenter
import app.ktv.conflict.KtvComponent
import app.ktv.music.stats.KtvLogger
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.publishvideo.KtvVideoPlayView

class PlayPauseClickListener(private val playView: KtvVideoPlayView) : View.OnClickListener {
  override fun onClick(view: View) {
    if (playView.prepared) {
      if (playView.surfaceReady) {
        // Reports the play only when the component's view model value exists and has a room; the
        // value is cast to KtvRoomPresenter.
        KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value?.let {
          val ktvRoomPresenter = it as KtvRoomPresenter
          ktvRoomPresenter.room?.let { room ->
            KtvLogger.instance.reportMusicVideoPreviewPage(room.ownerUserId.toString(), room.id.toString(), "video_play")
          }
        }
        val mediaPlayer = playView.mediaPlayer
        mediaPlayer?.start()
        playView.hidePauseImage()
        val iInteractService = ServiceLocator.getService(IInteractService::class.java)
        iInteractService.audioTalkService.setKtvVideoPlaying(true, "play ktv video")
        playView.surfaceReady = false
      } else {
        playView.mediaPlayer?.pause()
        val pauseImage = playView.findViewById<ImageView>(R.id.pause_img)
        pauseImage.visibility = View.VISIBLE
        val iInteractService = ServiceLocator.getService(IInteractService::class.java)
        iInteractService.audioTalkService.setKtvVideoPlaying(false, "pause play ktv video")
        playView.surfaceReady = true
      }
    }
  }
}
