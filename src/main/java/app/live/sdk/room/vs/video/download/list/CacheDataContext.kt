/*
 * Holds the state behind a video download list and keeps its RecyclerView adapter in step with
 * download progress. loadData builds a ShowData row for each task, either from the network episode
 * list or, offline, from CacheManager's cached tasks. For each row it calls registerDownload,
 * which attaches a per-video listener and keeps a private copy of the TaskInfo; refreshList then
 * reshapes the rows and notifies the adapter. Download callbacks go through refreshItem, which
 * copies progress into both the tracked copy and the displayed task and notifies only that row.
 * context, adapter, widget, listener and seasonId are read during loading and should be set before
 * loadData runs.
 */
package app.live.sdk.room.vs.video.download.list

import app.network.api.NetworkManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.common.util.ToastUtils
import app.playback.progress.api.VideoCacheService
import app.video.download.DownloadEvents
import app.cache.TaskEntry
import app.live.actionsheet.ActionSheet
import app.cache.TaskInfo
import app.cache.listener.DownloadListener2
import app.video.download.model.CacheManager
import app.video.download.model.DownloadExtra
import app.video.download.task.DownloadManager
import app.vs.cache.download.VideoCacheUtil
import app.ui.toast2.Toaster
import live.util2.LiveUtils
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.cache.data.CacheApi
import com.bytedance.android.livesdk.chatroom.vs.cache.ui.VSListCacheWidget
import com.bytedance.android.livesdkapi.depend.model.live.episode.DefinitionInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.meituan.robust.ChangeQuickRedirect

// 数据上下文
class CacheDataContext(offlineMode: Boolean) {
    // 离线模式
    internal var offlineMode: Boolean = false

    val cacheHelper = DownloadExtra()

    // 上下文
    var context: Context? = null

    // 季节ID
    var seasonId: Long = 0

    // 下载列表适配器
    var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null

    // 组件
    var widget: VSListCacheWidget? = null

    // 列表监听
    var listener: DownloadListListener? = null

    // 选中的清晰度
    internal var selectedDefinition: DefinitionInfo? = null

    // 清晰度列表
    internal val definitionList: MutableList<DefinitionInfo> = ArrayList()

    // 清晰度映射
    private val definitionMap: HashMap<String, DefinitionInfo> = HashMap()

    // 当前页
    private var page: Int = 1

    // 集合
    internal val showDataList: MutableList<ShowData> = ArrayList()

    // 映射
    internal val showDataMap: HashMap<String?, ShowData> = HashMap()

    // 下载监听器集合
    internal var downloaderListeners: HashMap<String?, DownloadListener2> = HashMap()

    // 下载集合映射
    internal var downloadingCacheInfoMap: HashMap<String?, TaskInfo> = HashMap()

    init {
        // The field's declared default of false is always replaced here by the constructor
        // argument.
        this.offlineMode = offlineMode
    }

    // 清空更新内容
    fun clearPayloads(videoId: String?) {
        // Emptying payloads and zeroing updateCount makes the next refreshItem rebind the whole
        // row, since it only passes payloads once updateCount exceeds 1.
        showDataMap[videoId]?.let {
            it.payloads.clear()
            it.updateCount = 0
        }
    }

    // 获取下载监听
    private fun getDownloadListener(taskInfo: TaskInfo): DownloadListener2 {
        // Creates at most one listener per videoId and caches it in downloaderListeners, so
        // registerDownload and startDownload hand DownloadManager and CacheManager the same object
        // each time. After resetItem drops the entry, a new listener is built on the next call.
        val videoId = taskInfo.videoId
        var listener = downloaderListeners[videoId]
        if (listener == null) {
            listener = object : DownloadListener2 {
                override fun onStart(taskInfo: TaskInfo) {
                    clearPayloads(taskInfo.videoId)
                    refreshItem(taskInfo)
                }

                override fun onError(taskInfo: TaskInfo, errorCode: Int) {
                    // Error code 32 shows the no-space tip and any other code shows the generic
                    // error tip; the row is then fully rebound.
                    if (errorCode == 32) {
                        Toaster.showStringResource(
                            context, R.string.garvinia_vs_cache_no_space_error_tips
                        )
                    } else {
                        Toaster.showStringResource(context, R.string.garvinia_vs_cache_error_tips)
                    }
                    clearPayloads(taskInfo.videoId)
                    refreshItem(taskInfo)
                }

                override fun onProgress(
                    taskInfo: TaskInfo,
                    state: Int,
                    progress: Float,
                    totalSize: Long,
                    downloadSize: Long
                ) {
                    // The row is refreshed before the counter is raised. Trace after a clear: the
                    // first progress call refreshes with updateCount 0 and then sets payloads to
                    // [1] and the count to 1; the second refreshes with 1 (still a full rebind);
                    // the third refreshes with 2 and sends the payloads as a partial update.
                    showDataMap[taskInfo.videoId]?.progress?.progress = progress
                    refreshItem(taskInfo)
                    // 记录进度更新次数
                    showDataMap[taskInfo.videoId]?.let {
                        if (it.payloads.isEmpty()) {
                            it.payloads.add(1)
                        }
                        it.updateCount++
                    }
                }

                override fun onPause(taskInfo: TaskInfo) {
                    clearPayloads(taskInfo.videoId)
                    refreshItem(taskInfo)
                }

                // Cancel leaves the row untouched; resetItem, which cancels through CacheManager,
                // resets the task and notifies the row itself.
                override fun onCancel(taskInfo: TaskInfo) {

                }

                override fun onComplete(taskInfo: TaskInfo) {
                    clearPayloads(taskInfo.videoId)
                    refreshItem(taskInfo)
                }

            }
            downloaderListeners[videoId] = listener
        }
        // The listener is non-null here because it was either found in the map or just created and
        // stored.
        return listener!!
    }

    // 获取类型
    fun getItemType(position: Int): Int = showDataList[position].itemType

    // 加载
    fun loadData() {
        // Online, fetches the episode list for seasonId and the current page on the io scheduler
        // and handles the result on the main thread, so the lists are only changed there. Wrappers
        // with no episode are skipped through return@forEach. A failure only calls
        // listener.onError and adds no rows.
        if (!offlineMode) {
            NetworkManager.getInstance().getService(CacheApi::class.java).getEpisodeList(seasonId, page, 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.data?.forEach { wrapper ->
                        val it = VideoCacheUtil.fromEpisode(wrapper.episode ?: return@forEach).task
                        val showData = VideoCacheUtil.buildCacheRequest(it)
                        showDataList.add(showData)
                        showDataMap[it.videoId] = showData
                        registerDownload(it)
                    }
                    refreshList()
                }, { listener?.onError() })
        } else {
            // Offline, builds rows from the tasks CacheManager already holds, synchronously, then
            // reshapes them the same way.
            CacheManager.cacheList.forEach {
                val showData = VideoCacheUtil.buildCacheRequest(it)
                showDataList.add(showData)
                showDataMap[it.videoId] = showData
                registerDownload(it)
            }
            refreshList()
        }
    }

    // 上报下载状态展示
    private fun reportDownloadStatus() {
        // Sends one download_status_show event per row. refreshList calls this before it inserts
        // header or extra rows, so only task rows are reported. A missing episode id is written as
        // the text "null", and a missing state is reported as status 0.
        for (data in showDataList) {
            val taskInfo = data.downloadItem?.task
            val definition = taskInfo?.definition
            val state = taskInfo?.progress?.state
            val episodeId = taskInfo?.episodeId

            val params = hashMapOf("is_vs" to "1").apply {
                put("vs_downloadlist_episode_id", "$episodeId")
                put("vs_download_status", DownloadEvents.statusToString(state ?: 0))
                put("vs_downloadlist_screen_clarity", definition ?: "")
            }
            // Events go to the widget's dataCenter when one exists and to the global sender
            // otherwise; the two reporting methods below use the same rule.
            if (widget?.dataCenter != null) {
                DownloadEvents.sendEvent(
                    widget?.dataCenter,
                    "download_status_show",
                    params
                )
            } else {
                DownloadEvents.sendEventGlobal(
                    "download_status_show",
                    params
                )
            }
        }
    }

    // 上报下载事件
    fun reportDownloadEvent(eventName: String, definition: String?) {
        val params = HashMap<String, String>().apply {
            put("vs_download_screen_clarity", definition ?: "")
        }
        if (widget?.dataCenter != null) {
            DownloadEvents.sendEvent(widget?.dataCenter, eventName, params)
        } else {
            DownloadEvents.sendEventGlobal(eventName, params)
        }
    }

    // 上报下载点击
    private fun reportDownloadClick(eventName: String, taskInfo: TaskInfo) {
        val params = hashMapOf("download_method" to "click_download_icon").apply {
            put("vs_download_screen_clarity", taskInfo.definition ?: "")
            put("vs_download_episode_id", "${taskInfo.episodeId}")
            put("download_vs_ep_group_id", taskInfo.seasonId ?: "")
        }
        if (widget?.dataCenter != null) {
            DownloadEvents.sendEvent(widget?.dataCenter, eventName, params)
        } else {
            DownloadEvents.sendEventGlobal(eventName, params)
        }
    }

    fun onItemRemoved(position: Int) {
        // The caller must already have removed the row from showDataList. The range change from
        // position onward rebinds the following rows so they pick up their new positions.
        adapter?.notifyItemRemoved(position)
        adapter?.notifyItemRangeChanged(position, showDataList.size)
    }

    fun resetItem(position: Int) {
        // Out-of-range positions are ignored. Removing the tracked copy makes refreshItem ignore
        // later callbacks for this video, and it makes startDownload register the task again. The
        // state and downloaded size go back to 0, so the row counts as not started.
        if (position >= showDataList.size) return
        showDataList[position].downloadItem?.let {
            val videoId = it.task.videoId
            downloadingCacheInfoMap.remove(videoId)
            downloaderListeners.remove(videoId)
            if (videoId != null) CacheManager.cancelDownload(videoId)
            it.task.progress.state = 0
            it.task.progress.downloadSize = 0L
        }
        adapter?.notifyItemChanged(position)
    }

    fun updateItem(position: Int, payloads: List<Any>? = null) {
        // A null payload list makes the adapter rebind the row in full.
        adapter?.notifyItemChanged(position, payloads)
    }

    fun refreshList() {
        // An empty list only reports onEmpty; neither the adapter nor the definitions are touched.
        if (showDataList.isNullOrEmpty()) {
            listener?.onEmpty()
        } else {
            if (offlineMode) {
                reportDownloadStatus()

                // 按 seasonId 分组
                val groupMap = HashMap<String, MutableList<ShowData>>()
                // Offline rows are grouped by seasonId, and tasks with no seasonId drop out of the
                // list. Groups follow HashMap order, so their order is not fixed. Example: A(s1),
                // B(s2), C(s1) becomes a header, A, C, then a header, B, or the reverse group
                // order.
                showDataList.forEach { data ->
                    data.downloadItem?.task?.let { task ->
                        task.seasonId?.run {
                            groupMap.getOrPut(this) { ArrayList() }.apply {
                                add(data)
                            }
                        }
                    }
                }
                showDataList.clear()
                groupMap.forEach { entry ->
                    val dataList = entry.value
                    val data = ShowData().apply {
                        // Each header row is type 3 and takes its groupName from the group's first
                        // task.
                        groupName = dataList[0].groupName
                        itemType = 3
                    }
                    showDataList.add(data)
                    // 添加组内分集
                    showDataList.addAll(dataList)
                }
            } else {
                // 收集所有下载项的清晰度，再按固定顺序筛选
                showDataList.forEach { data ->
                    data.downloadItem?.let {
                        // Merges every task's definitions into definitionMap, then adds them to
                        // definitionList in the fixed DEFINITION_ORDER. Keys outside that order
                        // never appear in the list.
                        VideoCacheUtil.putDefinitions(it.task.definitionList, definitionMap)
                    }
                }
                VideoCacheUtil.DEFINITION_ORDER.forEach {
                    definitionMap[it]?.let { def ->
                        definitionList.add(def)
                    }
                }

                context?.run {
                    selectedDefinition = VideoCacheUtil.getSelectedDefinition(this)
                }
                // When no saved choice with a key exists, the first PREFERRED_DEFINITIONS key
                // present in definitionMap wins, then the first listed definition. With no
                // definitions at all, the choice stays null.
                if (selectedDefinition?.key == null) {
                    selectedDefinition = if (definitionList.isNotEmpty()) {
                        VideoCacheUtil.PREFERRED_DEFINITIONS.mapNotNull { key ->
                            definitionMap[key]
                        }.firstOrNull() ?: definitionList[0]
                    } else {
                        null
                    }
                }
                showDataList.forEach { data ->
                    data.downloadItem?.run {
                        task.let {
                            // Only tasks not yet started (state 0) take the chosen definition and
                            // its size; tasks already downloading or finished keep their own.
                            if (it.progress.state == 0) {
                                it.definition = VideoCacheUtil.resolveDefinition(
                                    selectedDefinition,
                                    it
                                )
                                it.progress.totalSize = VideoCacheUtil.getSizeForDefinition(
                                    it.definition, it
                                )
                            }
                        }
                    }
                }

                // The report runs before the two extra rows are added, so they are not reported.
                reportDownloadStatus()

                // A type 0 row is added at index 0 and a type 2 row at the end, so each task row's
                // adapter position is one more than it was before this step.
                showDataList.add(
                    0, ShowData().apply {
                        itemType = 0
                    }
                )
                showDataList.add(
                    ShowData().apply {
                        itemType = 2
                    }
                )
            }
            // The listener is told before the adapter redraws the whole list.
            listener?.onDataUpdated()
            adapter?.notifyDataSetChanged()
        }
    }

    fun registerDownload(taskInfo: TaskInfo) {
        val videoId = taskInfo.videoId
        // A listener is added on every call, but the TaskInfo copy is made only the first time.
        // refreshItem later compares against that copy and updates it.
        DownloadManager.getInstance().addListener(videoId, getDownloadListener(taskInfo))
        if (downloadingCacheInfoMap[taskInfo.videoId] == null) {
            downloadingCacheInfoMap[taskInfo.videoId] = TaskInfo().also {
                VideoCacheUtil.copyCacheInfo(taskInfo, it)
            }
        }
    }

    fun startDownload(taskInfo: TaskInfo) {
        // State 0 means a fresh start: the task reports page-view and "download" click events,
        // while any other state reports a continue click.
        if (taskInfo.progress.state == 0) {
            // A toast warns when the task's definition differs from the selected one, for example
            // when resolveDefinition had to pick another. It shows the definition's label, or the
            // raw key if that key is not in definitionMap.
            if (taskInfo.definition != selectedDefinition?.key) {
                // 清晰度与所选不一致时提示
                context?.run {
                    val text = definitionMap[taskInfo.definition]?.text ?: taskInfo.definition
                    ToastUtils.showToast(
                        String.format(
                            this.getString(R.string.garvinia_vs_cache_definition),
                            selectedDefinition?.text,
                            text
                        )
                    )
                }
            }
            // 上报下载
            val params = HashMap<String, String>().apply {
                put("item_id", taskInfo.itemId ?: "")
                put("download_delta", "1")
                put("source", "0")
                put("stats_channel", "download")
            }
            ServiceLocator.getService(VideoCacheService::class.java).reportPVStatus(params)
            reportDownloadClick("download", taskInfo)
        } else {
            reportDownloadClick("continue_download_click", taskInfo)
        }
        // The task is registered again here if resetItem removed its tracked copy, and the
        // download starts with the cached per-video listener.
        if (downloadingCacheInfoMap[taskInfo.videoId] == null) registerDownload(taskInfo)
        CacheManager.startDownload(taskInfo, getDownloadListener(taskInfo))
    }

    fun pauseDownload(taskInfo: TaskInfo) {
        // The pause click is reported even when videoId is null; in that case stopDownload is
        // skipped.
        reportDownloadClick("download_pause", taskInfo)
        CacheManager.stopDownload(taskInfo.videoId ?: return)
    }

    // 选择清晰度
    fun onDefinitionSelected(item: ActionSheet.Item) {
        // The item's type holds its index in definitionList, as ClarityClickListener builds the
        // sheet; the choice is remembered and tasks not started yet (state 0) take the new
        // definition and its size, as refreshList does.
        val definition = definitionList.getOrNull(item.type) ?: return
        selectedDefinition = definition
        // The new choice is saved only when a context is set; the in-memory selection changes
        // either way.
        context?.let { VideoCacheUtil.saveDefinition(definition, it) }
        showDataList.forEach { data ->
            data.downloadItem?.task?.let {
                if (it.progress.state == 0) {
                    it.definition = VideoCacheUtil.resolveDefinition(definition, it)
                    it.progress.totalSize = VideoCacheUtil.getSizeForDefinition(it.definition, it)
                }
            }
        }
        // The whole list is redrawn because any not-started row may have a new definition and
        // size.
        adapter?.notifyDataSetChanged()
    }

    fun refreshItem(taskInfo: TaskInfo, empty: Boolean = false) {
        // Callbacks for videos that were never registered, or were removed by resetItem, stop
        // here.
        val downloadingCacheInfo = downloadingCacheInfoMap[taskInfo.videoId] ?: return
        // 最后进度对齐
        if (downloadingCacheInfo != taskInfo) {
            // The tracked copy is only updated when the callback carries a different TaskInfo than
            // the copy itself.
            VideoCacheUtil.copyDownloadInfo(taskInfo.progress, downloadingCacheInfo.progress)
        }

        showDataMap[taskInfo.videoId]?.run {
            downloadItem?.let { item ->
                VideoCacheUtil.copyDownloadInfo(taskInfo.progress, item.task.progress)
                // The row position is looked up again with indexOf on every call, so it stays
                // correct after header and extra rows shift positions.
                if (updateCount > 1) {
                    updateItem(showDataList.indexOf(this), this.payloads)
                } else {
                    updateItem(showDataList.indexOf(this))
                }
            }
        }
    }

    // 展示数据
    class ShowData {
        // 更新次数
        var updateCount = 0

        // 进度
        var progress: Progress = Progress()

        // 展示类型
        var itemType = 1

        // 更新内容
        var payloads = ArrayList<Any>()

        // 下载项
        var downloadItem: TaskEntry? = null

        // 组名
        var groupName: String? = null
    }

    // 进度
    class Progress {
        // 进度
        var progress: Float = 0f
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * loadData and refreshList report to the host through this listener: onError on a failed
     * network load, onEmpty when no rows exist, and onDataUpdated before a full redraw.
     */
    interface DownloadListListener {
        // 列表更新
        fun onDataUpdated()

        fun onError()

        // 空数据
        fun onEmpty()
    }

}
