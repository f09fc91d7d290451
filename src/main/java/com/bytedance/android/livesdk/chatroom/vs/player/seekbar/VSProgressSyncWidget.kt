/*
 * Keeps a VS episode's playback position in ProgressCache while the widget is bound. On bind it
 * gets a progress service from the player service, registers a listener whose episode callbacks
 * save the position or report a play event, and starts a repeating timer that also reports play.
 * Saves go through pushProgress and reports through reportPlay, and both write 0 instead of the
 * position while the paid block is showing. On release it sends a leave record when the
 * orientation value still matches the one read at bind, then unregisters the listener and stops
 * the timer.
 */
package com.bytedance.android.livesdk.chatroom.vs.player.seekbar

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight

import app.live.room.VsPlayerContext
import app.core.ServiceLocator
import app.logging.LogUtils
import app.toolbar.registry.ProgressServiceContext
import app.ui.util.IntervalTimer
import app.widget.host.EpisodeHighLightListener
import vs.cache.progress.ProgressCache

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class VSProgressSyncWidget : LiveRecyclableWidget() {

    private val syncIntervalMs = 5000L // Minimum gap between progress saves while seeking
    /**
     * Wall-clock time of the last throttled save; starting at 0 means the first throttled seek
     * always saves.
     */
    private var lastSyncTime = 0L
    private var episode: Episode? = null
    private var pingSubscription: Disposable? = null
    lateinit var progressService: IVSProgressService
    private var progressContext: ProgressServiceContext? = null
    /**
     * Holds the orientationAfterChanged value read in onBind (1 if absent), compared again in
     * onReleaseData to decide whether to send the leave record.
     */
    private var episodeIndex = 1
    private val highLightListener = object : EpisodeHighLightListener {
        override fun refreshEpisode() { pushProgress(); reportPlay() }
        override fun showHighLight(episodeHighLight: EpisodeHighLight, fromUser: Boolean) {
            super.showHighLight(episodeHighLight, fromUser)
            pushProgress()
        }

        override fun setHighLightEnabled(enabled: Boolean) {}
        override fun onEpisodeStart() { pushProgress(); reportPlay() }
        // The progress argument is ignored; the position comes from the context's current time.
        // With vsSaveProgressOpt on, saves are throttled: after a save at 10000 ms, a seek at
        // 14000 is skipped (4000 is not over 5000) and one at 15001 saves.
        override fun seekToProgress(progress: Float, isOur: Boolean) {
            val msInt = progressContext?.currentTime?.value ?: 0L
            val optConfig = LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value
            if (!optConfig.vsSaveProgressOpt) {
                pushProgress(msInt)
            } else {
                val now = System.currentTimeMillis()
                if (now - lastSyncTime > syncIntervalMs) {
                    lastSyncTime = System.currentTimeMillis()
                    pushProgress(msInt)
                }
            }
        }

        override fun onEpisodeCollapse() {}
        override fun onEpisodeDismiss() {}
        override fun onEpisodeExpand() {}
        override fun onEpisodeLoaded() { pushProgress() }
        // Reports -1 instead of the current time, unless the paid block is showing, in which case
        // reportPlay sends 0.
        override fun hideEpisode() { reportPlay(-1L) }
        override fun onEpisodeEnd() {}
        override fun onHighLightClicked(episodeHighLight: EpisodeHighLight, pair: Pair<Int, Boolean>) {
            super.onHighLightClicked(episodeHighLight, pair)
        }
        override fun onHighLightSelected(episodeHighLight: EpisodeHighLight, pair: Pair<Int, Boolean>) {
            super.onHighLightSelected(episodeHighLight, pair)
        }
        override fun setEpisodeVisible(visible: Boolean) {}
    }

    override fun onInit(vararg args: Any?) {}

    override fun onBind(vararg args: Any?) {
        episode = currentEpisode()
        episodeIndex = VsPlayerContext.findByCenter(dataCenter)?.orientationAfterChanged?.value ?: 1
        ServiceLocator.getService(IVSPlayerService::class.java)?.let {
            it.provideVSProgressService(dataCenter)?.let {
                progressService = it
                progressContext = progressService.provideContext(dataCenter)
                progressService.addProgressChangeListener(highLightListener)
                
                // pingDuration is floored at 30 seconds: null or 10 gives 30, and 45 stays 45; the
                // delay and interval below use the same rule and are always equal.
                val episodeMayPing = episode?.pingDuration ?: 0L
                val initialDelaySeconds = if (episodeMayPing >= 30) episodeMayPing else 30L
                
                val episodePing = episode?.pingDuration ?: 0L
                val pingIntervalSeconds = if (episodePing >= 30) episodePing else 30L
                
                // The first report fires after the initial delay, then once per interval; stream
                // errors go to the shared ErrorLogConsumer.
                pingSubscription = IntervalTimer.interval(initialDelaySeconds, pingIntervalSeconds, TimeUnit.SECONDS)
                    .subscribe(Consumer { reportPlay() }, ErrorLogConsumer.instance)
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so all widget instances share one counter; each report takes the
         * next number and a leave resets it to 0.
         */
        private var playSequence = 0
    }

    override fun onReleaseData() {
        // Send leave event when the widget is released
        if (VsPlayerContext.findByCenter(dataCenter)?.orientationAfterChanged?.value == episodeIndex) {
            // The episode id comes from the live context at release time, while the video code
            // comes from the episode stored at bind.
            currentEpisode()?.let { episode ->
                val progressMs = progressContext?.currentTime?.value ?: 0L
                ProgressCache.leave(
                    episode.id,
                    progressMs,
                    playSequence,
                    this.episode?.video?.videoCode
                )
            }
            // Reset only when the orientation check passes; otherwise numbering continues into
            // later reports.
            playSequence = 0
        }

        // progressService is lateinit and only set when the player service provides a progress
        // service, so the listener is removed only once that binding has happened.
        if (::progressService.isInitialized) {
            progressService.removeProgressChangeListener(highLightListener)
        }
        // Null when onBind never got a progress service, so nothing is disposed then.
        pingSubscription?.dispose()
    }

    private fun currentEpisode(): Episode? =
        VsPlayerContext.findByCenter(dataCenter)?.episode?.value

    /**
     * The default argument reads progressService, so calling without an explicit value before
     * onBind has set it throws UninitializedPropertyAccessException.
     */
    private fun pushProgress(msInt: Long = progressService.provideContext(dataCenter)?.currentTime?.value ?: 0L) {
        // Non-positive positions are dropped, so a missing context (read as 0) writes nothing.
        if (msInt <= 0) return
        val isPaywallShowing = VsPlayerContext.findByCenter(dataCenter)?.isPaidBlockShowing?.value == true
        if (isPaywallShowing) {
            // While the paid block shows, the saved position is overwritten with 0.
            episode?.let { ProgressCache.saveProgress(it.id, 0) }
            return
        }
        episode?.let { ProgressCache.saveProgress(it.id, msInt) }
    }

    /**
     * Unlike pushProgress, this sends even zero or negative positions, and each call, paywalled or
     * not, consumes one sequence number; post-increment makes the first report use 0.
     */
    private fun reportPlay(msInt: Long = progressService.provideContext(dataCenter)?.currentTime?.value ?: 0L) {
        val isPaywallShowing = VsPlayerContext.findByCenter(dataCenter)?.isPaidBlockShowing?.value == true
        if (isPaywallShowing) {
            currentEpisode()?.let { ProgressCache.reportProgress(it.id, 0, playSequence++, episode?.video?.videoCode) }
            return
        }
        currentEpisode()?.let {
            ProgressCache.reportProgress(it.id, msInt, playSequence++, episode?.video?.videoCode)
        }
    }

    override fun onPause() {
        super.onPause()
        val optConfig = LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value
        val isOptimizationActive = optConfig.vsSaveProgressOpt
        
        // Saves on pause only when the optimization flag is on and binding has set
        // progressService.
        if (isOptimizationActive && ::progressService.isInitialized) {
            pushProgress()
        }
    }

    /**
     * One shared instance typed for Any serves every subscription; accept casts the received value
     * to Throwable before logging.
     */
    private class ErrorLogConsumer<T> private constructor() : Consumer<T> {
        companion object {
            val instance = ErrorLogConsumer<Any>()
        }

        override fun accept(obj: T) {
            LogUtils.errorThrowable("VSProgressSyncWidget", obj as Throwable?)
        }
    }
}
