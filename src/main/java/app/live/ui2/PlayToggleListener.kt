/*
 * Toggles playback of the recording on click: from PAUSE it starts playing and moves to PLAYING,
 * from PLAYING it pauses, and in any other state it does nothing.
 */
package app.live.ui2

import android.view.View
import com.bytedance.android.livesdk.widget.RecordView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.util.RecordingHelper

class PlayToggleListener(private val panel: RecordAbilityDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if(PatchProxy.proxy(arrayOf<Any?>(v), this@PlayToggleListener, changeQuickRedirect, false, 87674).isSupported)
            return
        // Because of && short-circuiting, startPlay is called only in PAUSE. If startPlay returns
        // false, the state stays PAUSE and the else branch is skipped because the state is not
        // PLAYING.
        if (panel.recordState == RecordView.RecordState.PAUSE && RecordingHelper.startPlay(
                panel.playerListener
            )
        ) {
            panel.updateRecordState(RecordView.RecordState.PLAYING)
            panel.showPlayingState()
        } else if (panel.recordState == RecordView.RecordState.PLAYING) {
            panel.pausePlayback()
        }
    }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
