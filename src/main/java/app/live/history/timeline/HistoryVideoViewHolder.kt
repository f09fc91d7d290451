/*
 * Extends TimelineViewHolder for a past live session with two controls: one hides the session and
 * one makes it public again. A tap on either opens a CommonAlertDialog. Its confirm action goes
 * through the static hideVideo or openVideo helper to a private method, which sends the DynamicApi
 * request on the io scheduler, receives the result on the main thread and logs the click. The
 * success consumers flip LiveSession.hidden and pass the session to the presenter's updateHistory;
 * the error consumers show a toast. bind picks the hidden or visible look from that flag.
 */
package app.live.history.timeline

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.util.NumberFormatter
import app.common.util.ResUtil
import app.dynamic.model.LiveSession
import app.dynamic.model.VideoClip
import app.live.stats.EventTracker
import app.dorradex.feed.DynamicListPresenter
import app.network.api.NetworkManager
import app.ui.dialog.DialogAction
import app.ui.dialog.CommonAlertDialog
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.dynamic.DynamicApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HistoryVideoViewHolder(itemView: View,
                             val dynamicAdapterProvider: DynamicListPresenter,
                             inflater: LayoutInflater,
                             val lightTheme: Boolean,
                             anchorId: Long) : TimelineViewHolder(itemView, inflater, lightTheme, anchorId) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry points that take the holder explicitly; the dialog's confirm listeners call
         * them, and they forward to the private instance methods.
         */
        @JvmStatic
        fun hideVideo(holder: HistoryVideoViewHolder, item: LiveSession) {
            if (PatchProxy.proxy(arrayOf(holder, item), null, changeQuickRedirect, true, 57608).isSupported) {
                return
            }

            holder.hideVideo(item)
        }

        @JvmStatic
        fun openVideo(holder: HistoryVideoViewHolder, item: LiveSession) {
            if (PatchProxy.proxy(arrayOf(holder, item), null, changeQuickRedirect, true, 57606).isSupported) {
                return
            }

            holder.openVideo(item)
        }
    }

    /**
     * bind shows this label only for hidden sessions and shows hideView only for visible ones.
     */
    val hasHideView: TextView = itemView.findViewById(R.id.tv_has_hide)
    val hideView: TextView = itemView.findViewById(R.id.tv_hide)

    init {
        hasHideView.setBackgroundResource(if (lightTheme) R.drawable.garvinia_bg_dynamic_hide_text_light else R.drawable.garvinia_bg_dynamic_hide_text)
        hasHideView.setTextColor(ResUtil.getColor(if (lightTheme) R.color.garvinia_douyin_light_TextTertiary else R.color.garvinia_douyin_dark_TextTertiary))
        hideView.setTextColor(ResUtil.getColor(if (lightTheme) R.color.garvinia_douyin_light_Link else R.color.garvinia_douyin_dark_Link))

        // A new confirmation dialog is built on each tap; the cancel action gets no listener of
        // its own.
        hideView.setOnClickListener(object : View.OnClickListener {

            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 57598).isSupported) {
                    return
                }

                val cancel = DialogAction().apply { text = "取消" }
                val confirm = DialogAction().apply {
                    text = "确认"
                    listener = object : View.OnClickListener {

                        private var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun onClick(v: View) {
                            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 57597).isSupported) {
                                return
                            }

                            // Reads liveSession when confirm is pressed, not when the dialog
                            // opened; if it is null, no request is sent.
                            liveSession?.let { hideVideo(this@HistoryVideoViewHolder, it) }
                        }
                    }
                }

                CommonAlertDialog.Builder(v.context).apply {
                    content = ResUtil.getString(R.string.garvinia_live_dynamic_hide)
                    actions = listOf(cancel, confirm)
                }.build()

            }
        })

        // Mirrors the hide flow: a tap on the hidden label asks for confirmation, then makes the
        // session public again through openVideo.
        hasHideView.setOnClickListener(object : View.OnClickListener {

            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 57600).isSupported) {
                    return
                }

                val cancel = DialogAction().apply { text = "取消" }
                val confirm = DialogAction().apply {
                    text = "确认"
                    listener = object : View.OnClickListener {

                        private var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun onClick(v: View) {
                            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 57599).isSupported) {
                                return
                            }

                            liveSession?.let { openVideo(this@HistoryVideoViewHolder, it) }
                        }
                    }
                }

                CommonAlertDialog.Builder(v.context).apply {
                    content = ResUtil.getString(R.string.garvinia_live_dynamic_unhide)
                    actions = listOf(cancel, confirm)
                }.build()
            }
        })
    }

    /**
     * super.bind fills the shared timeline views first, and this override then switches between
     * two states; each branch sets the date colour, both labels' visibility and the timeline icon,
     * so a recycled row keeps nothing from its last session.
     */
    override fun bind(item: LiveSession) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 57609).isSupported) {
            return
        }

        super.bind(item)

        if (item.hidden) {
            dateText.setTextColor(ResUtil.getColor(if (lightTheme) R.color.garvinia_douyin_light_TextTertiary else R.color.garvinia_douyin_dark_TextTertiary))

            hasHideView.visibility = View.VISIBLE
            hideView.visibility = View.GONE

            // Example: a hidden session with 3 itemIds gets a label that also counts 3 related
            // videos; with no itemIds it names only that day's live record.
            if (item.itemIds.isEmpty()) {
                hasHideView.text = "已隐藏当日开播记录 "
            } else {
                hasHideView.text = String.format("已隐藏当日开播记录和%d个相关视频 ", item.itemIds.size)
            }

            // The label text ends in a space, and this phrase is appended in the link colour; the
            // click listener sits on the whole hasHideView, not on the phrase alone.
            val diffText = SpannableString("设为公开")
            diffText.setSpan(ForegroundColorSpan(ResUtil.getColor(if (lightTheme) R.color.garvinia_douyin_light_Link else R.color.garvinia_douyin_dark_Link)), 0, diffText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            hasHideView.append(diffText)

            // Hidden sessions show a lock icon on the timeline; visible ones show the plain dot.
            timelineDot.setImageDrawable(ResUtil.getDrawable(if (lightTheme) R.drawable.garvinia_dynamic_timeline_lock_light else R.drawable.garvinia_dynamic_timeline_lock))
        } else {
            dateText.setTextColor(ResUtil.getColor(if (lightTheme) R.color.garvinia_douyin_light_TextPrimary else R.color.garvinia_douyin_dark_TextPrimary))

            hasHideView.visibility = View.GONE
            hideView.visibility = View.VISIBLE

            timelineDot.setImageDrawable(ResUtil.getDrawable(if (lightTheme) R.drawable.garvinia_dynamic_timeline_dot_light else R.drawable.garvinia_dynamic_timeline_dot))
        }
    }

    /**
     * Adds the play icon and count only to clips of type 1 or 2 at position 1 whose status is not
     * 2; every other clip keeps the base view. Example: type 2, position 1, status 0 shows the
     * formatted playNumber; type 1 at position 0 returns the base view unchanged.
     */
    override fun createVideoView(videoItem: VideoClip, position: Int): View {
        val proxy = PatchProxy.proxy(arrayOf(videoItem, position), this, changeQuickRedirect, false, 57607)
        if (proxy.isSupported) {
            return proxy.result as View
        }

        val result = super.createVideoView(videoItem, position)

        val iconView = result.findViewById<ImageView>(R.id.iv_icon)
        val descView = result.findViewById<TextView>(R.id.tv_desc)

        when (videoItem.type) {
            1,
            2 -> {
                if (position != 1 || videoItem.status == 2) {
                    return result
                }

                iconView.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_dynamic_video_play))
                descView.text = NumberFormatter.formatCount(videoItem.playNumber)
            }
        }

        return result
    }

    private fun hideVideo(item: LiveSession) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 57605).isSupported) {
            return
        }

        // itemIds are joined with joinToString's default comma-and-space separator, so [11, 12]
        // becomes "11, 12". The last argument is false in both calls. The consumers run on the
        // main thread, so they can touch the adapter.
        NetworkManager.getInstance().getService(DynamicApi::class.java)
                .hideVideo(item.roomId, item.itemIds.joinToString(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HideVideoSuccessConsumer(this, item), HideVideoErrorConsumer)

        // Sent right after subscribing, before the request completes, so the tap is logged even if
        // the request fails.
        EventTracker.getInstance().sendLog("livesdk_anchor_history_video_hide_click", mutableMapOf(
                "anchor_id" to anchorId.toString(),
                "room_id" to item.roomId.toString(),
                "click_type" to "hide"
        ))
    }

    private fun openVideo(item: LiveSession) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 57610).isSupported) {
            return
        }

        NetworkManager.getInstance().getService(DynamicApi::class.java)
                .openVideo(item.roomId, item.itemIds.joinToString(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OpenVideoSuccessConsumer(this, item), OpenVideoErrorConsumer)

        // Uses the same event name as hideVideo; only click_type, cancel_hide here, tells the two
        // apart.
        EventTracker.getInstance().sendLog("livesdk_anchor_history_video_hide_click", mutableMapOf(
                "anchor_id" to anchorId.toString(),
                "room_id" to item.roomId.toString(),
                "click_type" to "cancel_hide"
        ))
    }

}
