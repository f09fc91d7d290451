/*
 * Supplies the history section's title row: a bold themed title plus an optional link to more
 * replays. HistoryTitleViewHolder styles both text views and attaches one shared click listener
 * while it is being built. Each bind passes the HistoryTitleItem to setupState, which only decides
 * whether the link is shown. Tapping the link asks the room service's action handler to open a
 * fixed full-screen web page scheme, using the clicked view's context.
 */
package app.live.dynamic

import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ResUtil
import app.core.ServiceLocator
import app.dynamic.model.BaseModel

class HistoryTitleDelegate(
    val isLightTheme: Boolean
) : u.a.a.c<Any, RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The casts come before the dispatch check, so other types throw ClassCastException. After
     * that, binding changes only the link's text and visibility.
     */
    override fun a(holder: RecyclerView.ViewHolder, o: Any) {
        holder as HistoryTitleViewHolder
        o as HistoryTitleItem
        if (PatchProxy.proxy(arrayOf(holder, o), this, changeQuickRedirect, false, 57568).isSupported) {
            return
        }

        holder.setupState(o)
    }

    /**
     * A supported dispatch returns its own holder. Otherwise the title layout is inflated without
     * attaching it, and the theme flag is passed to the holder.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, parent),
            this,
            changeQuickRedirect,
            false,
            57569)
        if (proxy.isSupported) {
            return proxy.result as HistoryTitleViewHolder
        }
        val itemView: View = inflater.inflate(R.layout.garvinia_dynamic_item_history_title, parent, false)
        val holder = HistoryTitleViewHolder(itemView, isLightTheme)

        return holder
    }

    class HistoryTitleViewHolder (itemView: View, isLightTheme: Boolean) : RecyclerView.ViewHolder(itemView) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_title)
        val publishView: TextView = itemView.findViewById<TextView>(R.id.tv_publish)

        init {
            titleView.setTextColor(
                ResUtil.getColor(if(isLightTheme)R.color.garvinia_douyin_light_TextPrimary else R.color.garvinia_douyin_dark_TextPrimary)
            )
            // Fake bold makes the paint draw the title heavier without needing a bold typeface.
            val paint: TextPaint = titleView.paint
            paint.isFakeBoldText = true

            publishView.setTextColor(
                ResUtil.getColor(if (isLightTheme) R.color.garvinia_douyin_light_TextTertiary else R.color.garvinia_douyin_dark_TextTertiary)
            )
            // The arrow drawable goes at the right end of the link text, in the variant that
            // matches the theme. The null arguments leave the other three sides empty.
            publishView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResUtil.getDrawable(if (isLightTheme) R.drawable.garvinia_dynamic_right_arrow_light else R.drawable.garvinia_dynamic_right_arrow), null)
            // Every holder shares the same singleton listener, which keeps no per-row state and
            // reads everything it needs from the clicked view.
            publishView.setOnClickListener (PublishPageClickListener)
        }

        object PublishPageClickListener : View.OnClickListener {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            /**
             * Using v.context rather than a stored context is what lets one listener object serve
             * all rows. The scheme string is fixed and does not depend on the row's data.
             */
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 57566).isSupported) {
                    return
                }
                // 跳转
                ServiceLocator.getService(IRoomService::class.java).actionHandler()
                    .handle(v.context, "sslocal://webcast_webview?url=https://live.example/falcon/page/anchor_center_pages/live_publish/index.html?enter_from=live_trend_page&type=fullscreen&hide_nav_bar=1&hide_status_bar=0&status_bar_color=white&web_bg_color=#ff161823")
            }
        }

        fun setupState(data:HistoryTitleItem){
            if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 57567).isSupported) {
                return
            }
            // Visibility is set in both branches because holders are reused: a row bound with
            // false and later with true must turn the link back on. For example, hasMoreReplay
            // true shows the link with its more-replays label, and false hides it with GONE so it
            // takes no space.
            when(data.hasMoreReplay) {
                true -> {
                    publishView.text = "更多回放"
                    publishView.visibility = View.VISIBLE
                }
                else -> {
                    publishView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * This flag is read only by setupState and is fixed at construction, so showing a different
     * value requires a new item.
     */
    class HistoryTitleItem (hasMoreReplay: Boolean) : BaseModel() {
        val hasMoreReplay = hasMoreReplay
    }

}
