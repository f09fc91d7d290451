/*
 * Toggles the mute button's selected state and drives everything else from it. Selecting mutes the
 * player, marks the start of a silent period and reports it. Deselecting abandons audio focus,
 * unmutes, reports the silent duration and closes the period. The listener is told the new state
 * in between.
 */
package live.floatwindow

import android.view.View
import app.ui.util.AudioFocusUtils
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FloatMuteListener(@JvmField val holder: FloatView) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 60887).isSupported) {
            return
        }
        val mute = holder.findViewById<View?>(R.id.float_mute)
        // The view is looked up again below, so every later step reads this flipped state.
        mute.setSelected(!mute.isSelected())

        if (mute.isSelected()) {
            holder.player?.setMute(true)
        } else {
            AudioFocusUtils.abandonFocus()
            holder.player?.setMute(false)
        }

        if (holder.listener != null) {
            // The mute state is passed as the visibility flag; FloatWindowController's
            // onFloatVisibility only calls PatchProxy and discards the result.
            holder.listener?.onFloatVisibility(holder.findViewById<View?>(R.id.float_mute).isSelected())
        }

        if (holder.findViewById<View?>(R.id.float_mute).isSelected) {
            if (holder.tracker != null) {
                holder.tracker?.markSilentStart()
            }
            holder.tracker?.reportMiniWindowSilent(holder.containContext, holder.room)
        } else {
            // Reports the silent duration first, then closes the silent period opened by
            // markSilentStart.
            holder.tracker?.reportSilentLiveDuration(holder.containContext, holder.room)

            if (holder.tracker != null) {
                holder.tracker?.reportSilentClose()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
