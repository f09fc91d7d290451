/*
 * Renders one live session as a row of a RecyclerView history timeline and handles taps on its
 * video cards. The constructor applies light or dark styling once. bind stores the session, fills
 * the date and time text, and adds at most one highlight card and one replay card built by
 * createVideoView. Click handlers read the bound session when tapped, open a detail list URI
 * through ILiveActionHandler and log a play event. Replay taps go through playReplay, which for
 * paid replays shows a blocking dialog and runs a network check; PaidPlayConsumer or ErrorConsumer
 * handle the result and share the playable flag and dialog with this holder.
 */
package app.live.history.timeline

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import app.dynamic.model.LiveSession
import app.dynamic.model.VideoClip
import app.live.stats.EventTracker
import app.network.api.NetworkManager
import app.ui.util.DialogCreator
import app.ui.util.TimeFormatter
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.dynamic.DynamicApi
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import live.util2.LiveUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The lint suppression covers the shared SimpleDateFormat instances in the companion, which are
 * built without an explicit Locale.
 */
@SuppressLint("SimpleDateFormat")
open class TimelineViewHolder(
    view: View,
    val inflater: LayoutInflater,
    isLight: Boolean,
    val anchorId: Long
) : RecyclerView.ViewHolder(view) {
    private val timelineView: View = itemView.findViewById(R.id.timeline)
    val timelineDot: ImageView = itemView.findViewById(R.id.iv_timeline)
    val dateText: TextView = itemView.findViewById(R.id.tv_date)
    private val timeText: TextView = itemView.findViewById(R.id.tv_time)
    private val videosLayout: LinearLayout = itemView.findViewById(R.id.ll_videos)
    /**
     * Set by bind and read by the click handlers when a tap happens, so a recycled holder always
     * acts on the session it currently shows.
     */
    var liveSession: LiveSession? = null
    /**
     * Cleared by playReplay before a replay check starts and set again by the synchronous branches
     * or by the consumers, so it blocks repeat taps while a check runs.
     */
    var playable: Boolean = true
    /**
     * Created on first access only, so holders that never play a paid replay never build a dialog;
     * it cannot be cancelled, so only the consumers close it.
     */
    val dialog: Dialog? by lazy {
        val dialog = DialogCreator.create(itemView.context)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog
    }

    /**
     * The theme is fixed at construction: isLight picks the light or dark variant for the line,
     * video box, dot and both texts, and bind never changes them.
     */
    init {
        timelineView.setBackgroundResource(
            if (isLight) {
                R.drawable.garvinia_live_dynamic_timeline_vertical_dash_light
            } else {
                R.drawable.garvinia_live_dynamic_timeline_vertical_dash
            }
        )
        videosLayout.setBackgroundResource(
            if (isLight) {
                R.drawable.garvinia_bg_dynamic_video_light
            } else {
                R.drawable.garvinia_bg_dynamic_video
            }
        )
        timelineDot.setImageDrawable(
            if (isLight) {
                ScreenUtils2.getDrawable2(R.drawable.garvinia_dynamic_timeline_dot_light)
            } else {
                ScreenUtils2.getDrawable2(R.drawable.garvinia_dynamic_timeline_dot)
            }
        )
        timeText.setTextColor(
            if (isLight) {
                ScreenUtils2.getColor3(R.color.garvinia_douyin_light_TextTertiary)
            } else {
                ScreenUtils2.getColor3(R.color.garvinia_douyin_dark_TextTertiary)
            }
        )
        dateText.setTextColor(
            if (isLight) {
                ScreenUtils2.getColor3(R.color.garvinia_douyin_light_TextPrimary)
            } else {
                ScreenUtils2.getColor3(R.color.garvinia_douyin_dark_TextPrimary)
            }
        )
    }

    open fun bind(session: LiveSession) {
        this.liveSession = session
        // Session times are in seconds and are multiplied by 1000 to get the milliseconds the
        // formatters expect, e.g. startTime 1 becomes 1000.
        dateText.text = getDateDesc(session.startTime * 1000, session.endTime * 1000)
        // Both times use the shared HH:mm format and are joined by the "%s-%s" pattern into
        // timeText.
        LiveUtils.formatToView(
            arrayOf(
                timeFormat.format(session.startTime * 1000),
                timeFormat.format(session.endTime * 1000)
            ), 2, "%s-%s",
            "java.lang.String.format(format, *args)", timeText
        )
        if (!session.hidden) {
            // The holder is recycled, so cards from the previously bound session are removed
            // before new ones are added.
            videosLayout.removeAllViews()
            var hasData = false
            // Only the first highlight item becomes a card, but the card gets the size of the
            // whole list; e.g. three items give one card with count 3. An empty list or a null
            // first item adds nothing.
            session.momentAndRecordList?.let {
                it.ifEmpty { null }?.let {
                    val video = it[0]
                    video?.let {
                        val count = session.momentAndRecordList!!.size
                        videosLayout.addView(createVideoView(it, count))
                        hasData = true
                    }
                }
            }
            // The replay list is handled the same way, so the box holds at most two cards:
            // highlights first, then replay.
            session.replayList?.let {
                it.ifEmpty { null }?.let {
                    val video = it[0]
                    video?.let {
                        videosLayout.addView(createVideoView(it, session.replayList!!.size))
                        hasData = true
                    }
                }
            }
            // The video box is hidden when neither list produced a card, and always hidden for a
            // hidden session.
            videosLayout.visibility = if (hasData) View.VISIBLE else View.GONE
        } else {
            videosLayout.visibility = View.GONE
        }
        // A selected session hides its vertical timeline line.
        timelineView.visibility = if (session.isSelected) View.GONE else View.VISIBLE
    }

    /**
     * 创建video view
     */
    open fun createVideoView(model: VideoClip, count: Int): View {
        // Inflated with videosLayout as parent for layout params but not attached; bind adds the
        // returned view itself.
        val view: View =
            inflater.inflate(R.layout.garvinia_dynamic_history_video, videosLayout, false)
        val tvType = view.findViewById<TextView>(R.id.tv_type)
        val ivCover = view.findViewById<ImageView>(R.id.iv_video_cover)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc)

        tvType.paint.isFakeBoldText = true
        when (model.type) {
            // Types 1 and 2 both render as a highlight card. With more than one video, a count
            // icon and the count text are shown, e.g. count 3 gives "3 个视频". With one video,
            // status 2 shows the lock icon, and any other status shows no icon; both cases leave
            // the text empty.
            1, 2 -> {
                tvType.text = "直播高光"
                if (count > 1) {
                    ivIcon.setImageDrawable(ScreenUtils2.getDrawable2(R.drawable.garvinia_dynamic_count))
                    LiveUtils.formatToView(arrayOf(count), 1, "%d 个视频",
                        "java.lang.String.format(format, *args)", tvDesc)
                } else {
                    if (model.status == 2) {
                        ivIcon.setImageDrawable(
                            ScreenUtils2.getDrawable2(
                                R.drawable.garvinia_dynamic_video_lock
                            )
                        )
                        tvDesc.text = null
                    } else {
                        ivIcon.setImageDrawable(null)
                        tvDesc.text = null
                    }
                }
                view.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The URI takes the first item's id plus all item ids joined by
                            // joinToString's default ", " separator. If no handler is registered,
                            // nothing opens, but the play event is still logged.
                            liveSession?.momentAndRecordList?.let {
                                val ids = it.joinToString { it.itemId.toString() }
                                val uri = LiveUtils.formatChecked(
                                    arrayOf(
                                        it[0].itemId,
                                        ids
                                    ),
                                    2,
                                    "snssdk1128://aweme/detail_list/%d?gids=%s&label=live_trend_page",
                                    "java.lang.String.format(format, *args)"
                                )
                                ServiceLocator.getService(ILiveActionHandler::class.java)?.handle(itemView.context, uri)
                            }
                            trackVideoPlay("highlights")
                        }
                    }
                )
            }

            // Type 3 is the replay card. Status 2 shows the lock icon with no text; any other
            // status shows the clock icon and the duration in seconds formatted with ":"
            // separators.
            3 -> {
                tvType.text = "直播回放"
                ivIcon.setImageDrawable(
                    if (model.status == 2) {
                        ScreenUtils2.getDrawable2(R.drawable.garvinia_dynamic_video_lock)
                    } else {
                        ScreenUtils2.getDrawable2(
                            R.drawable.garvinia_dynamic_video_time
                        )
                    }
                )
                tvDesc.text =
                    if (model.status != 2) TimeFormatter.formatSeconds(model.duration.toInt(), ":") else null
                view.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The replay opens only through playReplay, so both the URI and the
                            // "review" event happen only once playback is allowed, possibly after
                            // the network check returns.
                            playReplay {
                                liveSession?.replayList?.let {
                                    val ids = it.joinToString { it.itemId.toString() }
                                    val uri = LiveUtils.formatChecked(
                                        arrayOf(
                                            it[0].itemId,
                                            ids
                                        ),
                                        2,
                                        "snssdk1128://aweme/detail_list/%d?gids=%s&label=live_trend_page",
                                        "java.lang.String.format(format, *args)"
                                    )
                                    ServiceLocator.getService(ILiveActionHandler::class.java)?.handle(itemView.context, uri)
                                }
                                trackVideoPlay("review")
                            }
                        }
                    }
                )
            }

            else -> {}
        }
        ImageLoader.showModel(
            ivCover,
            model.cover
        )
        return view
    }

    /**
     * 兼容回放付费
     */
    private fun playReplay(callback: () -> Unit) {
        // ignore clicks while a paid-replay check is still running
        if (!playable) {
            return
        }
        // The paid check looks only at paidLiveType of the first replay item; a missing list or a
        // type of 0 or below plays at once.
        val count = liveSession?.replayList?.size ?: 0
        if (count > 0) {
            val paidType = liveSession?.replayList?.get(0)?.paidLiveType ?: 0
            // Cleared before the branch so that any tap during the check returns early; the
            // consumers set it back when the check ends.
            playable = false
            if (paidType > 0) {
                dialog?.show()
                // The ping runs on the schedulers from RxTransformers and is auto-disposed with
                // itemView; the success and error consumers each restore playable and dismiss the
                // dialog.
                NetworkManager.getInstance().getService(
                    DynamicApi::class.java
                ).paidLivePing(liveSession?.roomId?: 0L, 0, 4, 0L)
                    .compose(RxTransformers.applySchedulers())
                    .`as`(AutoDisposeHelper.bind(itemView))
                    .subscribe(
                        PaidPlayConsumer(this) { callback.invoke() },
                        ErrorConsumer(this)
                    )
            } else {
                callback.invoke()
                playable = true
            }
        } else {
            callback.invoke()
            playable = true
        }
    }

    private fun trackVideoPlay(videoType: String) {
        // Nothing is logged when no session is bound; otherwise the event carries the anchor id,
        // room id and the given video type.
        liveSession?.let {
            EventTracker.getInstance().sendLog(
                "livesdk_live_history_video_play", mutableMapOf<String, String>().apply {
                    put("anchor_id", anchorId.toString())
                    put("room_id", it.roomId.toString())
                    put("video_type", videoType)
                }
            )
        }
    }

    /**
     * Each end is printed without the year when it falls in the current year, and with the year
     * otherwise. If both ends fall on the same calendar day, only the start is returned; otherwise
     * the two are joined with " - ", e.g. a session that runs past midnight shows two dates.
     */
    private fun getDateDesc(start: Long, end: Long?): String {
        if (end == null) {
            return ""
        }
        val startStr = if (isThisYear(start)) shortDateFormat.format(start) else longDateFormat.format(start)
        val endStr = if (isThisYear(end)) shortDateFormat.format(end) else longDateFormat.format(end)
        if (isTheSameDay(start, end)) {
            return startStr
        }
        return LiveUtils.formatChecked(
            arrayOf(
                startStr,
                endStr
            ), 2, "%s - %s",
            "java.lang.String.format(format, *args)"
        )
    }

    /**
     * Both day of year and year must match, so the same day of year in different years counts as a
     * different day.
     */
    private fun isTheSameDay(start: Long, end: Long): Boolean {
        val calendarStart: Calendar = Calendar.getInstance()
        val calendarEnd: Calendar = Calendar.getInstance()
        calendarStart.time = Date(start)
        calendarEnd.time = Date(end)
        return calendarStart.get(Calendar.DAY_OF_YEAR) == calendarEnd.get(Calendar.DAY_OF_YEAR) && calendarStart[Calendar.YEAR] == calendarEnd[Calendar.YEAR]
    }

    /**
     * Compares the year of the timestamp with the year of the current time, both read in the
     * default time zone.
     */
    private fun isThisYear(l: Long): Boolean {
        val aLong = System.currentTimeMillis()
        val calendarStart: Calendar = Calendar.getInstance()
        val calendarEnd: Calendar = Calendar.getInstance()
        calendarStart.time = Date(l)
        calendarEnd.time = Date(aLong)
        return calendarStart[Calendar.YEAR] == calendarEnd[Calendar.YEAR]
    }

    /**
     * The formatters are shared by every holder and are used only from bind.
     */
    companion object {
        val shortDateFormat = SimpleDateFormat("MM 月 dd 日")
        val longDateFormat = SimpleDateFormat("yyyy 年 MM 月 dd 日")
        val timeFormat = SimpleDateFormat("HH:mm")
    }
}
