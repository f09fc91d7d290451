/*
 * Switches the replay video to a new resolution and shows status tips while doing so. A request
 * arrives either as the "data_target_resolution" data-center value or through the hint's
 * switchResolution callback. startResolutionSwitch records the pending resolution, shows a 10 s
 * "switching" tip and, when the engine has no video model, rebuilds the play entity from the pull
 * URL for that resolution. The static handlePendingSwitch commits the switch: it stores and
 * persists the resolution, posts success events, shows a 5 s "done" tip and clears the pending
 * state. All tips go through the IVSPlayerService tip service under the key "resolution", and a
 * timer Disposable cancels delayed hides.
 */
package com.bytedance.android.livesdk.chatroom.vs.toolbar.widget

import android.text.TextUtils
import app.core.ServiceLocator
import app.live.room.VsPlayerContext
import app.live.overlay.ResolutionSwitchHint
import vs.cache.progress.ProgressCache
import app.live.vsplayer.util.ReplayUrlFinder
import app.live.vs.toolbar.ReplayResolutionListener
import app.prefs.LiveSettingKeys2
import app.video.player.VideoConfig
import app.player.listener.CompositePlayerListener
import app.video.model.VideoSource
import app.video.config.PlayerConfig2
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.videoshop.context.VideoContext
import com.ss.ttvideoengine.TTVideoEngine
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect

class VSReplayVideoResolutionServiceWidget : LiveRecyclableWidget(),
  ResolutionSwitchHint.SwitchCallback, Observer<KVData> {

  private var videoContext: VideoContext? = null
  private var videoEngine: TTVideoEngine? = null
  private var delayDisposable: Disposable? = null
  var pendingDisposable: Disposable? = null
  private var playerListener: CompositePlayerListener? = null

  //等待切换的分辨率
  private var pendingResolution: String? = null
  /**
   * Set true when a switch starts and reset by handlePendingSwitch, which does nothing while this
   * is false.
   */
  var awaitingSwitch = false //等待切走走
  /**
   * Loaded from the persisted setting on bind and replaced when a switch completes.
   */
  var selectedResolution: String? = null
  var pendingFlag = false

  private var resolutionTipHelper: ResolutionSwitchHint? = null

  override fun onInit(objects: Array<out Any>?) {
  }

  override fun onBind(objects: Array<out Any>?) {
    // Without a VideoContext, bind returns before the listener, the observer and the hint helper
    // are created.
    VideoContext.getVideoContext(context)?.also { videoContext = it } ?: return

    selectedResolution = LiveSettingKeys2.VS_REPLAY_SELECTED_RESOLUTION.value

    setupPlayerListener()

    dataCenter?.observe("data_target_resolution", this)

    resolutionTipHelper = ResolutionSwitchHint(context, this)
  }

  private fun setupPlayerListener() {
    // The listener is built with this widget and is unregistered in onReleaseData.
    playerListener = ReplayResolutionListener(this)

    VideoContext.getVideoContext(context).registerVideoPlayListener(playerListener)
  }

  override fun onReleaseData() {
    dataCenter?.removeObserver(this)
    // The tip is hidden at once; disposing the timer afterwards also cancels any pending delayed
    // hide.
    hideTipAfter(0L)
    delayDisposable?.dispose()
    VideoContext.getVideoContext(context)?.unregisterVideoPlayListener(playerListener)
  }

  fun hideTipAfter(delay: Long) {
    // A positive delay schedules the hide on the main thread and keeps the Disposable so a newer
    // tip can cancel it. A delay of zero or less hides the tip synchronously.
    if (delay > 0) {
      delayDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          val tipDisplayer =
            ServiceLocator.getService(IVSPlayerService::class.java)
              .provideVSPlayerTipService(dataCenter)
          tipDisplayer?.hideTip("resolution")
        }
    } else {
      val tipDisplayer =
        ServiceLocator.getService(IVSPlayerService::class.java)
          .provideVSPlayerTipService(dataCenter)
      tipDisplayer?.hideTip("resolution")
    }
  }

  fun startResolutionSwitch(resolution: String?) {
    // A null or empty resolution is ignored.
    if (TextUtils.isEmpty(resolution)) return

    pendingResolution = resolution
    // State 1 means "switching". The tip hides itself after 10000 ms unless a newer tip replaces
    // it.
    showResolutionTip(resolution, 1, 10000)
    awaitingSwitch = true

    // The engine is fetched once and then cached.
    if (videoEngine == null) {
      videoEngine = videoContext?.getVideoEngine()
    }

    // The source is rebuilt only when an engine exists but has no video model. Otherwise only the
    // pending state and the tip change here.
    if (videoEngine != null && videoEngine?.videoModel == null) {
      // A missing episode falls back to id 0, and a missing offset falls back to 0.
      val episodeId = VsPlayerContext.findByCenter(dataCenter)?.episode?.value?.id ?: 0L
      val progress = ProgressCache.getProgress(episodeId)
      val offset = VsPlayerContext.findByCenter(dataCenter)?.replayOffset?.value ?: 0
      videoContext?.release()
      val videoModel = VideoSource().apply {
        key = ReplayUrlFinder.findPullUrl(
          pendingResolution!!,
          VsPlayerContext.findByCenter(dataCenter)?.episode?.value
        )
        // For example, a cached progress of 120000 and an offset of 3000 give 123000.
        expireTime = progress + offset
        config = PlayerConfig2.getDefault()
        config.useCache = false
      }
      videoContext?.simpleMediaView?.setPlayEntity(videoModel, true)

      val playConfig = VideoConfig()
      videoContext?.simpleMediaView?.setVideoPlayConfiger(playConfig)
      videoContext?.mediaLayout?.setVideoPlayConfiger(playConfig)
      videoContext?.play()
    }
  }

  // 1 - 切换中
  // 2 - 切换完成
  fun showResolutionTip(text: String?, state: Int, duration: Long) {
    // The pending delayed hide is cancelled so that it cannot hide the tip about to be shown.
    delayDisposable?.dispose()

    val tipDisplayer =
      ServiceLocator.getService(IVSPlayerService::class.java).provideVSPlayerTipService(dataCenter)
    tipDisplayer?.apply {
      hideTip("resolution")
      resolutionTipHelper?.let {
        it.showState(text, state)
        showTipWithAnchor("resolution", it)
      }
    }

    if (duration > 0) {
      hideTipAfter(duration)
    }
  }

  override fun onChanged(kv: KVData?) {
    if (kv == null) {
      return
    }
    // Only this key is handled. Null data becomes "", which startResolutionSwitch ignores.
    if (!TextUtils.isEmpty(kv.key) && kv.key.equals("data_target_resolution")) {
      val resolution = kv.data as String?
      startResolutionSwitch(resolution ?: "")
    }
  }

  /**
   * ResolutionSwitchHint回调
   */
  override fun switchResolution(targetResolution: String?) {
    if (!TextUtils.isEmpty(targetResolution)) {
      startResolutionSwitch(targetResolution)
    }
  }

  override fun onCloseClicked() {
    hideTipAfter(0)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun showResolutionTipStatic(widget: VSReplayVideoResolutionServiceWidget, text: String?,
                                state: Int, duration: Long) {
      widget.showResolutionTip(text, state, duration)
    }

    @JvmStatic
    fun handlePendingSwitch(widget: VSReplayVideoResolutionServiceWidget) {
      // Nothing happens unless a switch is in progress and a pending resolution is set.
      if (!widget.awaitingSwitch) return
      widget.pendingResolution?.let { pr ->
        widget.selectedResolution = pr
        LiveSettingKeys2.VS_REPLAY_SELECTED_RESOLUTION.value = widget.pendingResolution

        widget.dataCenter?.put("cmd_switch_resolution_success", widget.pendingResolution)

        // The "done" tip (state 2, 5000 ms) and the by-resolution event are sent only for a
        // non-empty resolution.
        if (!TextUtils.isEmpty(widget.pendingResolution)) {
          widget.showResolutionTip(widget.selectedResolution, 2, 5000)
          widget.dataCenter?.put("data_switch_resolution_by_resolution", widget.selectedResolution)
        }
        // Clearing both fields makes later calls return early until the next
        // startResolutionSwitch.
        widget.pendingResolution = null
        widget.awaitingSwitch = false
      }
    }
  }
}
