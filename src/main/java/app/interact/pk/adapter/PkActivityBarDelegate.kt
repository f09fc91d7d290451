/*
 * Renders a TipBar as the PK activity banner row, backed by a CountdownViewHolder. Creation
 * inflates the banner layout. Binding logs a show event, stores the item on the holder, toggles
 * the action arrow and tip text, and fills the title template with a formatted countdown. It then
 * installs the click listener and, for a positive display index, applies skin colours and a
 * background from live settings. Each override consults PatchProxy first.
 */
package app.interact.pk.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.image.ImageLoader
import app.live.pk.holder.CountdownViewHolder
import app.live.pk.holder.PkEntranceClickListener
import app.live.stats.EventTracker
import app.pk.model.dto.TipBar
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import u.a.a.c

class PkActivityBarDelegate : c<TipBar, CountdownViewHolder>() {
    override fun c(inflater: LayoutInflater, parent: ViewGroup): CountdownViewHolder {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 15358)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as CountdownViewHolder
        }
        return CountdownViewHolder(inflater.inflate(R.layout.garvinia_item_pk_activity_bar, parent, false))
    }

    /**
     * Apart from the patch hook this override does nothing, and the patch result is ignored.
     */
    override fun e(holder: CountdownViewHolder) {
        PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 15357)
    }

    override fun a(holder: CountdownViewHolder, item: TipBar) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15359).isSupported) {
            return
        }
        // patch hook of the holder's own bind step
        if (PatchProxy.proxy(arrayOf<Any>(item), holder, CountdownViewHolder.changeQuickRedirect, false, 15408).isSupported) {
            return
        }
        // Logged on every bind that gets past both patch hooks, so rebinding the same item logs it
        // again.
        EventTracker.getInstance().track("livesdk_pk_entrance_show", null, Room::class.java)
        holder.info = item
        val action = item.action
        // Without an action, both the arrow and the tip are hidden. Otherwise each view is shown
        // only when its own field is non-null, so an action with content but no image shows the
        // tip without the arrow.
        if (action == null) {
            UIUtils.setViewVisibility(holder.itemView.findViewById(R.id.arrow), View.GONE)
            UIUtils.setViewVisibility(holder.itemView.findViewById(R.id.tvTips), View.GONE)
        } else {
            if (action.actionImg == null) {
                UIUtils.setViewVisibility(holder.itemView.findViewById(R.id.arrow), View.GONE)
            } else {
                UIUtils.setViewVisibility(holder.itemView.findViewById(R.id.arrow), View.VISIBLE)
                ImageLoader.showModel(holder.itemView.findViewById(R.id.arrow), action.actionImg)
            }
            if (action.actionContent == null) {
                UIUtils.setViewVisibility(holder.itemView.findViewById(R.id.tvTips), View.GONE)
            } else {
                UIUtils.setViewVisibility(holder.itemView.findViewById(R.id.tvTips), View.VISIBLE)
                holder.itemView.findViewById<TextView>(R.id.tvTips).text = action.actionContent
            }
        }
        // A countdown of zero or less shows the template unchanged. Otherwise {0} is replaced by a
        // formatted duration, taken from holder.startTime when it is positive and from
        // item.countdown otherwise, each multiplied by 1000 first. For example, countdown 90 with
        // startTime 0 formats 90000.
        if (item.countdown <= 0) {
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text =
                item.infoContentTpl
        } else if (holder.startTime > 0) {
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text =
                item.infoContentTpl.replace(
                    "{0}",
                    holder.formatDuration(holder.startTime * 1000))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text =
                item.infoContentTpl.replace(
                    "{0}",
                    holder.formatDuration(item.countdown * 1000))
        }
        holder.itemView.setOnClickListener(PkEntranceClickListener(holder, item))

        // Styling applies only for a positive displayIndex, used as a Long key into the skin
        // package setting. A missing setting or entry leaves the default colours and background.
        if (item.displayIndex > 0) {
            val pkStyle = LiveConfigSettingKeys.LIVE_PK_SKIN_PACKAGE.getValue()?.get(item.displayIndex.toLong())
            val textColor = pkStyle?.panelRandomInfoTextColor
            if (!TextUtils.isEmpty(textColor)) {
                // Color.parseColor throws IllegalArgumentException on an unparsable string, and
                // the exception is swallowed here. If it throws while colouring the tips view, the
                // title keeps its old colour too.
                try {
                    holder.itemView.findViewById<TextView>(R.id.tvTips).setTextColor(Color.parseColor(textColor))
                    holder.itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(Color.parseColor(textColor))
                } catch (e: Exception) {
                    /* do nothing */
                }
            }
            val bannerInfoBg = pkStyle?.panelBannerInfoBg
            if (!TextUtils.isEmpty(bannerInfoBg)) {
                ImageLoader.showUrl(holder.itemView.findViewById(R.id.ivBg), bannerInfoBg)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
