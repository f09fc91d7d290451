/*
 * Shows a TitleItem's title as a single text row. c inflates the row and fixes its text colour for
 * the light or dark theme. a copies the item's title into that row.
 */
package app.live.notifysetting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.R
import live.title.TitleItem

class TitleDelegate(val lightTheme: Boolean) : u.a.a.c<TitleItem, TitleDelegate.TitleViewHolder>() {

    class TitleViewHolder(itemView: View, lightTheme: Boolean) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.notify_title)

        /**
         * The colour is set once for each holder, and binding only changes the text, so a holder
         * keeps the theme it was created with.
         */
        init {
            titleView.setTextColor(ScreenUtils2.getColor3(
                if (lightTheme) R.color.garvinia_douyin_light_TextTertiary else R.color.garvinia_douyin_dark_TextTertiary
            ))
        }

        fun show(titleItem: TitleItem) {
            titleView.text = titleItem.title
        }
    }

    override fun a(holder: TitleViewHolder, item: TitleItem) {
        holder.show(item)
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        val inflate = inflater.inflate(R.layout.garvinia_notification_setting_title, parent, false)
        return TitleViewHolder(inflate, lightTheme)
    }
}
