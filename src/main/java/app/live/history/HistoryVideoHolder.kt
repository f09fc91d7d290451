/*
 * Binds one live-session row of a history timeline and builds one card view per video clip of that
 * session. Construction applies theme colors once and wires the hide and unhide confirmation
 * prompts. bind must run before any click matters, because every listener reads currentItem, which
 * bind sets. bind then switches the row between its hidden, expanded-type and folded looks.
 * createVideoView picks a card layout, a click target and an exposure event from the clip's type
 * and status. Confirming a prompt sends a hide or open request through DynamicApi off the main
 * thread and logs a click event.
 */
package app.live.history

import android.content.Intent
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import java.util.Arrays
import live.util2.LiveUtils
import app.common.image.ImageLoader
import app.common.util.NumberFormatter
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.dynamic.model.LiveSession
import app.dynamic.model.VideoClip
import app.dorradex.feed.DynamicListPresenter
import app.live.stats.EventTracker
import app.network.api.NetworkManager
import app.ui.dialog.DialogAction
import app.ui.dialog.CommonAlertDialog
import app.ui.util.TimeFormatter

import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.dynamic.DynamicApi
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * isLightTheme is fixed for the holder's lifetime, so theme colors that never change per item are
 * set once in init. Colors that depend on the bound item are set again in bind.
 */
class HistoryVideoHolder(
    itemView: View,
    dynamicAdapterProvider: DynamicListPresenter,
    inflater: LayoutInflater,
    val isLightTheme: Boolean,
    anchorId: Long
) : HistoryViewHolder(itemView, dynamicAdapterProvider, inflater, isLightTheme, anchorId) {
    /**
     * This hint is shown only for hidden sessions, and tapping it offers to make the session
     * public again.
     */
    val hiddenHintText: TextView = itemView.findViewById(R.id.tv_has_hide)
    /**
     * View-count row, shown only for sessions that are not hidden and not of the expanded type.
     */
    val viewCountContainer2: LinearLayout = itemView.findViewById(R.id.view_count_container)
    /**
     * Hide button, shown for visible sessions and removed again when the session is folded or of
     * the expanded type.
     */
    val hideText2: TextView = itemView.findViewById(R.id.tv_hide)
    val viewText: TextView = itemView.findViewById(R.id.tv_view)
    /**
     * Filled in bind from totalUser, with large counts shortened to one decimal plus a unit
     * suffix.
     */
    val viewCountText: TextView = itemView.findViewById(R.id.tv_view_count)
    /**
     * Parent of the per-clip cards that createVideoView inflates. It is dimmed and made
     * non-clickable when the session is folded.
     */
    val videosContainer2: LinearLayout = itemView.findViewById(R.id.ll_videos)

    /**
     * Only theme-dependent styling and listeners are set here. The listeners read currentItem at
     * click time, so one holder can be recycled across many sessions without being rewired.
     */
    init {
        hiddenHintText.setBackgroundResource(
            if (isLightTheme) R.drawable.garvinia_bg_dynamic_hide_text_light else R.drawable.garvinia_bg_dynamic_hide_text
        )
        hiddenHintText.setTextColor(
            ResUtil.getColor(
                if (isLightTheme) R.color.garvinia_douyin_light_TextTertiary else R.color.garvinia_douyin_dark_TextTertiary
            )
        )
        hideText2.setTextColor(
            ResUtil.getColor(
                if (isLightTheme) R.color.garvinia_new_dynamic_history_gray_34 else R.color.garvinia_new_dynamic_history_white_34
            )
        )
        // timeText, dateText and historyTitleText come from the base holder. dateText's color is
        // overwritten again in bind, depending on whether the session is hidden.
        timeText.setTextColor(
            ResUtil.getColor(
                if (isLightTheme) R.color.garvinia_new_dynamic_history_gray_75 else R.color.garvinia_new_dynamic_history_white_75
            )
        )
        dateText.setTextColor(
            ResUtil.getColor(
                if (isLightTheme) R.color.garvinia_douyin_light_TextPrimary else R.color.garvinia_douyin_dark_TextPrimary
            )
        )
        historyTitleText.setTextColor(
            ResUtil.getColor(
                if (isLightTheme) R.color.garvinia_new_dynamic_history_gray_75 else R.color.garvinia_new_dynamic_history_white_75
            )
        )
        viewText.setTextColor(
            ResUtil.getColor(
                if (isLightTheme) R.color.garvinia_new_dynamic_history_gray_50 else R.color.garvinia_new_dynamic_history_white_50
            )
        )
        viewCountText.setTextColor(
            ResUtil.getColor(
                if (isLightTheme) R.color.garvinia_new_dynamic_history_gray_50 else R.color.garvinia_new_dynamic_history_white_50
            )
        )
        // Tapping hide opens a two-button dialog. The negative action has no listener, so it does
        // nothing beyond what the dialog does by default. Only the positive action sends the hide
        // request.
        hideText2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view6: View) {
                val negativeAction = DialogAction()
                negativeAction.text = "取消"
                val positiveAction = DialogAction()
                positiveAction.text = "确认"
                positiveAction.listener = object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // currentItem is read when the user confirms, not when the dialog opens.
                        // If the holder was rebound in between, the request targets the newly
                        // bound session. With nothing bound, nothing is sent.
                        val item = currentItem
                        if (item != null) {
                            hideVideo(this@HistoryVideoHolder, item)
                        }
                    }
                }
                val context = view6.context
                val builder = CommonAlertDialog.Builder(context)
                // The dialog text comes from a string resource. The button labels are literals.
                builder.content = ResUtil.getString(R.string.garvinia_live_dynamic_hide)
                builder.actions = Arrays.asList(*
                    arrayOf<DialogAction>(
                        negativeAction,
                        positiveAction
                    )
                )
                builder.build()
            }
        })
        // Mirror of the hide prompt for a hidden session: confirming calls openVideo instead of
        // hideVideo, and the dialog uses the unhide message.
        hiddenHintText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view6: View) {
                val negativeAction = DialogAction()
                negativeAction.text = "取消"
                val positiveAction = DialogAction()
                positiveAction.text = "确认"
                positiveAction.listener = object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val item = currentItem
                        if (item != null) {
                            openVideo(this@HistoryVideoHolder, item)
                        }
                    }
                }
                val context = view6.context
                val builder = CommonAlertDialog.Builder(context)
                builder.content = ResUtil.getString(R.string.garvinia_live_dynamic_unhide)
                builder.actions = Arrays.asList(*
                    arrayOf<DialogAction>(
                        negativeAction,
                        positiveAction
                    )
                )
                builder.build()
            }
        })
    }

    /**
     * Hands the base class's abstract videosContainer the ll_videos container from this layout.
     */
    override val videosContainer: LinearLayout get() = videosContainer2

    // Keeps one digit after the decimal point.
    fun formatCount(value: Double, count: Long): String {
        // The value is truncated, not rounded, by cutting the string two characters past the first
        // '.'. Example: 12.3456 becomes "12.3456", the '.' is at index 2, and substring(0, 4)
        // gives "12.3". 12.39 gives "12.3" too.
        val valueString = value.toString()
        var decimalIndex = 0
        val length = valueString.length
        var i = 0
        // Linear scan for the first '.'. decimalIndex stays 0 when no '.' is found.
        while (true) {
            if (i < length) {
                if (valueString[i].toString() == ".") {
                    decimalIndex = i
                    break
                }
                i++
            } else {
                break
            }
        }
        val intendEndIndex = decimalIndex + 2
        return valueString.substring(0, intendEndIndex)
    }

    /**
     * Holders are recycled, so bind first resets alpha and clickability to full before the hidden,
     * expanded-type and folded branches apply their own settings. Otherwise a previous item's
     * dimmed or disabled state would carry over.
     */
    override fun bind(item: LiveSession) {
        super.bind(item)
        // Stored so the dialog and card click listeners act on this session.
        currentItem = item
        dateText.alpha = 1.0f
        titleContainer.alpha = 1.0f
        dotImageView.alpha = 1.0f
        viewCountContainer2.alpha = 1.0f
        videosContainer2.alpha = 1.0f
        hiddenHintText.alpha = 1.0f
        hiddenHintText.isClickable = true
        foldContainer.isClickable = true
        // Hidden sessions collapse to the date, the hint text and a distinct dot icon. Visible
        // sessions show the title, the view count and the hide button.
        if (item!!.hidden) {
            dateText.setTextColor(
                ResUtil.getColor(
                    if (isLightTheme) R.color.garvinia_new_dynamic_history_gray_34 else R.color.garvinia_new_dynamic_history_white_34
                )
            )
            hiddenHintText.visibility = View.VISIBLE
            hideText2.visibility = View.GONE
            viewCountContainer2.visibility = View.GONE
            titleContainer.visibility = View.GONE
            // With no related item ids, the hint carries no count. Otherwise the number of ids is
            // formatted into the template.
            if (item.itemIds.isEmpty()) {
                hiddenHintText.setText("已隐藏当日开播记录 ")
            } else {
                LiveUtils.formatToView(
                    arrayOf<Int>(Integer.valueOf(item.itemIds.size)),
                    1,
                    "已隐藏当日开播记录和%d个相关视频 ",
                    "java.lang.String.format(format, *args)",
                    hiddenHintText
                )
            }
            // A four-character suffix is appended after the hint text. The span covers indices 0
            // to 4, which is the whole suffix, so only the suffix takes the theme's link color.
            val spannableString = SpannableString("设为公开")
            spannableString.setSpan(
                ForegroundColorSpan(
                    ResUtil.getColor(
                        if (isLightTheme) R.color.garvinia_douyin_light_Link else R.color.garvinia_douyin_dark_Link
                    )
                ),
                0,
                4,
                33
            )
            hiddenHintText.append(spannableString)
            // The dot icon also changes with the hidden state, so a recycled holder must always
            // set it in one branch or the other.
            dotImageView.setImageDrawable(
                ResUtil.getDrawable(
                    if (isLightTheme) R.drawable.garvinia_dynamic_new_hide_all_light else R.drawable.garvinia_dynamic_new_hide_all_dark
                )
            )
        } else {
            dateText.setTextColor(
                ResUtil.getColor(
                    if (isLightTheme) R.color.garvinia_douyin_light_TextPrimary else R.color.garvinia_douyin_dark_TextPrimary
                )
            )
            hiddenHintText.visibility = View.GONE
            hideText2.visibility = View.VISIBLE
            titleContainer.visibility = View.VISIBLE
            viewCountContainer2.visibility = View.VISIBLE
            dotImageView.setImageDrawable(
                ResUtil.getDrawable(
                    if (isLightTheme) R.drawable.garvinia_dynamic_timeline_dot_light else R.drawable.garvinia_dynamic_timeline_dot
                )
            )
            // Counts below 10000 are shown as-is. Counts up to 1e8 are shown in units of 10000
            // with a "w" suffix, and larger counts in units of 1e8 with the other suffix.
            // Examples: 9999 gives "9999", 123456 gives 12.3456 and then "12.3w", and 250000000
            // gives 2.5 and then "2.5" plus that suffix.
            val view = viewCountText
            val totalUser = item.totalUser
            val value = totalUser.toDouble()
            view.text = if (value < 10000.0) {
                totalUser.toString()
            } else if (value < 1.0E8) {
                formatCount(value / 10000.0, totalUser) + "w"
            } else if (value >= 1.0E8) {
                formatCount(value / 1.0E8, totalUser) + "亿"
            } else {
                "0"
            }
        }
        // Runs after the hidden branch and overrides it. Sessions whose type equals the base's
        // expandedState never show the hide button, view count or title, whether hidden or not.
        if (item.type == expandedState) {
            hideText2.visibility = View.GONE
            viewCountContainer2.visibility = View.GONE
            titleContainer.visibility = View.GONE
            viewCountContainer2.visibility = View.GONE
        }
        // Folded sessions are drawn at 34% opacity and lose clickability on their video, fold and
        // hint areas. The hide button is removed outright.
        if (item.isFolded) {
            dateText.alpha = 0.34f
            titleContainer.alpha = 0.34f
            viewCountContainer2.alpha = 0.34f
            videosContainer2.alpha = 0.34f
            hiddenHintText.alpha = 0.34f
            hideText2.alpha = 0.34f
            dotImageView.alpha = 0.34f
            foldContainer.alpha = 0.34f
            videosContainer2.isClickable = false
            foldContainer.isClickable = false
            hiddenHintText.isClickable = false
            hideText2.visibility = View.GONE
        } else {
            dateText.alpha = 1.0f
            titleContainer.alpha = 1.0f
            viewCountContainer2.alpha = 1.0f
            videosContainer2.alpha = 1.0f
            hiddenHintText.alpha = 1.0f
            hideText2.alpha = 1.0f
            dotImageView.alpha = 1.0f
            foldContainer.alpha = 1.0f
            videosContainer2.isClickable = true
            foldContainer.isClickable = true
            hiddenHintText.isClickable = true
        }
        // The timeline connector is hidden for the selected session and shown for all others.
        timelineView.visibility = if (item.isSelected) View.GONE else View.VISIBLE
    }

    /**
     * Inflated without attaching to videosContainer2, so the caller adds the view. Clip type 1 or
     * 2 builds a highlight card and type 3 a replay card. Within each, status 0 shows the
     * unpublished layer, 1 the published layer, and 2 a locked published layer. Any other type
     * only gets the cover, the exposure event and the fold check below.
     */
    override fun createVideoView(videoItem: VideoClip, count: Int): View {
        val view =
            inflater.inflate(R.layout.garvinia_dynamic_history_video_v2, videosContainer2, false)
        val typeText = view.findViewById<TextView>(R.id.tv_type)
        val iconImage = view.findViewById<ImageView>(R.id.iv_icon)
        val descText = view.findViewById<TextView>(R.id.tv_desc)
        val typeUnpublishText = view.findViewById<TextView>(R.id.tv_type_unpublish)
        val iconUnpublishImage = view.findViewById<ImageView>(R.id.iv_icon_unpublish)
        val descUnpublishText = view.findViewById<TextView>(R.id.tv_desc_ubpublish)
        val gotoPublishText = view.findViewById<TextView>(R.id.btn_goto_publish)
        val coverImage = view.findViewById<ImageView>(R.id.iv_video_cover)
        val publishLayer = view.findViewById<RelativeLayout>(R.id.layer_publish)
        val unpublishLayer = view.findViewById<RelativeLayout>(R.id.layer_unpublish)
        val videoContainer = view.findViewById<FrameLayout>(R.id.history_video_container)
        when (videoItem.type) {
            1, 2 -> {
                typeText.text = "直播高光"
                when (videoItem.status) {
                    0 -> {
                        publishLayer.visibility = View.GONE
                        unpublishLayer.visibility = View.VISIBLE
                        typeUnpublishText.text = ResUtil.getString(R.string.garvinia_live_dynamic_history_highlight)
                        iconUnpublishImage.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_dynamic_count))
                        // count is passed both for this segment text and to choose the player URL
                        // just below.
                        LiveUtils.formatToView(
                            arrayOf<Int>(count),
                            1,
                            "%d个片段",
                            "java.lang.String.format(format, *args)",
                            descUnpublishText
                        )
                        gotoPublishText.text = ResUtil.getString(R.string.garvinia_live_dynamic_history_goto_publish)
                        // The URL depends on count. Above 1, it opens a multi-clip highlight
                        // player for the room. Exactly 1, it opens a single-clip player for the
                        // room and appends the clip's fragmentId as an encoded index parameter
                        // inside the nested url. At 0 or below, url stays empty.
                        var url = ""
                        if (count > 1) {
                            val sb = LiveUtils.createBuilder("sslocal://webcast_webview?type=fullscreen&status_bar_color=white&hide_nav_bar=1&hide_status_bar=0&url=https%3A%2F%2Fpages.live.example%2Ffalcon%2Fwebcast_douyin%2Fpage%2Fanchor_center_pages%2Fhighlight_player%2Findex.html%3Fenter_from%3Dunpublished%26room_id%3D")
                            // With no bound session, currentItem?.roomId is null and StringBuilder
                            // appends the text "null".
                            sb.append(currentItem?.roomId)
                            url = sb.toString()
                        } else if (count == 1) {
                            val sb2 =
                                LiveUtils.createBuilder("sslocal://webcast_webview?type=fullscreen&status_bar_color=white&hide_nav_bar=1&hide_status_bar=0&url=https%3A%2F%2Fpages.live.example%2Ffalcon%2Fwebcast_douyin%2Fpage%2Fanchor_center_pages%2Fplayer%2Findex.html%3Fenter_from%3Dunpublished%26room_id%3D")
                            sb2.append(currentItem?.roomId)
                            sb2.append("%26index%3D")
                            sb2.append(videoItem.fragmentId)
                            url = sb2.toString()
                        }
                        // url is fixed at build time and captured by the listener. The room id is
                        // read again at click time only for the reported event.
                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // getService may return null here, in which case the URL is
                                // silently not opened but the click is still reported.
                                val handler = ServiceLocator.getService(ILiveActionHandler::class.java)
                                handler?.handle(itemView.context, url)
                                reportVideoCardEvent(
                                    1,
                                    "highlight",
                                    0,
                                    count,
                                    anchorId,
                                    currentItem?.roomId,
                                    1
                                )
                            }
                        })
                    }
                    1 -> {
                        publishLayer.visibility = View.VISIBLE
                        unpublishLayer.visibility = View.GONE
                        // A single published clip shows its formatted play count. Several clips
                        // show how many videos there are instead.
                        if (count == 1) {
                            iconImage.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_dynamic_video_play))
                            descText.text = NumberFormatter.formatCount(videoItem.playNumber)
                        } else {
                            iconImage.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_dynamic_count))
                            LiveUtils.formatToView(
                                arrayOf<Int>(count),
                                1,
                                "%d 个视频",
                                "java.lang.String.format(format, *args)",
                                descText
                            )
                        }
                        // The detail-list URI uses the first item's id as the path and all ids,
                        // joined with the default ", " separator, as gids. Example: ids 11 and 12
                        // give 11 and "11, 12". Indexing [0] requires a non-empty list. A null
                        // list or no bound session skips navigation but still reports the click.
                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                val item = currentItem
                                if (item != null) {
                                    val momentAndRecordList = item.momentAndRecordList
                                    if (momentAndRecordList != null) {
                                        val uri = LiveUtils.formatChecked(
                                            arrayOf<Any>(
                                                momentAndRecordList[0].itemId,
                                                momentAndRecordList.joinToString { it.itemId.toString() }
                                            ),
                                            2,
                                            "snssdk1128://aweme/detail_list/%d?gids=%s&label=live_trend_page",
                                            "java.lang.String.format(format, *args)"
                                        )
                                        val handler =
                                            ServiceLocator.getService(ILiveActionHandler::class.java)
                                        handler?.handle(itemView.context, uri)
                                    }
                                }
                                // Reported with a videoIndex of 1 for every published or locked
                                // card, versus 0 for unpublished ones.
                                reportVideoCardEvent(
                                    1,
                                    "highlight",
                                    1,
                                    count,
                                    anchorId,
                                    currentItem?.roomId,
                                    1
                                )
                            }
                        })
                    }
                    // Locked clips show a lock icon and no description but still open the same
                    // detail list as published ones.
                    2 -> {
                        publishLayer.visibility = View.VISIBLE
                        unpublishLayer.visibility = View.GONE
                        iconImage.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_dynamic_video_lock))
                        descText.text = null
                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                val item = currentItem
                                if (item != null) {
                                    val momentAndRecordList = item.momentAndRecordList
                                    if (momentAndRecordList != null) {
                                        val uri = LiveUtils.formatChecked(
                                            arrayOf<Any>(
                                                momentAndRecordList[0].itemId,
                                                momentAndRecordList.joinToString { it.itemId.toString() }
                                            ),
                                            2,
                                            "snssdk1128://aweme/detail_list/%d?gids=%s&label=live_trend_page",
                                            "java.lang.String.format(format, *args)"
                                        )
                                        val handler =
                                            ServiceLocator.getService(ILiveActionHandler::class.java)
                                        handler?.handle(itemView.context, uri)
                                    }
                                }
                                reportVideoCardEvent(
                                    1,
                                    "highlight",
                                    1,
                                    count,
                                    anchorId,
                                    currentItem?.roomId,
                                    1
                                )
                            }
                        })
                    }
                }
            }
            3 -> {
                typeText.text = "直播回放"
                when (videoItem.status) {
                    0 -> {
                        publishLayer.visibility = View.GONE
                        unpublishLayer.visibility = View.VISIBLE
                        typeUnpublishText.text = ResUtil.getString(R.string.garvinia_live_dynamic_history_record_unpublish)
                        iconUnpublishImage.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_dynamic_video_time))
                        val duration = videoItem.duration
                        // A positive duration is formatted as seconds with ":" separators after
                        // toInt narrowing. Zero or less shows a fixed all-zero time.
                        descUnpublishText.text = if (duration > 0) TimeFormatter.formatSeconds(duration.toInt(), ":") else "00:00:00"
                        gotoPublishText.text = ResUtil.getString(R.string.garvinia_live_dynamic_history_goto_publish_all)
                        // Unpublished replays open the host's publish screen instead of a URL. The
                        // intent carries the room id as a string, the first cover URL or "" when
                        // the cover has none, and the title, duration and fragmentId of this clip.
                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                val intent = Intent()
                                val item = currentItem
                                // item?.roomId.toString() uses Kotlin's nullable toString, so an
                                // unbound holder sends the text "null".
                                intent.putExtra("live_id", item?.roomId.toString())
                                val urls = videoItem.cover.getUrls()
                                var first = ""
                                if (urls.size > 0) {
                                    first = urls[0]
                                }
                                intent.putExtra("video_thum_url", first)
                                intent.putExtra("title", currentItem?.title)
                                intent.putExtra("type", "live")
                                intent.putExtra("duration", videoItem.duration)
                                intent.putExtra("shoot_way", "history_live_replay")
                                intent.putExtra("fragment_id", videoItem.fragmentId)
                                // Unlike the URL handlers, this service result is used without a
                                // null check. The callback object overrides nothing, so only the
                                // interface's defaults apply.
                                ServiceLocator.getService(IHostBusiness::class.java).startLivePublishActivity(
                                    itemView.context,
                                    intent,
                                    object : IHostBusiness.LivePublishCallback {}
                                )
                                reportVideoCardEvent(
                                    1,
                                    "review",
                                    0,
                                    count,
                                    anchorId,
                                    currentItem?.roomId,
                                    1
                                )
                            }
                        })
                    }
                    1 -> {
                        publishLayer.visibility = View.VISIBLE
                        unpublishLayer.visibility = View.GONE
                        iconImage.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_dynamic_video_time))
                        // Inside the status-1 branch, so the duration branch is the one that sets
                        // descText here.
                        if (videoItem.status == 2) {
                            descText.text = null
                        } else {
                            val duration2 = videoItem.duration
                            descText.text = if (duration2 > 0) TimeFormatter.formatSeconds(duration2.toInt(), ":") else "00:00:00"
                        }
                        // Same detail-list navigation as published highlights, but built from
                        // replayList rather than momentAndRecordList.
                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                val item = currentItem
                                if (item != null) {
                                    val records = item.replayList
                                    if (records != null) {
                                        val firstId = records[0].itemId
                                        val gids = records.joinToString { it.itemId.toString() }
                                        val url = LiveUtils.formatChecked(
                                            arrayOf<Any>(firstId, gids),
                                            2,
                                            "snssdk1128://aweme/detail_list/%d?gids=%s&label=live_trend_page",
                                            "java.lang.String.format(format, *args)"
                                        )
                                        val handler =
                                            ServiceLocator.getService(ILiveActionHandler::class.java)
                                        handler?.handle(itemView.context, url)
                                    }
                                }
                                reportVideoCardEvent(
                                    1,
                                    "review",
                                    1,
                                    count,
                                    anchorId,
                                    currentItem?.roomId,
                                    1
                                )
                            }
                        })
                    }
                    2 -> {
                        publishLayer.visibility = View.VISIBLE
                        unpublishLayer.visibility = View.GONE
                        iconImage.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_dynamic_video_lock))
                        descText.text = null
                        view.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                val item = currentItem
                                if (item != null) {
                                    val records = item.replayList
                                    if (records != null) {
                                        val firstId = records[0].itemId
                                        val gids = records.joinToString { it.itemId.toString() }
                                        val url = LiveUtils.formatChecked(
                                            arrayOf<Any>(firstId, gids),
                                            2,
                                            "snssdk1128://aweme/detail_list/%d?gids=%s&label=live_trend_page",
                                            "java.lang.String.format(format, *args)"
                                        )
                                        val handler =
                                            ServiceLocator.getService(ILiveActionHandler::class.java)
                                        handler?.handle(itemView.context, url)
                                    }
                                }
                                reportVideoCardEvent(
                                    1,
                                    "review",
                                    1,
                                    count,
                                    anchorId,
                                    currentItem?.roomId,
                                    1
                                )
                            }
                        })
                    }
                }
            }
        }
        // Exposure event, sent each time a card is built. Types 1 and 2 are reported as "highlight",
        // and every other type as "review". Any status other than 0 is reported as 1.
        val eventName = if (videoItem.type == 1 || videoItem.type == 2) "highlight" else "review"
        var statusCode = if (videoItem.status == 0) 0 else 1
        // Copied to a local so the null check and the roomId read see one value. An unbound holder
        // reports room 0.
        val currentItem = this.currentItem
        reportVideoCardEvent(
            0,
            eventName,
            statusCode,
            count,
            anchorId,
            if (currentItem != null) currentItem.roomId else 0L,
            1
        )
        // setOnClickListener makes a view clickable, so this must come after the listeners above.
        // Otherwise a folded session's cards would become tappable again.
        val foldedItem = this.currentItem
        if (foldedItem != null && foldedItem.isFolded) {
            view.isClickable = false
        }
        // The cover is loaded for every clip type, including types that get no label or listener.
        ImageLoader.showModel(coverImage, videoItem.cover)
        return view
    }

    /**
     * Whatever condenseStatus callers pass, this holder always reports 1. All other arguments pass
     * through unchanged.
     */
    override fun reportCondensedEvent(
        event: Int, anchorId: Long, liveSessionId: Long, condenseStatus: Int, roomId: String
    ) {
        super.reportCondensedEvent(event, anchorId, liveSessionId, 1, roomId)
    }

    /**
     * Same override for video-card events: condenseStatus is forced to 1, so the trailing 1 at
     * each call site above is what is sent anyway.
     */
    override fun reportVideoCardEvent(
        event: Int, type: String, videoIndex: Int, position: Int, anchorId: Long, index: Long?, condenseStatus: Int
    ) {
        super.reportVideoCardEvent(event, type, videoIndex, position, anchorId, index, 1)
    }

    /**
     * The helpers take the holder explicitly instead of using this, and are called from the dialog
     * listeners inside init.
     */
    companion object {
        /**
         * Joins the session's item ids with the default ", " separator and asks DynamicApi to hide
         * them for the room. Work runs on the io scheduler and results arrive on the main thread,
         * with EnableItemConsumer handling success. The click log is sent right away, without
         * waiting for the request to finish, so it is logged whether or not the request succeeds.
         */
        private fun hideVideo(holder: HistoryVideoHolder, item: LiveSession) {
            val idString = item.itemIds.joinToString()
            NetworkManager.getInstance().getService(DynamicApi::class.java)
                .hideVideo(item.roomId, idString, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EnableItemConsumer(holder, item), HistoryErrorLogConsumer.instance)
            // Both helpers log the same event name and differ only in click_type. LinkedHashMap
            // keeps the keys in insertion order.
            val eventTracker = EventTracker.getInstance()
            val map = LinkedHashMap<String, String>()
            map.put("anchor_id", holder.anchorId.toString())
            map.put("room_id", item.roomId.toString())
            map.put("click_type", "hide")
            eventTracker.sendLog("livesdk_anchor_history_video_hide_click", map)
        }

        /**
         * Counterpart of hideVideo: it calls openVideo with the same room and joined ids.
         * DisableItemConsumer handles success, and a different error consumer is used.
         */
        private fun openVideo(holder: HistoryVideoHolder, item: LiveSession) {
            val idString = item.itemIds.joinToString()
            NetworkManager.getInstance().getService(DynamicApi::class.java)
                .openVideo(item.roomId, idString, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DisableItemConsumer(holder, item), AnnouncementErrorLogConsumer.instance)
            val eventTracker = EventTracker.getInstance()
            val map = LinkedHashMap<String, String>()
            map.put("anchor_id", holder.anchorId.toString())
            map.put("room_id", item.roomId.toString())
            // cancel_hide distinguishes this click from the hide click in the shared event.
            map.put("click_type", "cancel_hide")
            eventTracker.sendLog("livesdk_anchor_history_video_hide_click", map)
        }
    }
}
