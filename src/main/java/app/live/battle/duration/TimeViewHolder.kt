/*
 * Shows one duration as text and switches its color between an unselected and a highlighted state.
 * bind always resets the color to unselected, so setHighlighted must be called after bind, as
 * DurationAdapter does.
 */
package app.live.battle.duration

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * This uses the same RGB as the highlighted color with alpha 0x80, about half opacity.
         */
        private const val COLOR_UNSELECTED = "#80161823"
    }
    private val timeText: TextView = itemView.findViewById(R.id.time_text)
    /**
     * Holds 300 until bind first stores a real value.
     */
    var duration: Int = 5 * 60
    fun bind(duration: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(duration), this, changeQuickRedirect, false, 21743).isSupported) {
            return
        }
        this.duration = duration
        timeText.text = DurationFormatter.formatDuration(duration)
        timeText.setTextColor(Color.parseColor(COLOR_UNSELECTED))
    }
    fun setHighlighted(isHighlighted: Boolean) {
        // The flag is passed to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>((if (isHighlighted) 1 else 0).toByte()), this, changeQuickRedirect, false, 21744).isSupported) {
            return
        }
        timeText.setTextColor(Color.parseColor(if (isHighlighted) "#161823" else COLOR_UNSELECTED))
    }
}
