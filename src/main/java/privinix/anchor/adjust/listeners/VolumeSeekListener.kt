/*
 * Mirrors PitchSeekListener on the same widget but writes to setVoiceVolume instead of
 * setMusicVolume, and each callback first offers itself to the Robust patch in
 * changeQuickRedirect.
 */
package privinix.anchor.adjust.listeners

import android.widget.SeekBar
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.adjust.PriviNixAdjustMusicWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Passes every seek bar progress change on as the singer (voice) volume; the touch start and stop callbacks
 * only keep their patch hooks.
 */
public class VolumeSeekListener(@JvmField val widget: PriviNixAdjustMusicWidget) :
  SeekBar.OnSeekBarChangeListener {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {
      // The hook receives the progress boxed as an Integer and the from-user flag as a Byte of 1
      // or 0.
      if (PatchProxy.proxy(arrayOf<Any?>(seekBar, Integer.valueOf(i),
              (if (z) 1 else 0).toByte()), this, changeQuickRedirect, false, 76880).isSupported) {
  
          return
      }
      // Progress becomes the volume without scaling, so progress 70 sets 70.0; programmatic
      // changes count as well as drags, because the flag is ignored.
      this.widget.viewModel.setVoiceVolume(i.toFloat())
  }
  
  override fun onStartTrackingTouch(seekBar: SeekBar) {
      if (PatchProxy.proxy(arrayOf<Any?>(seekBar), this, changeQuickRedirect, false, 76881).isSupported) {
  
          return
      }
  }
  
  override fun onStopTrackingTouch(seekBar: SeekBar) {
      if (PatchProxy.proxy(arrayOf<Any?>(seekBar), this, changeQuickRedirect, false, 76879).isSupported) {
  
          return
      }
  }
}
