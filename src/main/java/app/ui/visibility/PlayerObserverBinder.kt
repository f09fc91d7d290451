/*
 * Called with a lifecycle owner, it routes the fragment's player events to image observers: the
 * first frame hides the image, completion or a media error shows it; nothing happens without a
 * player client.
 */
package app.ui.visibility

import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.livesdkapi.depend.model.live.Room

class PlayerObserverBinder(private val presenter: RoomQuestionFragment, private val room: Room) :
  (LifecycleOwner) -> Unit {
  override fun invoke(
    viewOwner: LifecycleOwner
  ) {
    presenter.livePlayerView?.client?.getEventHub()?.apply {
      firstFrame.observe(viewOwner, ImageHideObserver(presenter))
      playComplete.observe(viewOwner, ImageShowObserver(presenter))
      playerMediaError.observe(viewOwner, StringImageShowObserver(presenter))
    }
  }
}
