/*
 * Wraps an AppointmentItemView sized to itemHeight as a RecyclerView holder and forwards bind to
 * that view; the position argument is not read.
 */
package app.live.end

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.model.Appointment
import com.meituan.robust.ChangeQuickRedirect

class AppointmentItemHolder(context: Context, itemHeight: Int) :
    RecyclerView.ViewHolder(AppointmentItemView(context, itemHeight)) {

    fun bind(appointment: Appointment, position: Int) {
        (itemView as AppointmentItemView).bind(appointment)
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
