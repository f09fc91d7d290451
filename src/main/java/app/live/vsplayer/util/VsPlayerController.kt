/*
 * Bridges the VS progress service to two listener lists. onBind stores the VsPlayerContext,
 * registers the callback object with the progress service and subscribes a BufferingObserver to
 * the play-time stream; onDestroy undoes both and drops the context. Each event becomes a listener
 * call carrying the current position from VsProgressHelper. Most events go to stateListeners when
 * isVSVideo is set, or otherwise to playerListeners when isVSFirstShow is set, but the
 * back-to-latest events always go to playerListeners. Until onBind sets the context, the events
 * that check these flags are dropped.
 */
package app.live.vsplayer.util

import android.content.Context
import app.core.LiveEventListener
import app.core.LongEventListener
import app.live.castscreen.CastScreenViewModel
import app.live.room.VsPlayerContext
import app.widget.host.EpisodeHighLightListener
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.core.ServiceLocator
import app.event.value.Option2
import app.toolbar.registry.ProgressServiceContext

/**
 * 剧集面板回调分发，按播放类型通知对应的监听者
 */
class VsPlayerController(
    context: Context,
    dataCenter: DataCenter
) {

    var playerService: IVSPlayerService? = null

    val dataCenter: DataCenter = dataCenter

    /**
     * Listeners for VS video playback; as a plain list, adding the same listener twice delivers
     * each event twice, and remove drops only one entry.
     */
    val stateListeners = mutableListOf<LongEventListener>()

    /**
     * Listeners for first-show mode, which also receive onEpisodeExpand and onEpisodeLoaded
     * whatever the mode.
     */
    val playerListeners = mutableListOf<LiveEventListener>()

    /**
     * Registered with the progress service in onBind; the progress-named methods below forward to
     * the episode-named ones, so both sets dispatch the same way.
     */
    val callback = object : EpisodeHighLightListener {

        // Position seen by the last untriggered seekToProgress call; starting at -1 makes the
        // first such call dispatch.
        private var lastPosition = -1L

        // Highlight, visibility, end and hide callbacks are accepted but dispatch nothing.
        override fun setHighLightEnabled(enable: Boolean) {

        }

        override fun setEpisodeVisible(visible: Boolean) {

        }

        override fun onEpisodeStart() {
            viewModel?.run {
                // isVSVideo takes priority, so when both flags are set only stateListeners are
                // told.
                if (isVSVideo.value) {
                    stateListeners.forEach { it.onPlayResume(getCurrentPosition(this@VsPlayerController)) }
                } else if (isVSFirstShow.value) {
                    val isCastScreenMode =
                        CastScreenViewModel.getForDataCenter(this@VsPlayerController.dataCenter)?.castScreenMode
                            ?.value
                    // While casting to a screen, resume is not passed to playerListeners; a null
                    // cast state counts as not casting.
                    if (isCastScreenMode != null && isCastScreenMode!!) {
                        return
                    }
                    playerListeners.forEach { it.onPlayResume(getCurrentPosition(this@VsPlayerController)) }
                }
            }
        }

        override fun refreshEpisode() {
            viewModel?.run {
                if (isVSVideo.value) {
                    stateListeners.forEach { it.onSeekSuccess(getCurrentPosition(this@VsPlayerController)) }
                } else if (isVSFirstShow.value) {
                    playerListeners.forEach { it.onSeekSuccess(getCurrentPosition(this@VsPlayerController)) }
                }
            }
        }

        override fun onEpisodeEnd() {
        }

        override fun showHighLight(episodeHighLight: EpisodeHighLight, show: Boolean) {
        }

        override fun onHighLightSelected(episodeHighLight: EpisodeHighLight, pair: Pair<Int, Boolean>) {
            super.onHighLightSelected(episodeHighLight, pair)
        }

        override fun onHighLightClicked(episodeHighLight: EpisodeHighLight, pair: Pair<Int, Boolean>) {
            super.onHighLightClicked(episodeHighLight, pair)
        }

        // Unlike the other events, this one skips the mode checks and works without a bound
        // context.
        override fun onEpisodeExpand() {
            for (listener in playerListeners) {
                listener.onBackToLatestStart(getCurrentPosition(this@VsPlayerController))
            }
        }

        override fun onEpisodeDismiss() {
            viewModel?.run {
                if (isVSVideo.value) {
                    stateListeners.forEach { it.onSeekStart(getCurrentPosition(this@VsPlayerController)) }
                } else if (isVSFirstShow.value) {
                    playerListeners.forEach { it.onSeekStart(getCurrentPosition(this@VsPlayerController)) }
                }
            }
        }

        override fun onEpisodeCollapse() {
            viewModel?.run {
                if (isVSVideo.value) {
                    stateListeners.forEach { it.onPlayPause(getCurrentPosition(this@VsPlayerController)) }
                } else if (isVSFirstShow.value) {
                    playerListeners.forEach { it.onPlayPause(getCurrentPosition(this@VsPlayerController)) }
                }
            }
        }

        override fun hideEpisode() {
        }

        override fun onEpisodeLoaded() {
            playerListeners.forEach { it.onBackToLatestSuccess(getCurrentPosition(this@VsPlayerController)) }
        }

        // The progress service sends player events under their own names.
        override fun onPlayResume() = onEpisodeStart()

        override fun onPlayPause() = onEpisodeCollapse()

        override fun onSeekStart() = onEpisodeDismiss()

        override fun onSeekSuccess() = refreshEpisode()

        override fun onBackToLatestStart() = onEpisodeExpand()

        override fun onBackToLatestSuccess() = onEpisodeLoaded()

        override fun seekToProgress(progress: Float, trigger: Boolean) {
            // Calls with trigger set return at once, without touching lastPosition.
            if (trigger) {
                return
            }
            viewModel?.run {
                val position = getCurrentPosition(this@VsPlayerController)
                // Repeated reports of the same position are dropped, so positions 12, 12, 13
                // dispatch twice.
                if (lastPosition != position) {
                    if (isVSVideo.value) {
                        stateListeners.forEach { it.onProgressUpdate(getCurrentPosition(this@VsPlayerController)) }
                    } else if (isVSFirstShow.value) {
                        playerListeners.forEach { it.onProgressUpdate(getCurrentPosition(this@VsPlayerController)) }
                    }
                }
                // Updated even when neither flag is set, so a later mode change does not replay an
                // unchanged position.
                lastPosition = position
            }
        }
    }

    var viewModel: VsPlayerContext? = null

    var subscription: Disposable? = null

    /**
     * The config value is taken as seconds and truncated to a whole number before scaling, so 2.5
     * gives 2000 ms.
     */
    val bufferingThresholdMs: Long =
        (LiveConfigSettingKeys.VS_MESSAGE_FETCH_SWITCH_DIFF_TIME.value as Number).toInt().toLong() * 1000 // ms
    var buffering: Boolean = false

    fun onBind(context: VsPlayerContext?) {
        viewModel = context
        playerService = ServiceLocator.getService(IVSPlayerService::class.java)
        playerService?.provideVSProgressService(dataCenter)?.addProgressChangeListener(callback)
        // Disposing first keeps a second onBind from leaving the earlier play-time subscription
        // running.
        subscription?.dispose()
        // Without play-time info no buffering observation starts, but the progress listener stays
        // registered.
        val playTime = ProgressServiceContext.fromDataCenter(dataCenter)?.playTimeInfo ?: return
        @Suppress("UNCHECKED_CAST")
        subscription = (playTime.asObservable() as Observable<Option2<*>>).subscribe(BufferingObserver(this))
    }

    fun onStateListener(listener: LongEventListener) {
        stateListeners.add(listener)
    }

    fun onRemoveStateListener(listener: LongEventListener) {
        stateListeners.remove(listener)
    }

    fun onPlayerListener(listener: LiveEventListener) {
        playerListeners.add(listener)
    }

    fun onRemovePlayerListener(listener: LiveEventListener) {
        playerListeners.remove(listener)
    }

    fun onDestroy() {
        // After this, events that still reach callback find no context, and the ones that check
        // the mode flags do nothing.
        playerService?.provideVSProgressService(dataCenter)?.removeProgressChangeListener(callback)
        subscription?.dispose()
        subscription = null
        viewModel = null
    }

    companion object {

        @JvmStatic
        fun getCurrentPosition(controller: VsPlayerController): Long {
            return VsProgressHelper.getCurrentPositionSeconds(
                controller.dataCenter
            )
        }
    }
}
