/*
 * Row holder for a countdown tip: it fills the title from the TipBar template with a formatted
 * duration and remembers the tick it was last bound with.
 */
package app.live.pk.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.R
import app.pk.model.dto.TipBar
import com.meituan.robust.ChangeQuickRedirect
import java.util.Locale

class CountdownViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var startTime: Long = -1
    var info: TipBar? = null
    /**
     * timetick is in seconds and is converted to milliseconds for formatDuration; if info or its
     * template is null, the title is set to null.
     */
    fun bindTitle(timetick: Long) {
        startTime = timetick
        val titleTextView = itemView.findViewById<TextView>(R.id.tvTitle)
        titleTextView.text = info?.infoContentTpl?.replace("{0}", formatDuration(timetick * 1000));
    }

    /**
     * Splits milliseconds into fields, with minutes taken modulo one hour. 3725000 gives
     * "01:02:05" and 125000 gives "02:05"; the hour field appears only when it is nonzero. The
     * fixed locale keeps the digits independent of the device locale.
     */
    fun formatDuration(time: Long): String {
        val hours = time / 3600 / 1000
        val minutes = time % 3600000 / 60000
        val seconds = (time / 1000) % 60
        return if (hours > 0) {
            String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.CHINA, "%02d:%02d", minutes, seconds)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
