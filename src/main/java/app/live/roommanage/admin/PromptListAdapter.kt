/*
 * Binds prompt entries into list rows, showing each prompt's send time as a local time of day and
 * its content, with the currently showing prompt highlighted and marked. Rows are inflated from a
 * layout into a PromptViewHolder, which binding then fills from a PromptItem.
 */
package app.live.roommanage.admin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.util.ScreenUtils2
import app.common.util.TimeUtils2
import app.common.util.visibleOrGone
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Calendar

class PromptListAdapter : u.a.a.c<PromptItem, PromptViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(holder: PromptViewHolder, item: PromptItem) {
        // When a patch redirect handles the call, binding is skipped entirely.
        if (PatchProxy.proxy(arrayOf<Any?>(holder, item), this, changeQuickRedirect, false, 41232)
                .isSupported
        ) {
            return
        }
        val colorRes = if (item.isShowing) {
            ScreenUtils2.getColor3(R.color.garvinia_white_90)
        } else {
            ScreenUtils2.getColor3(R.color.garvinia_white_50)
        }
        holder.sendTimeView.setTextColor(colorRes)
        holder.contentView.setTextColor(colorRes)
        // createTime is in seconds; in ms, plus the zone offset at that instant, modulo one day,
        // it gives ms since local midnight, e.g. 3600 s at +8 h gives 32,400,000.
        holder.sendTimeView.text =
                TimeUtils2.formatHms(((item.prompt.createTime * 1000L + Calendar.getInstance().timeZone.getOffset(item.prompt.createTime * 1000L)) % 86_400_000L).toInt())
        holder.showingView.visibleOrGone(item.isShowing)
        holder.contentView.text = item.prompt.content
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): PromptViewHolder {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            41231
        )
        // A patched result replaces the inflated holder.
        return if (result.isSupported) {
            result.result as PromptViewHolder
        } else {
            // The row is not attached to the parent here.
            val itemView = inflater.inflate(R.layout.garvinia_item_prompt_msg, parent, false)
            PromptViewHolder(itemView)
        }
    }
}
