/*
 * Binds a RecyclerView list of cached video episodes, taking every row type, count and row datum
 * from CacheDataContext, which the adapter registers itself with and asks to load when it is
 * created. A full bind routes each row by item type. The header shows the selected definition, a
 * season title shows its group name, and a cache row is bound by its task progress state into a
 * finished layout, the in-progress layout from bindDownloadingItem, or the state-5 layout that
 * also sends a show event. A partial bind with a payload only refreshes the progress bar and two
 * texts of a cache row. offlineMode selects the host layout, colours and backgrounds, and a cancel
 * tap either resets the entry through the data context or first asks for confirmation, which is
 * remembered in a setting.
 */
package app.vs.cache.download

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.error.ErrorReporter
import app.prefs.LiveSettingKeys2
import app.ui.dialog.DialogAction
import app.ui.dialog.CommonAlertDialog
import app.video.download.DownloadEvents
import app.live.sdk.room.vs.video.download.list.CacheDataContext
import app.cache.TaskEntry
import app.cache.TaskProgress
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.cache.ui.customui.CacheProgressBar
import com.bytedance.android.livesdk.chatroom.vs.cache.ui.customui.SwipeMenuLayout
import com.bytedance.common.utility.Logger
import com.facebook.drawee.backends.pipeline.Fresco
import java.util.HashMap

/**
 * 缓存列表的适配器
 */
class CacheListAdapter(val dataContext: CacheDataContext) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The type comes from the data context, and onBindViewHolder asks for it again, so the two
     * always agree. onCreateViewHolder maps 0, 1 and 2 to header, cache item and footer, and any
     * other value to a season title.
     */
    override fun getItemViewType(position: Int): Int {
        return dataContext.getItemType(position)
    }

    /**
     * The adapter is stored in the data context before loadData runs, so anything loadData does
     * through dataContext.adapter already reaches this instance. Swapping the two lines would run
     * the first load before this adapter is registered.
     */
    init {
        dataContext.adapter = this
        dataContext.loadData()
    }

    /**
     * 下载中、等待中状态下展示的文字颜色
     */
    fun subContentColor(): Int {
        // The result is a colour resource id, not a colour, so callers resolve it through
        // resources.getColor. offlineMode selects the host palette here, as it does in errorColor
        // and coverBackground.
        return if (dataContext.offlineMode) R.color.garvinia_vs_cache_host_sub_content_color else R.color.garvinia_vs_cache_50_white
    }

    /**
     * 缓存失败、暂停等状态下展示的文字颜色
     */
    fun errorColor(): Int {
        // Used for the pause text (states 2 and 7, and state 6 with error code 32) and for the
        // error text of state 6 with other codes.
        return if (dataContext.offlineMode) {
            R.color.garvinia_vs_cache_host_download_detail_error_color
        } else {
            R.color.garvinia_vs_cache_download_detail_error_color
        }
    }

    /**
     * The playing frame takes priority over the mode: forPlayingState true gives the framed
     * background even in offline mode, while false gives the host or normal cover background
     * depending on offlineMode.
     */
    fun coverBackground(forPlayingState: Boolean): Int {
        return when {
            forPlayingState -> R.drawable.garvinia_bg_vs_cache_cover_with_frame
            dataContext.offlineMode -> R.drawable.garvinia_bg_vs_cache_host_cover_bg
            else -> R.drawable.garvinia_bg_vs_cache_cover_bg
        }
    }

    /**
     * showDataList also backs every position lookup in the bind methods, so it must only change
     * together with a matching notify call on this adapter.
     */
    override fun getItemCount(): Int {
        return dataContext.showDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 0: 清晰度头部；1: 缓存条目；2: 底部（无需绑定）；3: 季标题
        when (dataContext.getItemType(position)) {
            // Type 2 has no branch here, so footers are never bound after inflation.
            0 -> bindHeaderViewHolder(holder as HeaderHolder)
            1 -> bindDownloadItemHolder(holder as CacheItemHolder, position)
            3 -> bindSeasonTitleHolder(holder as SeasonTitleHolder, position)
        }
    }

    /**
     * 局部刷新回调
     * 把`vs_cache_progress`/`vs_cache_progress_ratio`/`vs_cache_progress_detail`这三个`View`上面的内容刷新为最新的进度、下载速度。
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any non-empty payload on a cache row takes the light path. A payload on another holder
        // type, or an empty payload list, falls back to the full bind.
        if (payloads.isNotEmpty() && holder is CacheItemHolder) {
            doRefreshItemProgress(holder, position)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * 刷新下载进度
     */
    private fun doRefreshItemProgress(holder: CacheItemHolder, position: Int) {
        // Rows without a downloadItem are skipped. The bar range and value come from the task's
        // total and downloaded sizes, for example range 100f and value 40f. The speed text comes
        // from the row's own progress field, info.progress.progress, not from the task.
        val info = dataContext.showDataList[position]
        val item = info.downloadItem ?: return
        val progress = item.task.progress
        val progressView = holder.contentView.findViewById<CacheProgressBar?>(R.id.vs_cache_progress)
        // stop() matches doSetupDownloading, whereas the waiting, error and paused setups call
        // start() on the bar.
        progressView?.stop()
        progressView?.setProgressRange(progress.totalSize.toFloat())
        progressView?.setCurrentProgress(progress.downloadSize.toFloat())
        val progressRatioView = holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_ratio)
        progressRatioView?.text = VideoCacheUtil.formatSizeWithPrefix(progress.downloadSize, progress.totalSize)
        val progressSizeView = holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_detail)
        progressSizeView?.text = VideoCacheUtil.formatSpeed(info.progress.progress)
    }

    /**
     * Only type 1 depends on offlineMode, choosing the host item layout or the normal one. The
     * same flag goes to CacheItemHolder so that its bar colours match the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            0 -> {
                val header = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_vs_cache_item_header, parent, false)
                HeaderHolder(header)
            }

            1 -> {
                val item = if (dataContext.offlineMode) {
                    LayoutInflater.from(parent.context).inflate(R.layout.garvinia_vs_cache_item_for_host, parent, false)
                } else {
                    LayoutInflater.from(parent.context).inflate(R.layout.garvinia_vs_cache_item, parent, false)
                }
                CacheItemHolder(item, dataContext.offlineMode)
            }

            2 -> {
                val footer = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_vs_cache_item_footer, parent, false)
                FooterHolder(footer)
            }

            else -> {
                val seasonTitle = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_vs_cache_season_title_item, parent, false)
                SeasonTitleHolder(seasonTitle)
            }
        }
        // Inflating with attachToRoot false normally leaves the view without a parent here. If it
        // has one, the holder class, parent class and view type are logged and reported. Any
        // exception in this diagnostic is only printed, so the holder is still returned.
        try {
            if (viewHolder.itemView.parent != null) {
                val sb = StringBuffer("onCreateViewHolder getParent() != null crash hook,")
                sb.append(" holder ").append(viewHolder::class.java.name).append(" parent ").append(parent.javaClass.name).append(" viewType ").append(viewType)
                Logger.w("findViewHolderCrash", sb.toString())
                ErrorReporter.report(sb.toString())
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return viewHolder
    }

    private fun bindSeasonTitleHolder(holder: SeasonTitleHolder, position: Int) {
        // The row's groupName becomes the season title text.
        val info = dataContext.showDataList[position]
        val titleView = holder.contentView.findViewById<TextView>(R.id.vs_cache_season_title)
        titleView.text = info.groupName
    }

    private fun bindHeaderViewHolder(holder: HeaderHolder) {
        val clarityView = holder.contentView.findViewById<TextView>(R.id.vs_cache_definition)
        // A null selectedDefinition leaves the text null, which shows as empty. A new
        // ClarityClickListener, given this adapter, is attached on every bind.
        clarityView.text = dataContext.selectedDefinition?.text
        holder.contentView.setOnClickListener(ClarityClickListener(this))
    }

    private fun bindDownloadItemHolder(holder: CacheItemHolder, position: Int) {
        val info = dataContext.showDataList[position]
        // Rows without a downloadItem return before any view is touched.
        val downloadItem = info.downloadItem ?: return
        val task = downloadItem.task
        // The row click listener captures the position at bind time.
        holder.contentView.findViewById<ConstraintLayout?>(R.id.vs_cache_real_container)?.setOnClickListener(EpisodeActionListener(this, position))

        //封面
        val coverView = holder.contentView.findViewById<HSImageView?>(R.id.vs_cache_cover)
        ImageLoader.showUrl(coverView, downloadItem.task.coverUrl)

        // Example: a seasonName of "S1" becomes "S1 | ", so the title line reads "S1 | " followed
        // by the task title. A null or empty seasonName passes through unchanged, and orEmpty
        // below turns null into an empty prefix.
        val seriesName = downloadItem.task?.seasonName.let { if (it.isNullOrEmpty()) it else "$it | " }
        val stageName = downloadItem.task.title

        //当前选集的标题
        holder.contentView.findViewById<TextView?>(R.id.vs_cache_info_title)?.text = seriesName.orEmpty() + stageName

        // The qualified name selects the top-level DeleteClickListener of this package, which
        // takes the adapter, the entry and the position. It is not the inner DeleteClickListener
        // used by bindDownloadingItem.
        holder.contentView.findViewById<TextView?>(R.id.vs_cache_delete)?.setOnClickListener(app.vs.cache.download.DeleteClickListener(this, downloadItem, position))

        val itemView = holder.contentView.findViewById<SwipeMenuLayout?>(R.id.vs_cache_item_container)
        // A new SwipeShowListener carrying this adapter and this row's entry is set on every bind.
        itemView?.setShowListener(SwipeShowListener(this, downloadItem))

        // Clickability is reset before the state branch. Only the states routed to
        // bindDownloadingItem make the operation icon clickable again, so rows in states 0 and 5
        // bind with a non-clickable icon.
        holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.isClickable = false

        // Unlisted states change nothing beyond the cover, title and listeners set above.
        when (task.progress.state) {
            0 -> {
                holder.contentView.findViewById<Group?>(R.id.vs_caching_group)?.visibility = View.GONE//把下载中/等待的界面搞掉
                holder.contentView.findViewById<Group?>(R.id.vs_cache_group)?.visibility = View.VISIBLE//展示缓存完成的界面
                // The task's episodeId is compared with dataContext.seasonId, and a seasonId of 0
                // never counts. For example, episodeId 0 with seasonId 0 still hides the state
                // container.
                if (task.episodeId == dataContext.seasonId && dataContext.seasonId != 0L) {//属于当前选集
                    showPlayingState(holder)
                } else {
                    holder.contentView.findViewById<RelativeLayout?>(R.id.vs_cache_state_container)?.visibility = View.GONE
                }
                // The tag is INVISIBLE, so it keeps its space. The history text and phone image
                // are cleared so that a recycled row from state 5 shows neither.
                holder.contentView.findViewById<TextView?>(R.id.vs_cache_text_tag)?.visibility = View.INVISIBLE
                holder.contentView.findViewById<TextView?>(R.id.vs_history)?.text = null
                holder.contentView.findViewById<ImageView?>(R.id.vs_history_phone)?.setImageResource(0)
                holder.contentView.findViewById<TextView?>(R.id.vs_cache_size)?.text = VideoCacheUtil.formatSize(task.progress.totalSize)
                // The operation icon shows the download drawable at full opacity, undoing the 0.5
                // alpha that state 5 sets.
                holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.visibility = View.VISIBLE
                holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.alpha = 1f
                holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.setImageResource(R.drawable.garvinia_ic_vs_cache_download)

                // Only offline mode allows a two-line title here.
                if (dataContext.offlineMode) {
                    holder.contentView.findViewById<TextView?>(R.id.vs_cache_info_title)?.maxLines = 2
                }
            }
            // These states share the in-progress layout. info.progress carries the speed text
            // shown for state 1.
            1, 2, 3, 6, 7 -> bindDownloadingItem(holder, downloadItem, info.progress, position)
            // 下载完成
            5 -> {
                // A show event is sent every time a finished row is bound, including rebinds after
                // scrolling. enter_from_merge and enter_method depend on offlineMode.
                val params = HashMap<String, String>()
                params["enter_from_merge"] = if (dataContext.offlineMode) "personal_homepage" else "vs_player_detail"
                params["enter_method"] = if (dataContext.offlineMode) "my_download_list" else "download_list"
                params["is_vs"] = "1"
                // vs_watch_record is added only when hasPercent accepts the watch progress and the
                // duration.
                if (VideoCacheUtil.hasPercent(downloadItem.watchProgress, task.videoDuration.toLong())) {
                    params["vs_watch_record"] = VideoCacheUtil.calcPercent(downloadItem.watchProgress, task.videoDuration.toLong()).toString()
                }
                params["vs_episode_type"] = "formal"
                params["vs_episode_stage"] = "record"
                // A null videoId or seasonId is sent as an empty string. episodeId is sent as its
                // decimal text.
                params["video_id"] = task.videoId ?: ""
                params["vs_episode_id"] = task.episodeId.toString()
                params["vs_season_id"] = task.seasonId ?: ""
                params["vs_download_status"] = "download_done"
                DownloadEvents.sendEventGlobal("show", params)

                holder.contentView.findViewById<Group?>(R.id.vs_caching_group)?.visibility = View.GONE//把下载中/等待的界面搞掉
                holder.contentView.findViewById<Group?>(R.id.vs_cache_group)?.visibility = View.VISIBLE//展示缓存完成的界面
                // Unlike state 0, the playing state is shown only outside offline mode. Otherwise
                // both the state icon and its container are hidden.
                if (task.episodeId == dataContext.seasonId && dataContext.seasonId != 0L && !dataContext.offlineMode) {
                    showPlayingState(holder)
                } else {
                    holder.contentView.findViewById<ImageView?>(R.id.vs_cache_state_iv)?.visibility = View.GONE
                    holder.contentView.findViewById<RelativeLayout?>(R.id.vs_cache_state_container)?.visibility = View.GONE
                }

                // The tag becomes VISIBLE only for finished rows. Every other branch sets it
                // INVISIBLE.
                holder.contentView.findViewById<TextView?>(R.id.vs_cache_text_tag)?.visibility = View.VISIBLE
                holder.contentView.findViewById<TextView?>(R.id.vs_cache_size)?.text = VideoCacheUtil.formatSize(task.progress.totalSize)
                // Without a usable percentage, the history text and phone image are cleared. With
                // one, the phone image matches the mode and the text is garvinia_vs_cache_watch
                // formatted with the percent; for example, calcPercent returning 35 inserts "35%".
                // Both branches show the play drawable at half opacity.
                if (!VideoCacheUtil.hasPercent(downloadItem.watchProgress, task.videoDuration.toLong())) {
                    holder.contentView.findViewById<TextView?>(R.id.vs_history)?.text = null
                    holder.contentView.findViewById<ImageView?>(R.id.vs_history_phone)?.setImageDrawable(null)
                    holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.visibility = View.VISIBLE
                    holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.alpha = 0.5f
                    holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.setImageResource(R.drawable.garvinia_ic_vs_cache_play)
                } else {
                    holder.contentView.findViewById<ImageView?>(R.id.vs_history_phone)?.visibility = View.VISIBLE
                    holder.contentView.findViewById<ImageView?>(R.id.vs_history_phone)?.setImageResource(if (dataContext.offlineMode) R.drawable.garvinia_ic_vs_host_cache_phone else R.drawable.garvinia_ic_vs_cache_phone)
                    val percent = VideoCacheUtil.calcPercent(downloadItem.watchProgress, task.videoDuration.toLong())
                    holder.contentView.findViewById<TextView?>(R.id.vs_history)?.text = String.format(holder.contentView.resources.getString(R.string.garvinia_vs_cache_watch), "$percent%")
                    holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.visibility = View.VISIBLE
                    holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.alpha = 0.5f
                    holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.setImageResource(R.drawable.garvinia_ic_vs_cache_play)
                }

                if (dataContext.offlineMode) {
                    holder.contentView.findViewById<TextView?>(R.id.vs_cache_info_title)?.maxLines = 2
                }
            }
        }
    }

    /**
     * enter_from_merge and enter_method are fixed here whatever offlineMode is. The state is
     * converted by DownloadEvents.statusToString, and a null definition is sent as an empty
     * string. process becomes the event name, for example vs_download_episode_delete_click from
     * the inner delete listener.
     */
    internal fun logDeleteEvent(process: String, taskEntry: TaskEntry) {
        val params = hashMapOf("enter_from_merge" to "personal_homepage", "enter_method" to "my_download_list")
        params["is_vs"] = "1"
        if (VideoCacheUtil.hasPercent(taskEntry.watchProgress, taskEntry.task.videoDuration.toLong())) {
            params["vs_watch_record"] = VideoCacheUtil.calcPercent(taskEntry.watchProgress, taskEntry.task.videoDuration.toLong()).toString()
        }
        params["vs_download_status"] = DownloadEvents.statusToString(taskEntry.task.progress.state)
        params["vs_downloadlist_episode_id"] = taskEntry.task.episodeId.toString()
        params["vs_downloadlist_screen_clarity"] = taskEntry.task.definition ?: ""
        DownloadEvents.sendEventGlobal(process, params)
    }

    /**
     * Called for states 1, 2, 3, 6 and 7. It first swaps the group visibilities, turns the
     * operation icon into a cancel button, hides the tag and forces a one-line title, then picks
     * the bar setup, state icon and detail text by state.
     */
    fun bindDownloadingItem(holder: CacheItemHolder, downloadingItem: TaskEntry, progressInfo: CacheDataContext.Progress, position: Int) {
        holder.contentView.findViewById<Group?>(R.id.vs_cache_group)?.visibility = View.GONE//把下载/等待完成显示的界面搞掉
        holder.contentView.findViewById<Group?>(R.id.vs_caching_group)?.visibility = View.VISIBLE//展示下载中/等待的界面
        holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.alpha = 1f
        holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.isClickable = true
        holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.setImageResource(R.drawable.garvinia_ic_vs_cache_cancel)
        // This is the inner DeleteClickListener. It logs the click, then either asks for the
        // one-time confirmation or resets the item at this position directly.
        holder.contentView.findViewById<ImageView?>(R.id.vs_cache_op_ic)?.setOnClickListener(DeleteClickListener(downloadingItem, position))
        holder.contentView.findViewById<TextView?>(R.id.vs_cache_text_tag)?.visibility = View.INVISIBLE
        holder.contentView.findViewById<TextView?>(R.id.vs_cache_info_title)?.setLines(1)//该状态下标题强制放在单行

        val progress = downloadingItem.task.progress
        // Same rule as the full bind: the episode must equal seasonId, and a seasonId of 0 means
        // no current episode.
        val isPlaying = (downloadingItem.task.episodeId == dataContext.seasonId && dataContext.seasonId != 0L)
        when (progress.state) {
            1 -> {
                //【下载中】状态
                doSetupDownloading(holder, progress)
                showStateIcon(holder, R.drawable.garvinia_ic_vs_cache_downloading, isPlaying)
                // Downloading and waiting rows use the sub-content colour for their detail text.
                // Paused and error rows use errorColor.
                holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_detail)?.setTextColor(holder.contentView.resources.getColor(subContentColor()))
                holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_detail)?.text = VideoCacheUtil.formatSpeed(progressInfo.progress)
            }
            2 -> bindPausedItem(holder, progress, isPlaying)
            3 -> {
                //【等待中】状态
                doSetupWaiting(holder, progress)
                showStateIcon(holder, R.drawable.garvinia_ic_vs_cache_loading, isPlaying)
                holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_detail)?.setTextColor(holder.contentView.context.resources.getColor(subContentColor()))
                holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_detail)?.text = holder.contentView.context.resources.getText(R.string.garvinia_vs_cache_waitting)
            }
            6 -> {
                // 错误码为32时按暂停状态展示
                if (progress.errorCode == 32) {
                    // The error code is checked before any error setup, so code 32 produces
                    // exactly the paused row.
                    bindPausedItem(holder, progress, isPlaying)
                } else {
                    // Any other error code gets the error bar setup, the error icon and the error
                    // text.
                    doSetupError(holder, progress)
                    showStateIcon(holder, R.drawable.garvinia_ic_vs_cache_error, isPlaying)
                    holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_detail)?.setTextColor(holder.contentView.context.resources.getColor(errorColor()))
                    holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_detail)?.text = holder.contentView.context.getText(R.string.garvinia_vs_cache_error)
                }
            }
            // State 7 is rendered exactly like state 2.
            7 -> bindPausedItem(holder, progress, isPlaying)
        }
    }

    /**
     * doSetupWaiting and doSetupError run the same steps, and doSetupDownloading differs only by
     * calling stop() instead of start(). Each sets the bar range to totalSize, its value to
     * downloadSize, and the ratio text from both sizes.
     */
    private fun doSetupWaiting(holder: CacheItemHolder, progress: TaskProgress) {
        val progressView = holder.contentView.findViewById<CacheProgressBar?>(R.id.vs_cache_progress)
        progressView?.visibility = View.VISIBLE
        progressView?.start()
        progressView?.setProgressRange(progress.totalSize.toFloat())
        progressView?.setCurrentProgress(progress.downloadSize.toFloat())
        holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_ratio)?.text = VideoCacheUtil.formatSizeWithPrefix(progress.downloadSize, progress.totalSize)
    }

    private fun doSetupDownloading(holder: CacheItemHolder, progress: TaskProgress) {
        val progressView = holder.contentView.findViewById<CacheProgressBar?>(R.id.vs_cache_progress)
        progressView?.visibility = View.VISIBLE
        progressView?.stop()
        progressView?.setProgressRange(progress.totalSize.toFloat())
        progressView?.setCurrentProgress(progress.downloadSize.toFloat())
        holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_ratio)?.text = VideoCacheUtil.formatSizeWithPrefix(progress.downloadSize, progress.totalSize)
    }

    private fun doSetupError(holder: CacheItemHolder, progress: TaskProgress) {
        val progressView = holder.contentView.findViewById<CacheProgressBar?>(R.id.vs_cache_progress)
        progressView?.visibility = View.VISIBLE
        progressView?.start()
        progressView?.setProgressRange(progress.totalSize.toFloat())
        progressView?.setCurrentProgress(progress.downloadSize.toFloat())
        holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_ratio)?.text = VideoCacheUtil.formatSizeWithPrefix(progress.downloadSize, progress.totalSize)
    }

    /**
     * Serves states 2 and 7, and state 6 with error code 32. It repeats the waiting bar setup,
     * then adds the pause icon and the stop text in the error colour.
     */
    fun bindPausedItem(holder: CacheItemHolder, progress: TaskProgress, isPlaying: Boolean) {
        val progressView = holder.contentView.findViewById<CacheProgressBar?>(R.id.vs_cache_progress)
        progressView?.visibility = View.VISIBLE
        progressView?.start()
        progressView?.setProgressRange(progress.totalSize.toFloat())
        progressView?.setCurrentProgress(progress.downloadSize.toFloat())
        holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_ratio)?.text = VideoCacheUtil.formatSizeWithPrefix(progress.downloadSize, progress.totalSize)
        showStateIcon(holder, R.drawable.garvinia_ic_vs_cache_pause, isPlaying)
        holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_detail)?.setTextColor(holder.contentView.context.resources.getColor(errorColor()))
        holder.contentView.findViewById<TextView?>(R.id.vs_cache_progress_detail)?.text = holder.contentView.context.getText(R.string.garvinia_vs_cache_stop)
    }

    /**
     * @param holder
     * @param resId 显示的`icon`图标
     * @param isPlaying 是否正在播放，关系到是否需要背景展示那个`vs_playing.webp`
     */
    fun showStateIcon(holder: CacheItemHolder, resId: Int, isPlaying: Boolean) {
        // The container background comes from coverBackground(isPlaying), so a playing row gets
        // the framed background in either mode. The icon is drawn at 0.9 alpha. The animated view
        // is shown and given a new controller only when isPlaying, and is hidden otherwise.
        holder.contentView.findViewById<RelativeLayout?>(R.id.vs_cache_state_container)?.visibility = View.VISIBLE
        holder.contentView.findViewById<RelativeLayout?>(R.id.vs_cache_state_container)?.setBackgroundResource(coverBackground(isPlaying))
        holder.contentView.findViewById<ImageView?>(R.id.vs_cache_state_iv)?.visibility = View.VISIBLE
        holder.contentView.findViewById<ImageView?>(R.id.vs_cache_state_iv)?.setImageResource(resId)
        holder.contentView.findViewById<ImageView?>(R.id.vs_cache_state_iv)?.alpha = 0.9f
        if (isPlaying) {
            loadPlayingAnimation(holder)
            holder.contentView.findViewById<HSImageView?>(R.id.vs_cache_play_state_iv)?.visibility = View.VISIBLE
        } else {
            holder.contentView.findViewById<HSImageView?>(R.id.vs_cache_play_state_iv)?.visibility = View.GONE
        }
    }

    /**
     * 只展示正在播放的动画，不展示状态`icon`
     */
    fun showPlayingState(holder: CacheItemHolder) {
        // Used by states 0 and 5. The state icon is hidden, but the container stays visible with
        // the framed background behind the animation.
        holder.contentView.findViewById<RelativeLayout?>(R.id.vs_cache_state_container)?.visibility = View.VISIBLE
        holder.contentView.findViewById<ImageView?>(R.id.vs_cache_state_iv)?.visibility = View.GONE
        holder.contentView.findViewById<RelativeLayout?>(R.id.vs_cache_state_container)?.setBackgroundResource(coverBackground(true))
        holder.contentView.findViewById<HSImageView?>(R.id.vs_cache_play_state_iv)?.visibility = View.VISIBLE
        loadPlayingAnimation(holder)
    }

    /**
     * 加载正在播放的动态`webp`动画
     */
    fun loadPlayingAnimation(holder: CacheItemHolder) {
        // A new controller for the bundled animated asset is built and attached on every call.
        // setAutoPlayAnimations(true) makes it play once loaded, without a separate start call.
        val controller = Fresco.newDraweeControllerBuilder().setUri("asset://com.ss.android.ies.live.sdk/garvinia_vs_playing.webp").setAutoPlayAnimations(true).build()
        holder.contentView.findViewById<HSImageView?>(R.id.vs_cache_play_state_iv)?.controller = controller
    }

    class CacheItemHolder(val contentView: View, isHostMode: Boolean) : RecyclerView.ViewHolder(contentView) {
        init {
            // The bar colours and the 3 dp corner radius, converted to pixels, are set once per
            // holder from the mode at creation. Binding never changes them afterwards.
            contentView.findViewById<CacheProgressBar?>(R.id.vs_cache_progress)?.setBarBgColor(contentView.context.resources.getColor(if (isHostMode) R.color.garvinia_vs_cache_host_progress_bar_bg else R.color.garvinia_vs_cache_progress_bar_bg))
            contentView.findViewById<CacheProgressBar?>(R.id.vs_cache_progress)?.setBarStartColor(contentView.context.resources.getColor(if (isHostMode) R.color.garvinia_vs_cache_host_progress_bar_start_bg else R.color.garvinia_vs_cache_progress_bar_start_bg))
            contentView.findViewById<CacheProgressBar?>(R.id.vs_cache_progress)?.setBarStopColor(contentView.context.resources.getColor(if (isHostMode) R.color.garvinia_vs_cache_host_progress_bar_stop_bg else R.color.garvinia_vs_cache_progress_bar_stop_bg))
            contentView.findViewById<CacheProgressBar?>(R.id.vs_cache_progress)?.setBarRadius(ScreenUtils2.dpToPx(3f))
            // vs_caching_group is looked up as non-null and used at once, so both item layouts
            // must contain it, while vs_cache_group may be absent. Setting the referenced ids here
            // makes each group's visibility toggle in the bind methods show or hide exactly its
            // three views.
            val downloadingGroup = contentView.findViewById<Group>(R.id.vs_caching_group)
            val downloadingIds = intArrayOf(R.id.vs_cache_progress, R.id.vs_cache_progress_detail, R.id.vs_cache_progress_ratio)
            downloadingGroup.referencedIds = downloadingIds
            val downloadedGroup = contentView.findViewById<Group?>(R.id.vs_cache_group)
            val downloadedIds = intArrayOf(R.id.vs_cache_size, R.id.vs_history, R.id.vs_history_phone)
            downloadedGroup?.referencedIds = downloadedIds
        }
    }

    class SeasonTitleHolder(val contentView: View) : RecyclerView.ViewHolder(contentView)

    /**
     * 放在`0`位置的用来展示清晰度的头部
     */
    class HeaderHolder(val contentView: View) : RecyclerView.ViewHolder(contentView)

    /**
     * 放在最后面的`FooterHolder`
     */
    class FooterHolder(val contentView: View) : RecyclerView.ViewHolder(contentView)

    /**
     * An inner class, so it reaches dataContext and logDeleteEvent. The position is captured when
     * the row is bound and is later handed to resetItem.
     */
    inner class DeleteClickListener(
            private val taskEntry: TaskEntry,
            private val position: Int) : View.OnClickListener {

        override fun onClick(v: View?) {
            logDeleteEvent("vs_download_episode_delete_click", taskEntry)
            // After one confirmed cancel the setting stays true, so later taps reset the item at
            // once with no dialog.
            if (!LiveSettingKeys2.VS_CACHE_CANCEL_TASK_HAS_CONFIRMED.get()) {
                showConfirmDialog()
            } else {
                dataContext.resetItem(position)
            }
        }

        inner class ConfirmClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                // The flag is stored before resetItem runs, so this first confirmation is
                // remembered as well.
                LiveSettingKeys2.VS_CACHE_CANCEL_TASK_HAS_CONFIRMED.set(true)
                dataContext.resetItem(position)
            }
        }

        private fun showConfirmDialog() {
            // Without a context no dialog appears and nothing is reset, although the click event
            // has already been logged.
            val context = dataContext.context ?: return
            val actions = ArrayList<DialogAction>()
            // The cancel action has no listener attached, so choosing it never resets the item.
            val cancelAction = DialogAction()
            cancelAction.text = "取消"
            actions.add(cancelAction)

            val confirmAction = DialogAction()
            confirmAction.text = "确认"
            confirmAction.listener = ConfirmClickListener()
            actions.add(confirmAction)


            val builder = CommonAlertDialog.Builder(context)
            builder.content = "本视频已下载的内容将会被删除，请确认操作"
            builder.actions = actions
            builder.build().show()
        }
    }
}
