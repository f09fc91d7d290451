/*
 * A seek bar listener that sends the bar's position to the music panel as the voice volume while
 * the bar moves. Touch start and stop do nothing beyond the redirect check.
 */
package ktv.anchor.controls

import android.widget.SeekBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProgressSeekListener(@JvmField val presenter: KtvRoomAdjustDialogFragment) : SeekBar.OnSeekBarChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The Boolean reaches the redirect as a byte, 1 for a user change and 0 otherwise.
        if (PatchProxy.proxy(arrayOf<Any?>(seekBar, Integer.valueOf(progress), (if (fromUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 78370).isSupported) return
        // The position becomes a float unscaled, so 42 becomes 42.0. Changes made in code apply
        // too because fromUser is not checked, and a null panel drops the value.
        this.presenter.musicPanel?.setVoiceVolume(progress.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if (PatchProxy.proxy(arrayOf<Any?>(seekBar), this, changeQuickRedirect, false, 78371).isSupported) return
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (PatchProxy.proxy(arrayOf<Any?>(seekBar), this, changeQuickRedirect, false, 78369).isSupported) return
    }
}
