/*
 * Handles a tap on an episode row. It first resolves the row's TaskInfo. If none is stored for the
 * video id, it copies the entry's task into a new TaskInfo and stores that in
 * downloadingCacheInfoMap. It then acts on the progress state: some codes start the download, some
 * pause it, and code 5 opens the episode. In offline mode the episode is opened through the host's
 * startLive with a Bundle carrying a Gson-serialised Episode built from the cached fields.
 * Otherwise the list is closed and an ActivityJumpRequest is posted on EventBus. Every proxy check
 * that reports support ends the click at that point.
 */
package app.vs.cache.download

import android.os.Bundle
import android.view.View
import app.cache.TaskInfo
import app.events.EventBus
import app.live.sdk.room.vs.video.download.list.CacheDataContext
import app.util2.BundleUtils
import app.live.listeners.HostService
import app.live.seat.ActivityJumpRequest
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeMod
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeVideo
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EpisodeActionListener(
    val presenter: CacheListAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 48290).isSupported) {
            return
        }
        val model = presenter.dataContext
        val position = this.position
        var cacheInfo: TaskInfo? = null
        if (PatchProxy.proxy(arrayOf<Any>(position), model, CacheDataContext.changeQuickRedirect, false, 48383).isSupported) {
            return
        }
        // When this proxy handles the lookup, its result becomes the TaskInfo and the map is not
        // consulted.
        val result = PatchProxy.proxy(arrayOf<Any>(position), model, CacheDataContext.changeQuickRedirect, false, 48344)
        if (result.isSupported) {
            cacheInfo = result.result as TaskInfo?
        } else {
            val entry = model.showDataList[position].downloadItem
            // A row without a downloadItem leaves cacheInfo null, so the tap does nothing.
            if (entry != null) {
                val source = entry.task
                cacheInfo = model.downloadingCacheInfoMap[source.videoId]
                // The first tap on an entry creates and stores the copy. Later taps, and
                // DeleteClickListener's removal, work on that same map entry.
                if (cacheInfo == null) {
                    cacheInfo = TaskInfo()
                    VideoCacheUtil.copyCacheInfo(source, cacheInfo)
                    model.downloadingCacheInfoMap[source.videoId] = cacheInfo
                }
            }
        }
        cacheInfo?.apply {
            // Dispatch on the cache status code
            when (this.progress.state) {
                // States not listed here fall through with no action. For example, state 3 goes to
                // pauseDownload.
                0, 2, 6, 7 -> {
                    model.startDownload(this)
                }
                1, 3 -> {
                    model.pauseDownload(this)
                }
                5 -> {
                    if (!PatchProxy.proxy(arrayOf(this), model, CacheDataContext.changeQuickRedirect, false, 48381).isSupported) {
                        if (model.offlineMode) {
                            if (!PatchProxy.proxy(arrayOf(this), model, CacheDataContext.changeQuickRedirect, false, 48343).isSupported) {
                                val bundle = Bundle()
                                bundle.putInt("live.intent.extra.ITEM_TYPE", 16)
                                bundle.putLong("live.intent.extra.ITEM_ID", episodeId)
                                bundle.putString("live.intent.extra.VS_VIDEO_ID", videoId)
                                // Style 1 gives orientation 1 and episode style 2; any other style
                                // gives orientation 0 and episode style 1.
                                if (style == 1) {
                                    bundle.putInt("live.intent.extra.SCREEN_ORIENTATION", 1)
                                } else {
                                    bundle.putInt("live.intent.extra.SCREEN_ORIENTATION", 0)
                                }
                                // The Episode is filled only from TaskInfo fields; the mod and
                                // auth-status values are fixed constants.
                                val episode = Episode()
                                episode.title = title
                                episode.itemId = itemId
                                episode.setId(episodeId)
                                episode.seasonId = seasonId
                                episode.currentPeriod = currentPeriod
                                val mod = EpisodeMod()
                                mod.episodeType = 1
                                mod.episodeRecordType = 1
                                mod.episodeSubType = 1
                                mod.episodeStage = 3
                                episode.episodeMod = mod
                                val video = EpisodeVideo()
                                video.duration = videoDuration.toLong()
                                video.vid = videoId
                                episode.video = video
                                episode.style = if (style == 1) 2 else 1
                                val status = RoomAuthStatus()
                                status.castScreen = 2
                                status.multiplierPlayback = 1
                                episode.roomAuthStatus = status
                                // The whole Episode is stored as a JSON string extra, so the
                                // receiver must parse it back with the same field names.
                                bundle.putString("live.intent.extra.VS_EPISODE", Gson().toJson(episode))
                                val enterExtra = Bundle()
                                enterExtra.putString("enter_from_merge", "personal_homepage")
                                enterExtra.putString("enter_method", "my_download_list")
                                bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA", enterExtra)
                                val context = model.context
                                // With no context in the model, the tap builds the bundle but
                                // starts nothing.
                                if (context != null) {
                                    (GarviNiaSDKContext.getHostService() as HostService).getHostAction()
                                        .startLive(context, episodeId, bundle)
                                }
                            }
                        } else if (!PatchProxy.proxy(arrayOf(this), model, CacheDataContext.changeQuickRedirect, false, 48359).isSupported) {
                            // Calls the widget's close listener, if one is set, before the jump
                            // request is posted.
                            model.widget?.closeListener?.onClose()
                            val bundle = BundleUtils.createBundle(
                                "enter_from_merge", "vs_player_detail",
                                "enter_method", "download_list"
                            )
                            bundle.putInt("live.intent.extra.ITEM_TYPE", 16)
                            bundle.putLong("live.intent.extra.ITEM_ID", episodeId)
                            bundle.putString("live.intent.extra.VS_VIDEO_ID", videoId)
                            // The request carries the episode id, an empty string and the bundle;
                            // whatever subscribes on EventBus performs the jump.
                            EventBus.getInstance().post(ActivityJumpRequest(episodeId, "", bundle))
                        }
                    }
                }
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
