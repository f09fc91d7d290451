/*
 * Provides the singing top bar with an exit text, a selected-list button with its count text, and
 * a lyrics toggle. Init sets the count text to "0", wires the exit text and starts disabled;
 * setControlsEnabled attaches or removes this view as click listener on the list and lyrics
 * buttons. onClick logs through KtvLogger, then either flips a button's selected state and passes
 * the new state to viewModel, switches to the selected-songs tab, or opens a quit dialog whose
 * confirm listener dispatches event 7. Every findViewById uses !!, so the layout must contain each
 * referenced id or a NullPointerException is thrown.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v1.view

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.music.stats.KtvLogger
import app.ktv.songs.label.SongTab
import app.live.ui2.CommonDialog
import app.common.util.ToastUtils

class PriviNixSingTopView(context: Context, set: AttributeSet?) : FrameLayout(context, set, 0), View.OnClickListener {

    var viewModel: KtvAnchorViewModel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_sing_top_view, this)
        // No other code shown here writes this count text.
        findViewById<TextView>(R.id.selected_list_num)!!.setText("0")
        findViewById<TextView>(R.id.ktv_sing_dialog_exit)!!.setOnClickListener(this)
        setControlsEnabled(false)
    }

    /**
     * Disabling removes listeners instead of calling setEnabled, so clicks on these buttons never
     * reach onClick.
     */
    fun setControlsEnabled(enabled: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (enabled) 1.toByte() else 0.toByte()), this, changeQuickRedirect,
                false, 76387).isSupported) {
            return
        }
        findViewById<ImageView>(R.id.selected_list_btn)!!.alpha = (if (enabled) 1.0f else 0.34f)
        findViewById<TextView>(R.id.selected_list_num)!!.alpha = (if (enabled) 1.0f else 0.34f)
        findViewById<ImageView>(R.id.selected_list_btn)!!.setOnClickListener(if (enabled) this else null)
        findViewById<ImageView>(R.id.lyrics_show_btn)!!.setAlpha(if (enabled) 1.0f else 0.34f)
        // Selected state comes from toastLive, defaulting to true when viewModel or its value is
        // null; during init viewModel is still null, so the button starts selected.
        findViewById<ImageView>(R.id.lyrics_show_btn)!!.setSelected(viewModel?.toastLive?.value ?: true)
        findViewById<ImageView>(R.id.lyrics_show_btn)!!.setOnClickListener(if (enabled) this else null)
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 76386).isSupported) {
            return
        }
        // A null view returns before the queue is read or anything is logged.
        if (view == null) {
            return
        }
        // The song being sung is the head of the selected queue.
        val nowSong = viewModel?.selectedQueueLive?.value?.firstOrNull()
        val liveType: String = viewModel?.liveType ?: "video_live"
        val roomType: String = viewModel?.roomType ?: "normal"
        val fromRequestType: String = nowSong?.fromRequestType ?: ""
        val songIdsString: String = nowSong?.getSongIdsString() ?: ""
        val author: String = nowSong?.songDetail?.author ?: ""
        when (view.id) {
            R.id.ktv_sing_dialog_exit -> {
                KtvLogger.reportExitClick(liveType, roomType)
                val dialog = CommonDialog.Builder(view.context, 4)
                // Not cancelable, so back or an outside tap does not close the dialog; only its
                // two buttons do.
                dialog.params.cancelable = false
                dialog.setMessage(R.string.garvinia_ktv_quit_msg)
                    .setButton(0, R.string.garvinia_cancel, CancelQuitListener)
                    .setButton(1, R.string.garvinia_confirm, ConfirmQuitListener(liveType, roomType, this, view))
                    .show()
            }
            R.id.lyrics_show_btn -> {
                // The log and toast use the state before the flip, and viewModel gets the state
                // after it: a selected button logs "lyric_close", shows the hide toast, becomes
                // unselected and calls showLyricsView(false).
                KtvLogger.reportAnchorPrivinixButtonClickWithDefaults(if (view.isSelected)
                    "lyric_close" else
                    "lyric_open", liveType, roomType, fromRequestType = fromRequestType, songIdsString = songIdsString, author = author)
                ToastUtils.showResToast(if (view.isSelected)
                    R.string.garvinia_ktv_hide_lyrics_view else
                    R.string.garvinia_ktv_show_lyrics_view)
                view.setSelected(!view.isSelected)
                viewModel?.showLyricsView(view.isSelected)
            }
            R.id.score_show_btn -> {
                KtvLogger.reportPrivinixScoreClick(if (view.isSelected)
                    "close" else
                    "open", liveType, roomType)
                ToastUtils.showResToast(if (view.isSelected)
                    R.string.garvinia_ktv_score_hide else
                    R.string.garvinia_ktv_score_open)
                view.setSelected(!view.isSelected)
                // As with lyrics, setAutoEnableMic receives the flipped state.
                viewModel?.setAutoEnableMic(view.isSelected)
            }
            R.id.selected_list_btn -> {
                KtvLogger.reportAnchorPrivinixButtonClickWithDefaults("order", liveType, roomType, fromRequestType = fromRequestType, songIdsString = songIdsString, author = author)
                // The flag is set before event 1, then the selected tab is opened.
                viewModel?.singEnabled = true
                viewModel?.dispatchPlayerEvent(1)
                viewModel?.switchTab(SongTab.TAB_SELECTED, true)
            }
        }
    }

    /**
     * Keeps the top view and reads its viewModel at click time, so a viewModel assigned after the
     * dialog opened is still used.
     */
    private class ConfirmQuitListener(private val liveType: String,
                                      private val roomType: String,
                                      private val topView: PriviNixSingTopView,
                                      private val view: View) :
            DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, i: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(di, i), this, changeQuickRedirect, false, 76378).isSupported) {
                return
            }
            KtvLogger.reportExitPopClick(liveType, roomType)
            // The dialog is dismissed before event 7 is dispatched.
            di.dismiss()
            this.topView.viewModel?.dispatchPlayerEvent(7)
        }

        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Declared as an object because it holds no state; its only action is dismissing the dialog.
     */
    private object CancelQuitListener : DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface, i: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(di, i), this,
                    changeQuickRedirect, false, 76379).isSupported) {
                return
            }
            di.dismiss()
        }

        /**
         * Robust patch hook read by PatchProxy.proxy in onClick above.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    companion object{
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
