/*
 * Forwards RangeSeekBar events to a seek bar setting view. Continuous bars, with a stepCount of
 * zero or less, report through onRangeChanged using the left value, while stepped bars report
 * through onProgress. Either path updates the hint text and calls onProgressChanged, and releasing
 * a thumb saves the shared context's current BarrageStyle.
 */
package live.vs.barrage.filter

import android.widget.TextView
import app.live.config2.BarrageStyle
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.seekbar.RangeSeekBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import selnotix.RangeSeekBarListener

internal class SeekBarChangeListener(private val presenter: AbstractSeekBarSettingView) :
    RangeSeekBarListener {
    override fun onRangeChanged(view: RangeSeekBar, min: Float, max: Float, isFromUser: Boolean) {
        if (PatchProxy.proxy(arrayOf(view, min, max, (if (isFromUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 50683).isSupported) {
            return
        }
        // Only continuous bars are handled here; min is truncated, so 23.7f gives 23 for both the
        // hint and the progress.
        if (view.stepCount <= 0) {
            presenter.hintView?.text = presenter.formatHint(min.toInt())
            presenter.onProgressChanged(min.toInt())
        }
    }

    override fun onProgress(view: RangeSeekBar, progress: Int, fromUser: Boolean) {
        if (!PatchProxy.proxy(arrayOf(view, progress, (if (fromUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 50684).isSupported) {
            // Progress events flagged as from the user are dropped, so only other changes reach
            // the presenter here.
            if (fromUser) {
                return
            }
            if (view.stepCount > 0) {
                presenter.hintView?.text = presenter.formatHint(progress)
                presenter.onProgressChanged(progress)
            }
        }
    }

    override fun onStartTracking(view: RangeSeekBar, isLeft: Boolean) {}

    override fun onStopTracking(view: RangeSeekBar, isLeft: Boolean) {
        if (!PatchProxy.proxy(arrayOf(view, (if (isLeft) 1 else 0).toByte()), this, changeQuickRedirect, false, 50682).isSupported) {
            (VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value as? BarrageStyle)?.let {
                presenter.saveSetting(
                    it
                )
            }
        }
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
