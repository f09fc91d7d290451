/*
 * Feeds an episode's highlight list to the VS progress service once the player reports a duration,
 * and turns highlight interactions into tracking events. onCreate builds a
 * HighLightProgressListener and registers it on the VideoContext; onResult does the same later for
 * a new Episode. The listener's first progress or completion event writes the duration into the
 * progress context's totalTime, applies the list and sets listApplied, so later events do nothing.
 * A separate EpisodeHighLightListener, added to the progress service, reports show, click and
 * select callbacks as events, and onDestroy unregisters both listeners.
 */
package com.bytedance.android.livesdk.chatroom.vs.toolbar.widget

import app.live.stats.EventTracker
import app.core.ServiceLocator
import app.live.room.VsPlayerContext
import app.live.vsplayer.util.VsPlayerPositions.getVSVideoDuration
import app.live.vsplayer.util.VsPlayerPositions.getVSVideoPlayCurrent
import app.logging.LogUtils
import app.player.listener.CompositePlayerListener
import app.player.listener.SettingItem2
import app.video.model.VideoSource
import app.widget.host.EpisodeHighLightListener
import app.widget.host.WidgetLayerController
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.android.videoshop.context.VideoContext
import live.util2.LiveUtils
import live.vs.room.task.TaskCallback

/**
 * Acts both as a widget and as a TaskCallback, whose onResult can hand it a replacement Episode.
 */
class VSHighLightWidget : LiveWidget(), TaskCallback {

    private var progressService: IVSProgressService? = null

    private var playerControlService: WidgetLayerController? = null
    private var vsDataContext: VsPlayerContext? = null

    /**
     * Holds only the latest listener: onResult unregisters the previous one before replacing it,
     * and onDestroy unregisters whichever is held here.
     */
    private var progressListener: HighLightProgressListener? = null

    override fun onCreate() {
        super.onCreate()
        progressService = ServiceLocator.getService(IVSPlayerService::class.java).provideVSProgressService(dataCenter)
        playerControlService = ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)
        vsDataContext = VsPlayerContext.findByCenter(dataCenter)
        val scoped = progressService?.provideContext(dataCenter)
        val videoContext = VideoContext.getVideoContext(context)
        val dataContext = vsDataContext
        // Returning here also skips addProgressChangeListener at the end, so no tracking events
        // are sent when the room context is missing.
        if (dataContext == null) {
            LogUtils.error("VSHighLightWidget", "onCreate:null vsDataContext")
            return
        }
        val list = dataContext.episode.value?.highlights

        // Highlights are only added when the progress state stack is empty or topped by the highlight state
        val stackFirst = scoped?.stateStack?.first()
        // A null context, stack or top entry gives null, which the second let turns into true, so
        // the list is applied unless some other state sits on top of the stack.
        val stateValid = stackFirst?.let {
            it.first == "VS_HIGH_LIGHT"
        }.let { it ?: true }

        if (list.isNullOrEmpty() || !stateValid) {
            LiveUtils.logInfo(LiveUtils.createBuilder("onCreate:fail to add HighLight size=[")
                .append(list?.size ?: "null")
                .append("], stackState = ")
                .append(stateValid)
                .append(",stackFirst = "), stackFirst?.first, "VSHighLightWidget")
        } else {
            // The callback runs on the listener's first progress or completion event. It stores
            // the duration as totalTime, using 0 when it is null, before setting the list, so the
            // service has a length to place the highlights against.
            progressListener = HighLightProgressListener(dataCenter) {
                scoped?.totalTime?.value = it ?: 0L
                progressService?.let {
                    val isPortrait = dataCenter?.get<Boolean>("data_is_portrait", true) ?: true
                    // Elvis binds tighter than ==, so a null setting counts as 0. Only a value of
                    // 1 while in portrait hides the highlights, which it does by applying an empty
                    // list. Portrait defaults to true when the data center holds no value.
                    if (isPortrait && (LiveConfigSettingKeys.VS_VIDEO_HIDE_PORTRAIT_HIGHLIGHT.value ?: 0 == 1)) {
                        it.setHighLightList(arrayListOf())
                    } else {
                        it.setHighLightList(list)
                    }
                    // The flag is set only inside the progressService let, so with no service the
                    // listener keeps invoking this callback on every event.
                    progressListener?.listApplied = true
                    LogUtils.debug("VSHighLightWidget", "setHighLightList success")
                }
            }.apply {
                videoContext.registerVideoPlayListener(this)
            }
        }

        // progressChangeListener is a property initializer that already ran at construction, so it
        // is non-null here even though it is declared further down.
        progressService?.addProgressChangeListener(progressChangeListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        val videoContext = VideoContext.getVideoContext(context)
        // Mirrors the registrations made in onCreate and onResult.
        videoContext.unregisterVideoPlayListener(progressListener)
        progressService?.removeProgressChangeListener(progressChangeListener)
    }

    override fun onResult(model: Any?) {
        val player = model as? Episode
        if (player != null) {
            val videoContext = VideoContext.getVideoContext(context)
            // The old listener is unregistered before the new list is checked. If the new episode
            // has no highlights or fails the state check, no listener stays registered, though the
            // field still holds the old reference.
            videoContext.unregisterVideoPlayListener(progressListener)

            val list = player.highlights

            val scoped = progressService?.provideContext(dataCenter)
            // Applies the same stack-top rule as onCreate, where a null anywhere in the chain
            // counts as valid.
            val stateValid = scoped
                ?.stateStack
                ?.first()
                ?.let {
                    it.first == "VS_HIGH_LIGHT"
                }.let { it ?: true }

            if (!list.isNullOrEmpty() && stateValid) {
                // Unlike onCreate, this callback reads the progress context again on each call
                // instead of capturing it once.
                progressListener = HighLightProgressListener(dataCenter) { duration ->
                    progressService?.let {
                        it.provideContext(dataCenter)?.totalTime?.value = (duration ?: 0L)
                    }
                    progressService?.let {
                        val isPortrait = dataCenter?.get<Boolean>("data_is_portrait", true) ?: true
                        if (isPortrait && (LiveConfigSettingKeys.VS_VIDEO_HIDE_PORTRAIT_HIGHLIGHT.value ?: 0 == 1)) {
                            it.setHighLightList(arrayListOf())
                        } else {
                            it.setHighLightList(list)
                        }
                        progressListener?.listApplied = true
                        LogUtils.debug("VSHighLightWidget", "setHighLightList success")
                    }
                }.apply {
                    // A new instance already starts out false; the assignment makes explicit that
                    // this episode's list has not been applied yet.
                    this.listApplied = false
                    videoContext.registerVideoPlayListener(this)
                }
            }
        }
    }

    /**
     * Returns the 1-based position in the room context's current episode list. The third highlight
     * gives 3, a highlight missing from the list gives 0 (indexOf's -1 plus 1), and a missing
     * context or list gives -1. It reads vsDataContext, not the Episode passed to onResult.
     */
    private fun indexOfHighLight(highLight: EpisodeHighLight): Int {
        return vsDataContext?.episode?.value?.highlights?.indexOf(highLight)?.plus(1) ?: -1
    }

    /**
     * Receives highlight callbacks from the progress service; only the first three send events.
     */
    private val progressChangeListener = object : EpisodeHighLightListener {
        override fun showHighLight(highLight: EpisodeHighLight, activeClick: Boolean) {
            // activeClick true is reported as user_click_screen, anything else as others.
            val watchType = if (activeClick) "user_click_screen" else "others"
            EventTracker.of(dataCenter).track(
                "highlight_node_click", mapOf(
                    "vs_highlight_node" to indexOfHighLight(highLight).toString(),
                    "vs_has_hot_tag" to (if (highLight.hot) "1" else "0"),
                    "vs_highlight_start_time" to highLight.location.toString(),
                    "vs_highlight_end_time" to highLight.locationEnd.toString(),
                    "vs_highlight_title" to highLight.description,
                    "vs_progress_bar_show_type" to watchType
                )
            )
        }

        override fun onHighLightClicked(highLight: EpisodeHighLight, state: Pair<Int, Boolean>) {
            // A state.first of 0 is reported as small_photo and any other value as normal;
            // state.second picks click over self_show.
            val isSmallScreen = if (state.first == 0) "small_photo" else "normal"

            val showPlayerViewTriggeredByUser = playerControlService?.getWidgetParams()?.playerViewVisibleTriggeredByUser?.value
            // A null flag from the player view control service is reported the same as false, as
            // others.
            val watchType = if (showPlayerViewTriggeredByUser != null && showPlayerViewTriggeredByUser) "user_click_screen" else "others"

            EventTracker.of(dataCenter).track(
                "highlight_bubble_show", mapOf(
                    "vs_highlight_node" to indexOfHighLight(highLight).toString(),
                    "vs_bubble_type" to isSmallScreen,
                    "vs_bubble_show_type" to (if (state.second) "click" else "self_show"),
                    "vs_has_hot_tag" to (if (highLight.hot) "1" else "0"),
                    "vs_highlight_start_time" to highLight.location.toString(),
                    "vs_highlight_end_time" to highLight.locationEnd.toString(),
                    "vs_highlight_title" to highLight.description,
                    "vs_progress_bar_show_type" to watchType
                )
            )
        }

        // Sends the same fields as onHighLightClicked, but under highlight_bubble_click.
        override fun onHighLightSelected(highLight: EpisodeHighLight, state: Pair<Int, Boolean>) {
            val isSmallScreen = if (state.first == 0) "small_photo" else "normal"

            val showPlayerViewTriggeredByUser = playerControlService?.getWidgetParams()?.playerViewVisibleTriggeredByUser?.value
            val watchType = if (showPlayerViewTriggeredByUser != null && showPlayerViewTriggeredByUser) "user_click_screen" else "others"

            EventTracker.of(dataCenter).track(
                "highlight_bubble_click", mapOf(
                    "vs_highlight_node" to indexOfHighLight(highLight).toString(),
                    "vs_bubble_type" to isSmallScreen,
                    "vs_bubble_show_type" to (if (state.second) "click" else "self_show"),
                    "vs_has_hot_tag" to (if (highLight.hot) "1" else "0"),
                    "vs_highlight_start_time" to highLight.location.toString(),
                    "vs_highlight_end_time" to highLight.locationEnd.toString(),
                    "vs_highlight_title" to highLight.description,
                    "vs_progress_bar_show_type" to watchType
                )
            )
        }

        // The remaining callbacks are required by the interface and do nothing here.
        override fun setHighLightEnabled(enable: Boolean) {
        }

        override fun setEpisodeVisible(visible: Boolean) {
        }

        override fun refreshEpisode() {
        }

        override fun hideEpisode() {
        }

        override fun seekToProgress(range: Float, showTip: Boolean) {
        }

        override fun onEpisodeDismiss() {
        }

        override fun onEpisodeLoaded() {
        }

        override fun onEpisodeExpand() {
        }

        override fun onEpisodeCollapse() {
        }

        override fun onEpisodeStart() {
        }

        override fun onEpisodeEnd() {
        }
    }

    /**
     * Player listener that passes the video duration to callback on every progress or completion
     * event until listApplied is set. The holder's callback sets that flag, not this class.
     */
    class HighLightProgressListener(var dataCenter: DataCenter, private val callback: ((Long?) -> Unit)?) : CompositePlayerListener.EmptyPlayerListener() {
        // Set once the highlight list has been handed to the progress service
        var listApplied = false
        override fun onPlayerCompletion(playerController: SettingItem2?, source: VideoSource?) {
            if (!listApplied) {
                // On completion, a null controller passes null, which the widget's callbacks store
                // as totalTime 0.
                val totalSeek = playerController?.let { it.getVSVideoDuration(dataCenter).toLong() }
                callback?.invoke(totalSeek)
            }
        }

        override fun onProgressChanged(playerController: SettingItem2?, source: VideoSource?, total: Int, cur: Int) {
            if (!listApplied) {
                // On progress, a null controller falls back to cur, the current position, rather
                // than total.
                val totalSeek = playerController?.let { it.getVSVideoDuration(dataCenter).toLong() } ?: cur.toLong()
                callback?.invoke(totalSeek)
            }
        }
    }
}
