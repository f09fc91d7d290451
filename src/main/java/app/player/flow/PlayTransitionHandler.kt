/*
 * Turns state-machine transitions into commands on the Player2 that playerProvider returns at that
 * moment. The preparing, next and restart events start playback. A PlayState loads its model into
 * urlProvider, then sends either a DASH config or MP4 play params, chosen by source type. A
 * RedirectState plays the redirected url directly. The remaining events map to pause, resume, a
 * loop replay gated by checkLoop, a stop with reset, or a release.
 */
package app.player.flow

import app.player.flow.PlayerTransition.Transition
import app.player.PlayerFeatures
import app.player.flag.PlayerRedirectOpt
import app.video.stats.VideoInfoRecorder
import app.error.ErrorReporter
import com.bytedance.common.utility.Logger

/**
 * 目的是处理状态变更带来的协作
 */
class PlayTransitionHandler(private val playerProvider: PlayerProvider,
    private var urlProvider: VideoUrlSource, private val checkLoop: () -> Boolean) : Listener {

  override fun onResult(transition: Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>) {
    // The player is fetched on every transition, so commands reach whichever player the provider
    // holds right now.
    val player = playerProvider.getPlayer()
    val event = transition.event
    when {
      // These three events share one start path; what gets played depends on the type of
      // transition.state, not on the event.
      event == PlayerEvent.StartPreparingEvent || event == PlayerEvent.NextPreparingEvent || event == PlayerEvent.RestartEvent -> {
        val playState = transition.state as? PlayerState.PlayState
        if (playState != null) {
          // setModel runs first so that every getter below is read after this transition's model
          // is set.
          urlProvider.setModel(playState.model)
          // Only these two source types start anything here.
          when (urlProvider.getSourceType()) {
            VideoSourceType.VIDEO_MODEL_DASH -> {
              val videoModel = urlProvider.getVideoModel()
              val cacheKey = urlProvider.getCacheKey() ?: ""
              // A missing video model starts nothing and, unlike the MP4 path, reports nothing.
              if (videoModel != null) {
                val config = DashRequest(startPosition = playState.startPosition,
                    key = cacheKey, playbackSpeed = playState.playbackSpeed,
                    videoModel = videoModel,
                    resolution = urlProvider.getResolution(),
                    isH265 = urlProvider.isH265())
                // Player2's default setPlayerConfig does nothing, so a player that does not
                // override it drops this config.
                player.setPlayerConfig(config)
              }
            }
            VideoSourceType.URL_MP4 -> {
              var url = urlProvider.getPlayUrl()
              val fallbackUrl = urlProvider.getFallbackUrl()
              val isH265 = urlProvider.isH265()
              val cacheKey = urlProvider.getCacheKey() ?: ""
              if (url != null) {
                VideoInfoRecorder.isH265 = isH265
                // The fallback replaces the main url only when all three hold: the flag is on, the
                // CDN url is expired, and a fallback exists. For example, with the flag on, an
                // expired url and fallback "b", "b" is played.
                if (PlayerRedirectOpt.isPlayerRedirectOptEnabled() && playState.model.isCdnUrlExpired() && fallbackUrl != null) {
                  url = fallbackUrl
                }
                Logger.i("VideoPlayFlow", "start play " + url + ", isH265: " + isH265 + ", startFromPosition: " + playState.startPosition)
                // The fallback is still passed as extra, even when it has already become the
                // played url.
                player.playWithConfig(PlayParams(isH265, startPosition = playState.startPosition,
                    key = cacheKey, playbackSpeed = playState.playbackSpeed, url = url,
                    extra = fallbackUrl))
              } else {
                Logger.e("VideoPlayFlow", "error url is null!!")
                // Nothing is played; the report carries the player type name and the current page
                // for diagnosis.
                ErrorReporter.report("observer url is null", mapOf(
                    "player_type" to PlayerTypeNames.playerTypeName(PlayerFeatures.getPlayerType()),
                    "page" to PageName.current))
              }
            }
          }
        }
        // This is a separate check, not an else, so a state that is neither a PlayState nor a
        // RedirectState triggers no playback.
        val state2 = transition.state as? PlayerState.RedirectState
        if (state2 != null) {
          Logger.i("VideoPlayFlow", "start 302url play " + state2.url + ", isH265: "
              + state2.isH265 + ", startFromPosition: " + state2.startFromPosition)
          VideoInfoRecorder.isH265 = state2.isH265
          val cacheKey = urlProvider.getCacheKey() ?: ""
          player.playWithUrl(state2.url, cacheKey, state2.isH265, state2.startFromPosition)
        }
      }
      event == PlayerEvent.EnterPausedEvent -> player.pause()
      event is PlayerEvent.ResumePlayingEvent -> player.resume()
      // If checkLoop returns false, the player is left as it is after completion.
      event == PlayerEvent.AdPlayAgainEvent || event == PlayerEvent.PlayAgainEvent -> if (checkLoop()) {
        player.resumeFromBuffer()
      }
      event == PlayerEvent.EnterStopEvent || event == PlayerEvent.AdPlayCompletedEvent || event == PlayerEvent.PlayCompletedEvent -> {
        Logger.i("VideoPlayFlow", "player go to stop")
        player.stop(true)
      }
      event is PlayerEvent.EnterReleaseEvent || event is PlayerEvent.ErrorHappenEvent -> {
        Logger.i("VideoPlayFlow", "player go to release")
        // Errors release the player here, while PlayErrorHandler decides separately how to
        // recover.
        player.release()
      }
    }
  }

}
