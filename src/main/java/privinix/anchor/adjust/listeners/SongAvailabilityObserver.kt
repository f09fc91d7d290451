/*
 * Decides whether scoring can be used for the first song of an observed accompaniment list and
 * shows that on the widget's score switch. After its own patch hook and the two hooks of the
 * widget's handler, it resets scoreEnabled, checks the first song with the anchor view model, then
 * sets the switch's alpha and checked state.
 */
package privinix.anchor.adjust.listeners

import android.view.View
import androidx.lifecycle.Observer
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.adjust.PriviNixAdjustMusicWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class SongAvailabilityObserver<T>(@JvmField val widget: PriviNixAdjustMusicWidget) :
  Observer<T> {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onChanged(list: T) {
      val songs = list as MutableList<AccompanimentSong?>?
      if (PatchProxy.proxy(arrayOf<Any?>(songs), this, changeQuickRedirect, false, 76893).isSupported) {
  
          return
      }
      val widget = this.widget
      // Patch hooks of the widget's own availability handler
      if (PatchProxy.proxy(arrayOf<Any?>(widget, songs), null, PriviNixAdjustMusicWidget.changeQuickRedirect, true, 76931).isSupported) {
  
          return
      }
      if (PatchProxy.proxy(arrayOf<Any?>(songs), widget, PriviNixAdjustMusicWidget.changeQuickRedirect, false, 76913).isSupported) {
  
          return
      }
      // Resetting first means a null or empty list leaves scoring disabled and does not touch the
      // switch's look.
      widget.scoreEnabled = false
      if (songs != null && !songs.isEmpty()) {
          val song = songs.first() as AccompanimentSong
          val available = widget.anchorViewModel.isMusicPlayable(song)
          widget.scoreEnabled = available
          // Dim the switch when scoring is not supported for the song
          val view: View? = widget.scoreSwitch
          view?.setAlpha(if (available) 1.0f else 0.5f)
          val button: LiveSwitchButton? = widget.scoreSwitch
          // The switch is checked only when observeScoreEnabled currently holds true and the song
          // is playable; for example, true with an unplayable song gives an unchecked switch at
          // alpha 0.5.
          button?.setChecked(widget.anchorViewModel.observeScoreEnabled().value == true && widget.scoreEnabled)
      }
  }
}
