/*
 * Binds one entry of an anchor's live history timeline to a recycled row. Each entry becomes
 * either a folded summary of several sessions or a single session with its time range, title and
 * up to four video cards. bind stores the entry in currentItem, fills the date and time text, and
 * calls createVideoView once for each non-empty clip list. Click handlers read currentItem when
 * tapped, so they follow the entry bound most recently. Show and click events go to EventTracker,
 * and tapping a folded summary fetches its sessions on an IO thread and delivers them to
 * HistoryRefreshConsumer on the main thread.
 */
package app.live.history

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.dynamic.model.LiveSession
import app.dynamic.model.VideoClip
import app.core.ServiceLocator
import app.dorradex.feed.DynamicListPresenter
import app.live.stats.EventTracker
import app.network.api.NetworkManager
import app.ui.util.TimeFormatter
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.dynamic.DynamicApi
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import live.util2.LiveUtils

/**
 * The date patterns are built without an explicit locale, which this lint suppression covers, so
 * formatting uses the device's default locale and time zone.
 */
@SuppressLint("SimpleDateFormat")
open class HistoryViewHolder(itemView: View, val dynamicAdapterProvider: DynamicListPresenter, val inflater: LayoutInflater, isLightTheme: Boolean, val anchorId: Long) : RecyclerView.ViewHolder(itemView) {

    /**
     * One set of formatters is shared by every holder instead of being created on each bind.
     */
    companion object {
        val monthDayFormat = SimpleDateFormat("MM月dd日")
        val fullDateFormat = SimpleDateFormat("yyyy年MM月dd日")
        val timeFormat = SimpleDateFormat("HH:mm")
    }

    val timelineView: View = itemView.findViewById(R.id.timeline)
    val dotImageView: ImageView = itemView.findViewById(R.id.iv_timeline)
    val dateText: TextView = itemView.findViewById(R.id.tv_date)
    val timeText: TextView = itemView.findViewById(R.id.tv_time)
    open val videosContainer: LinearLayout = itemView.findViewById(R.id.ll_videos)
    val hideText: TextView = itemView.findViewById(R.id.tv_hide)
    val historyTitleText: TextView = itemView.findViewById(R.id.tv_history_title)
    val unfoldText: TextView = itemView.findViewById(R.id.tv_click_unfold)
    val unfoldArrow: ImageView = itemView.findViewById(R.id.iv_click_unfold)
    val itemContainer: RelativeLayout = itemView.findViewById(R.id.dynamic_item_container)
    val foldContainer: LinearLayout = itemView.findViewById(R.id.container_fold)
    val titleContainer: LinearLayout = itemView.findViewById(R.id.title_container)
    val viewCountContainer: LinearLayout = itemView.findViewById(R.id.view_count_container)
    // Item type that is rendered as a folded summary
    val expandedState: Int = 1
    /**
     * Set on each bind and read later by click handlers and event reports; null only before the
     * first bind.
     */
    var currentItem: LiveSession? = null
    var foldEnabled = true

    // Loading dialog shown while the paid-live check runs
    val lazyDialog: Lazy<Dialog> = lazy(LoadingDialogProvider(itemView))

    /**
     * The dialog is built on the first read and then reused by this holder.
     */
    val dialog: Dialog
        get() = lazyDialog.value

    /**
     * Theme-dependent resources are applied once here and bind never changes them, so a holder
     * keeps the theme it was created with.
     */
    init {
        timelineView.setBackgroundResource(if (isLightTheme) R.drawable.garvinia_live_dynamic_timeline_vertical_dash_light else R.drawable.garvinia_live_dynamic_timeline_vertical_dash)
        dotImageView.setImageDrawable(ScreenUtils2.getDrawable2(if (isLightTheme) R.drawable.garvinia_dynamic_timeline_dot_light else R.drawable.garvinia_dynamic_timeline_dot))
        timeText.setTextColor(ScreenUtils2.getColor3(if (isLightTheme) R.color.garvinia_douyin_light_TextTertiary else R.color.garvinia_douyin_dark_TextTertiary))
        dateText.setTextColor(ScreenUtils2.getColor3(if (isLightTheme) R.color.garvinia_douyin_light_TextPrimary else R.color.garvinia_douyin_dark_TextPrimary))
        historyTitleText.setTextColor(ScreenUtils2.getColor3(if (isLightTheme) R.color.garvinia_douyin_light_TextTertiary else R.color.garvinia_douyin_dark_TextTertiary))
        itemContainer.setBackgroundResource(if (isLightTheme) R.drawable.garvinia_new_dynamic_history_item_background_light else R.drawable.garvinia_new_dynamic_history_item_background_dark)
        unfoldText.setTextColor(ScreenUtils2.getColor3(if (isLightTheme) R.color.garvinia_new_dynamic_history_gray_50 else R.color.garvinia_new_dynamic_history_white_50))
        unfoldArrow.setImageDrawable(ScreenUtils2.getDrawable2(if (isLightTheme) R.drawable.garvinia_dynamic_new_arrow_down_light else R.drawable.garvinia_dynamic_new_arrow_down_dark))
    }

    open fun bind(item: LiveSession) {
        currentItem = item
        // Session times are stored in seconds; multiplying by 1000 gives the milliseconds the
        // formatters expect, so 1,700,000,000 becomes 1,700,000,000,000.
        val startTimeMs = item.startTime * 1e3.toLong()
        val endTimeMs = item.endTime * 1e3.toLong()
        // Always written first; for folded items it is replaced below by a summary that includes
        // the session count.
        dateText.setText(formatDateRange(startTimeMs, endTimeMs))
        // Both views are reset on every bind because the row is recycled, and nothing later in
        // this method shows them again.
        hideText.visibility = View.GONE
        viewCountContainer.visibility = View.GONE
        // A type equal to expandedState (1) marks several sessions folded into one row, so only
        // the fold container stays visible.
        if (item.type == expandedState) {
            dateText.setText(formatFoldInfo(item.startTime * 1e3.toLong(), item.endTime * 1e3.toLong(), item.foldCount))
            foldContainer.visibility = View.VISIBLE
            titleContainer.visibility = View.GONE
            videosContainer.visibility = View.GONE
            // A show event is logged each time a folded row is bound; the empty room id means
            // room_id is left out of that log.
            reportCondensedEvent(0, item.foldCount, anchorId, 0, "")
            foldContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    openFoldList(item)
                }
            })
        } else {
            // Writes the start and end clock times into timeText as "HH:mm-HH:mm", for example
            // 20:00-22:30.
            LiveUtils.formatToView(arrayOf(timeFormat.format(item.startTime * 1e3.toLong()), timeFormat.format(item.endTime * 1e3.toLong())), 2, "%s-%s", "java.lang.String.format(format, *args)", timeText)
            historyTitleText.setText(item.title)
            titleContainer.visibility = View.VISIBLE
            foldContainer.visibility = View.GONE
            // Hidden sessions keep their title and times but get no video cards.
            if (item.hidden) {
                videosContainer.visibility = View.GONE
            } else {
                // Cards from the previous binding are removed first; otherwise a recycled row
                // would keep stacking them.
                videosContainer.removeAllViews()
                var hasVideos = false
                // Each of the four lists adds at most one card, built from its first clip and
                // labelled with the list's size. A list that is null, empty or starts with null
                // adds nothing. Cards appear in this order: moments and records, replays,
                // unpublished moments, unpublished replays.
                val herakles = item.momentAndRecordList
                if (herakles != null && !herakles.isEmpty()) {
                    val first = herakles[0]
                    if (first != null) {
                        videosContainer.addView(createVideoView(first, item.momentAndRecordList!!.size))
                        hasVideos = true
                    }
                }
                val herakles2 = item.replayList
                if (herakles2 != null && !herakles2.isEmpty()) {
                    val first = herakles2[0]
                    if (first != null) {
                        videosContainer.addView(createVideoView(first, herakles2.size))
                        hasVideos = true
                    }
                }
                val herakles3 = item.unpublishMomentList
                if (herakles3 != null && !herakles3.isEmpty()) {
                    val first = herakles3[0]
                    if (first != null) {
                        videosContainer.addView(createVideoView(first, herakles3.size))
                        hasVideos = true
                    }
                }
                val herakles4 = item.unpublishReplayList
                if (herakles4 != null && !herakles4.isEmpty()) {
                    val first = herakles4[0]
                    if (first != null) {
                        videosContainer.addView(createVideoView(first, herakles4.size))
                        hasVideos = true
                    }
                }
                // 0 and 8 are the values of View.VISIBLE and View.GONE, so the container collapses
                // when no list added a card.
                videosContainer.visibility = if (hasVideos) 0 else 8
            }
        }
        // The dashed timeline line is hidden on a selected entry and shown on all others.
        timelineView.visibility = if (item.isSelected) View.GONE else View.VISIBLE
    }

    /**
     * Each endpoint drops its year when it falls in the current year, decided separately for each
     * end. A range inside one calendar day collapses to one date. A range that starts last year
     * and ends this year shows the full date first and only month and day second.
     */
    private fun formatDateRange(startTime: Long?, endTime: Long?): String {
        var formattedDate = ""
        // A missing endpoint yields an empty string.
        if (startTime == null || endTime == null) {
            return formattedDate
        }
        val startDate = (if (isThisYear(startTime)) monthDayFormat else fullDateFormat).format(startTime)
        val endDate = (if (isThisYear(endTime)) monthDayFormat else fullDateFormat).format(endTime)
        if (isSameDay(startTime, endTime)) {
            formattedDate = startDate
        } else {
            formattedDate = LiveUtils.formatChecked(arrayOf(startDate, endDate), 2, "%s - %s", "java.lang.String.format(format, *args)")
        }
        return formattedDate
    }

    /**
     * Unlike formatDateRange, the start time alone decides whether the year is shown, and that
     * choice applies to both ends; the separator has no spaces. The count is appended in
     * parentheses, so three folded sessions on one day this year give "MM月dd日 (3场)" with the month
     * and day filled in.
     */
    private fun formatFoldInfo(startTime: Long?, endTime: Long?, foldCount: Long): String {
        var formattedInfo = ""
        if (startTime == null || endTime == null) {
            return formattedInfo
        }
        val datePart = if (isThisYear(startTime)) {
            if (isSameDay(startTime, endTime)) LiveUtils.formatChecked(arrayOf(monthDayFormat.format(startTime)), 1, "%s", "java.lang.String.format(format, *args)")
            else LiveUtils.formatChecked(arrayOf(monthDayFormat.format(startTime), monthDayFormat.format(endTime)), 2, "%s-%s", "java.lang.String.format(format, *args)")
        } else if (isSameDay(startTime, endTime)) {
            LiveUtils.formatChecked(arrayOf(fullDateFormat.format(startTime)), 1, "%s", "java.lang.String.format(format, *args)")
        } else {
            LiveUtils.formatChecked(arrayOf(fullDateFormat.format(startTime), fullDateFormat.format(endTime)), 2, "%s-%s", "java.lang.String.format(format, *args)")
        }
        formattedInfo = LiveUtils.formatChecked(arrayOf<Any?>(datePart, foldCount), 2, "%s (%s场)", "java.lang.String.format(format, *args)")
        return formattedInfo
    }

    /**
     * Compares calendar years in the default time zone against the clock at call time, so the same
     * timestamp switches to the full-date format once the year turns.
     */
    fun isThisYear(timestamp: Long): Boolean {
        val now = System.currentTimeMillis()
        val currentCalendar = Calendar.getInstance()
        val itemCalendar = Calendar.getInstance()
        itemCalendar.setTime(Date(timestamp))
        currentCalendar.setTime(Date(now))
        return itemCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
    }

    /**
     * Both fields must match; day-of-year alone would treat the same date in two different years
     * as one day.
     */
    fun isSameDay(startTime: Long, endTime: Long): Boolean {
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        startCalendar.setTime(Date(startTime))
        endCalendar.setTime(Date(endTime))
        return startCalendar.get(Calendar.DAY_OF_YEAR) == endCalendar.get(Calendar.DAY_OF_YEAR) && startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
    }

    /**
     * Inflates a card without attaching it, so the caller decides where it goes. Clip types 1 and
     * 2 become highlight cards and type 3 a replay card. Any other type gets only its cover, with
     * no label, description, event or click handler.
     */
    open fun createVideoView(videoItem: VideoClip, videoCount: Int): View {
        val videoView = inflater.inflate(R.layout.garvinia_dynamic_history_video_v2, videosContainer, false)
        val typeText = videoView.findViewById<TextView>(R.id.tv_type)
        val coverImage = videoView.findViewById<ImageView>(R.id.iv_video_cover)
        val iconImage = videoView.findViewById<ImageView>(R.id.iv_icon)
        val descText = videoView.findViewById<TextView>(R.id.tv_desc)
        val publishLayer = videoView.findViewById<RelativeLayout>(R.id.layer_publish)
        // Every card shows the published layer and hides the unpublished one, whichever list the
        // clip came from.
        videoView.findViewById<RelativeLayout>(R.id.layer_unpublish).visibility = View.GONE
        publishLayer.visibility = View.VISIBLE
        typeText.paint.setFakeBoldText(true)

        val videoType = videoItem.type
        if (videoType != 1 && videoType != 2) {
            if (videoType == 3) {
                typeText.setText("直播回放")
                // Status 2 marks a locked replay, which gets the lock icon and an empty
                // description in place of the duration.
                iconImage.setImageDrawable(if (videoItem.status == 2) ScreenUtils2.getDrawable2(R.drawable.garvinia_dynamic_video_lock) else ScreenUtils2.getDrawable2(R.drawable.garvinia_dynamic_video_time))
                val duration = videoItem.duration
                // Duration is in seconds and formatted with ":" separators; a zero or negative
                // duration shows "00:00:00".
                descText.setText(if (videoItem.status == 2) "" else if (duration <= 0) "00:00:00" else TimeFormatter.formatSeconds(duration.toInt(), ":"))
                // The room id falls back to 0 when no item is bound.
                reportVideoCardEvent(0, "review", 1, videoCount, anchorId, if (currentItem != null) currentItem!!.roomId else 0L, 0)
                videoView.setOnClickListener(PaidPingClickListener(this, videoCount))
            }
        } else {
            typeText.setText("直播高光")
            // A count above 1 shows the count icon and "N 个视频". A count of exactly 1 keeps the
            // icon and text the layout was inflated with. Counts below 1 pick the lock or an empty
            // icon by status and send no show event.
            if (videoCount >= 1) {
                if (videoCount > 1) {
                    iconImage.setImageDrawable(ScreenUtils2.getDrawable2(R.drawable.garvinia_dynamic_count))
                    LiveUtils.formatToView(arrayOf(videoCount), 1, "%d 个视频", "java.lang.String.format(format, *args)", descText)
                }
                reportVideoCardEvent(0, "highlight", 1, videoCount, anchorId, if (currentItem != null) currentItem!!.roomId else 0L, 0)
            } else if (videoItem.status == 2) {
                iconImage.setImageDrawable(ScreenUtils2.getDrawable2(R.drawable.garvinia_dynamic_video_lock))
                descText.setText("")
            } else {
                iconImage.setImageDrawable(null)
                descText.setText("")
            }
            videoView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (currentItem != null) {
                        // Identity check: if this clip is the first unpublished moment, the link
                        // lists the unpublished moments; otherwise it lists the moments and
                        // records.
                        val gidArray = if (currentItem!!.unpublishMomentList?.firstOrNull() === videoItem) currentItem!!.unpublishMomentList else currentItem!!.momentAndRecordList
                        if (gidArray != null) {
                            // The link opens a detail list at the first clip's item id, with every
                            // id in the chosen list joined through VideoIdMapper into gids.
                            val gid = LiveUtils.formatChecked(
                                arrayOf<Any>(gidArray[0].itemId, gidArray.joinToString(transform = VideoIdMapper)),
                                2, "snssdk1128://aweme/detail_list/%d?gids=%s&label=live_trend_page",
                                "java.lang.String.format(format, *args)")
                            val actionHandler = ServiceLocator.getService(ILiveActionHandler::class.java)
                            // With no handler registered the tap opens nothing, but the click
                            // event below is still sent.
                            actionHandler?.handle(itemView.getContext(), gid)
                        }
                    }
                    reportVideoCardEvent(1, "highlight", 1, videoCount, anchorId, if (currentItem != null) currentItem!!.roomId else 0L, 0)
                }
            })
        }
        // The cover loads for every card type, including ones that got no label.
        ImageLoader.showModel(coverImage, videoItem.cover)
        return videoView
    }

    /**
     * A state of 0 logs a show event and any other value a click. A null roomId is sent as the
     * text "null" because Long?.toString() is used.
     */
    open fun reportVideoCardEvent(state: Int, type: String, isPublished: Int, videoCount: Int, anchorId: Long, roomId: Long?, isAnchor: Int) {
        val eventType = if (state == 0) "livesdk_live_history_videocard_show" else "livesdk_live_history_videocard_click"
        EventTracker.getInstance().sendLog(eventType, linkedMapOf(
            "video_type" to type,
            "is_published" to isPublished.toString(),
            "condensed_video_cnt" to videoCount.toString(),
            "anchor_id" to anchorId.toString(),
            "room_id" to roomId.toString(),
            "is_anchor" to isAnchor.toString(),
        ))
    }

    /**
     * An event of 0 logs a show and any other value a click; room_id is added only when roomId is
     * non-empty.
     */
    open fun reportCondensedEvent(event: Int, count: Long, anchorId: Long, isAnchor: Int, roomId: String) {
        val eventType = if (event == 0) "livesdk_live_history_videocondensed_show" else "livesdk_live_history_videocondensed_click"
        EventTracker.getInstance().sendLog(eventType, linkedMapOf(
            "condensed_event_cnt" to count.toString(),
            "anchor_id" to anchorId.toString(),
            "is_anchor" to isAnchor.toString()
        ).also {
            if (roomId.length > 0) {
                it["room_id"] = roomId
            }
        })
    }

    /**
     * Passes item.foldMaxTime and item.startTime, still in their unconverted seconds, together
     * with anchorId. The request runs on an IO thread. HistoryRefreshConsumer receives the result
     * with this holder and the item on the main thread, and errors go to DefaultErrorLogConsumer.
     */
    private fun openFoldList(item: LiveSession) {
        NetworkManager.getInstance().getService(DynamicApi::class.java)
            .getFoldHistory(item.foldMaxTime, item.startTime, anchorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HistoryRefreshConsumer(this, item), DefaultErrorLogConsumer.instance)
    }
}
