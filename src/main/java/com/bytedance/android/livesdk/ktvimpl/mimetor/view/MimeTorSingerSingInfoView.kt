/*
 * Holds the singer's sing-info area: it inflates its layout and gives the cut-song and go-adjust
 * buttons debounced click handlers, which receive this view (and, for cutting, the context). Its
 * fields keep the current panel, playback progress and listeners; MimeTorSceneSingView writes
 * progress and both listeners.
 */
package com.bytedance.android.livesdk.ktvimpl.mimetor.view

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.ktv.friendscene.CutSongClickListener
import app.ktv.friendscene.GoAdjustClickListener
import app.ui.util.debounceClick
import app.live.message.AccompanimentSong

class MimeTorSingerSingInfoView(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Null until setInfo stores a panel.
     */
    @JvmField
    var musicPanel: AccompanimentSong? = null
    /**
     * Starts at -1. MimeTorSceneSingView's lyric listener writes each progress value here, and
     * setInfo resets it.
     */
    @JvmField
    var progress = -1L
    var passThroughFeedbackDismissListener: DialogInterface.OnDismissListener? = null
    var onItemClickListener: SingerItemClickListener? = null

    init {
        inflate(context, R.layout.garvinia_view_friend_ktv_scene_singer_sing_info, this)
        findViewById<View>(R.id.friend_ktv_scene_cut_song).setOnClickListener(
                debounceClick(onClick = CutSongClickListener(this, context))
        )
        findViewById<View>(R.id.friend_ktv_scene_go_adjust).setOnClickListener(
                debounceClick(onClick = GoAdjustClickListener(this))
        )
    }

    fun setInfo(panel: AccompanimentSong) {
        if (PatchProxy.proxy(arrayOf<Any?>(panel), this, changeQuickRedirect, false, 75273).isSupported) {
            return
        }
        // Progress is left at 0 for the new panel when setInfo returns.
        val progress = 0L
        this.progress = -1L
        this.progress = progress
        musicPanel = panel
    }

    /**
     * Callbacks for adjust clicks and song clicks; onSongClick receives the panel together with a
     * canCut flag.
     */
    interface SingerItemClickListener {
        fun onAdjustClick()
        fun onSongClick(panel: AccompanimentSong, canCut: Boolean)

    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
