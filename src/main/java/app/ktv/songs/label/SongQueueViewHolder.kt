/*
 * Binds one row of the song queue. The first row shows an animated singing indicator and a hint,
 * while every other row shows its 1-based number and, from the third row on, a move-up button.
 * bindExtra chooses the state from the adapter position and wires the remove button. Both buttons
 * log a click with the bound panel's data, hand musicPanel to the view model, and show a success
 * toast.
 */
package app.ktv.songs.label

import android.view.View
import android.widget.TextView
import app.common.util.ToastUtils
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.music.stats.KtvLogger
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SongQueueViewHolder(itemView: View, viewModel: KtvAnchorViewModel) : SongItemViewHolder(itemView, viewModel) {
    val numberView = itemView.findViewById<TextView>(R.id.num)
    val singingView = itemView.findViewById<HSImageView>(R.id.singing)
    val removeView = itemView.findViewById<View>(R.id.remove)
    val singHintView = itemView.findViewById<TextView>(R.id.sing_hint)
    val upView = itemView.findViewById<View>(R.id.up)

    override fun bindExtra(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 76571).isSupported) {
            return
        }
        if (position == 0) {
            // Only the row at position 0 sets pageSize to 5; other rows leave whatever value the
            // panel already holds.
            musicPanel.pageSize = 5
            updateState(singing = true, position = position)
        } else {
            updateState(singing = false, position = position)
        }

        // The listener is rebound on every bind, and musicPanel is read when the click happens, so
        // a recycled holder acts on its current panel.
        removeView.setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 76568).isSupported) {
                return@setOnClickListener
            }
            KtvLogger.instance.reportPrivinixOrderButtonClick("delete", viewModel.liveType, viewModel.roomType, musicPanel.fromRequestType, musicPanel.getSongIdsString(), musicPanel.music.mAuthor)
            viewModel.finishSongPanel(musicPanel)
            ToastUtils.showResToast(R.string.garvinia_ktv_remove_success)
        }
    }

    fun updateState(singing: Boolean, position: Int) {
        // The boolean goes into the patch argument array as a byte, 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any>((if (singing) 1 else 0).toByte(), position), this, changeQuickRedirect, false, 76570).isSupported) {
            return
        }
        if (singing) {
            numberView.visibility = View.INVISIBLE
            upView.visibility = View.INVISIBLE

            val controller = Fresco.newDraweeControllerBuilder()
                    .setUri("asset://com.ss.android.ies.live.sdk/garvinia_ktv_singing.webp")
                    .setAutoPlayAnimations(true)
                    .build()
            // The animation is loaded from a bundled asset and starts playing by itself.
            singingView.controller = controller
            singingView.visibility = View.VISIBLE

            singHintView.visibility = View.VISIBLE
        } else {
            // Displayed numbers are 1-based, so position 2 shows "3".
            numberView.text = (position + 1).toString()
            numberView.visibility = View.VISIBLE

            // Clearing the controller stops a recycled holder that was the singing row from
            // keeping its animation.
            singingView.controller = null
            singingView.visibility = View.INVISIBLE

            singHintView.visibility = View.INVISIBLE

            // The first two entries cannot be moved up any further
            if (position > 1) {
                upView.visibility = View.VISIBLE
                upView.setOnClickListener {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 76569).isSupported) {
                        return@setOnClickListener
                    }
                    KtvLogger.instance.reportPrivinixOrderButtonClick("sticky", viewModel.liveType, viewModel.roomType, musicPanel.fromRequestType, musicPanel.getSongIdsString(), musicPanel.music.mAuthor)
                    // The move itself is left to the view model; this holder only reports the
                    // click and confirms it with a toast.
                    viewModel.spillSongPanel(musicPanel)
                    ToastUtils.showResToast(R.string.garvinia_ktv_up_success)
                }
            } else {
                // A hidden button may keep an older listener, but an invisible view receives no
                // taps.
                upView.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
