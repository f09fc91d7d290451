/*
 * Shows a list of PreviewItem notices in a RecyclerView, each row a NoticeViewHolder that sets its
 * colours and backgrounds once from lightTheme when it is created, then fills in the title, time
 * and cover in bind. c inflates the row layout and a passes each item to the holder's bind, which
 * stores the item so that the row's click listener reads the current one. A click opens the item
 * through the ILiveActionHandler service, then sends a livesdk_live_preview_play event carrying
 * anchorId. Every method first asks PatchProxy with changeQuickRedirect and returns early when the
 * proxy reports the call as supported.
 */
package app.live.dynamic

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.common.util.setLayoutMarginBottom
import app.core.ServiceLocator
import app.dynamic.model.PreviewItem
import app.live.stats.EventTracker
import app.ui.util.DisplayUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.text.SimpleDateFormat

/**
 * anchorId and lightTheme are only passed on to each new holder, and the adapter keeps no state
 * per item.
 */
class NoticeDetailAdapter(val anchorId: Long, val lightTheme: Boolean) : u.a.a.c<PreviewItem, NoticeDetailAdapter.NoticeViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(holder: NoticeViewHolder, item: PreviewItem) {
        if (PatchProxy.proxy(arrayOf(holder, item), this, changeQuickRedirect, false, 57596).isSupported) {
            return
        }

        holder.bind(item)
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): NoticeViewHolder {
        val proxy = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 57595)
        if (proxy.isSupported) {
            // When the proxy handles creation, its result is returned as the holder, so it must be
            // a NoticeViewHolder or the cast throws.
            return proxy.result as NoticeViewHolder
        }

        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while parent
        // only supplies the layout params.
        return NoticeViewHolder(inflater.inflate(R.layout.garvinia_dynamic_item_notice_detail, parent, false), lightTheme, anchorId)
    }

    class NoticeViewHolder(itemView: View, lightTheme: Boolean, val anchorId: Long) : RecyclerView.ViewHolder(itemView) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @SuppressLint("SimpleDateFormat")
            @JvmField
            val DATE_FORMAT = SimpleDateFormat("MM月dd日 HH:mm")
        }

        /**
         * Set in bind and read by the click listener, it stays null until the first bind, so a
         * click before then does nothing.
         */
        var item: PreviewItem? = null
        val mTitleTV: TextView = itemView.findViewById(R.id.tv_title)
        val noticeLayout: View = itemView.findViewById(R.id.rl_notice)
        val coverImage: HSImageView = itemView.findViewById(R.id.iv_cover)
        val videoTitleView: TextView = itemView.findViewById(R.id.tv_video_title)
        val noticeTimeView: TextView = itemView.findViewById(R.id.tv_notice_time)

        /**
         * Theme styling runs once per holder because lightTheme is fixed for the adapter, and bind
         * only changes the content.
         */
        init {
            mTitleTV.setTextColor(ResUtil.getColor(if (lightTheme) R.color.garvinia_douyin_light_TextPrimary else R.color.garvinia_douyin_dark_TextPrimary))
            mTitleTV.paint.isFakeBoldText = true
            noticeLayout.setBackgroundResource(if (lightTheme) R.drawable.garvinia_bg_dynamic_notice_light else R.drawable.garvinia_bg_dynamic_notice)
            videoTitleView.setTextColor(ResUtil.getColor(if (lightTheme) R.color.garvinia_douyin_light_TextSecondary else R.color.garvinia_douyin_dark_TextSecondary))
            noticeTimeView.setTextColor(ResUtil.getColor(if (lightTheme) R.color.garvinia_douyin_light_TextTertiary else R.color.garvinia_douyin_dark_TextTertiary))
            noticeTimeView.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawable(if (lightTheme) R.drawable.garvinia_dynamic_calendar_light else R.drawable.garvinia_dynamic_calendar), null, null, null)
            // The bottom gap is 16dp with LIVE_DYNAMIC_HISTORY_V2 on and 32dp otherwise, which at
            // a density of 3 is 48 or 96 pixels.
            itemView.setLayoutMarginBottom(DisplayUtils.dpToPx(itemView.context, if (LiveSettingKeys.LIVE_DYNAMIC_HISTORY_V2.value) 16f else 32f).toInt())

            itemView.setOnClickListener(object : View.OnClickListener {

                private var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onClick(v: View) {
                    if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 57592).isSupported) {
                        return
                    }

                    // The schema is built from the item's id and handed to ILiveActionHandler, and
                    // if no such service is found the open step is skipped but the event below is
                    // still sent.
                    item?.let {
                        val schema = String.format("snssdk1128://aweme/detail/%d", it.itemId)
                        ServiceLocator.getService(ILiveActionHandler::class.java)?.handle(itemView.context, schema)
                    }

                    item?.let {
                        val tracker = EventTracker.getInstance()
                        // LinkedHashMap keeps the four keys in the order they are put in.
                        val params = LinkedHashMap<String, String>()
                        params["anchor_id"] = anchorId.toString()
                        params["update_time"] = it.releaseTime.toString()
                        params["preview_time"] = it.scheduledTime.toString()
                        params["preview_title"] = it.videoTitle
                        tracker.sendLog("livesdk_live_preview_play", params)
                    }
                }
            })
        }

        /**
         * Fills in content only: scheduledTime is multiplied by 1000 into milliseconds before
         * formatting, so 90 becomes 90000, and the formatted text gets a 开播 suffix.
         */
        fun bind(item: PreviewItem) {
            if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 57594).isSupported) {
                return
            }

            // Stored first so that a click opens this item, even though a recycled holder may have
            // shown another one before.
            this.item = item
            videoTitleView.text = item.videoTitle
            // Hides the title when there is none, so it takes no space in the row.
            videoTitleView.visibility = if (item.videoTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            // previewTime is in seconds
            noticeTimeView.text = String.format("%s开播", DATE_FORMAT.format(item.scheduledTime * 1000))
            // Only the first cover is shown; a null or empty list clears the image the
            // recycled view last showed.
            val cover = item.coverUrls?.firstOrNull()
            if (cover != null) ImageLoader.showUrl(coverImage, cover) else coverImage.setImageDrawable(null)
        }
    }

}
