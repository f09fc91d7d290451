/*
 * Feeds a seek bar's progress into the view model's music volume on every change. Only
 * onProgressChanged does any work. The start and stop tracking callbacks only run the patch check
 * and return.
 */
package app.ktv.anchor.ui

import android.widget.SeekBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 进度条监听器（音乐音量）
 */
class SeekBarPositionListener(
    private val presenter: FriendsKtvRoomAdjustDialog
) : SeekBar.OnSeekBarChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    
        // fromUser is boxed as a Byte, 1 or 0, to fit the patch argument array.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(seekBar, progress, (if (fromUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 75003)
        if (proxy.isSupported) {
            return
        }


        // fromUser is ignored, so programmatic setProgress calls also change the volume. Progress
        // is passed unscaled: a bar at 40 sets the music volume to 40.0f.
        presenter.viewModel.setMusicVolume(progress.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    
        val proxy = PatchProxy.proxy(arrayOf<Any?>(seekBar), this, changeQuickRedirect, false, 75004)
        if (proxy.isSupported) {
            return
        }

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    
        val proxy = PatchProxy.proxy(arrayOf<Any?>(seekBar), this, changeQuickRedirect, false, 75002)
        if (proxy.isSupported) {
            return
        }

    }
}
