/*
 * Shows a room border, either as a static border view or as a video played into a frame container.
 * onCreate picks a CeremonyViewModel, observes its border and video live data, then calls
 * initBorderRoomOuter. A video hides the static view, starts the player and arms a timer. A static
 * border stops the player and cancels the timer. onDestroy releases both.
 */
package com.bytedance.android.livesdk.ceremony.view

import android.widget.FrameLayout
import app.ceremony.border.model.DynamicBorderModel
import app.ceremony.border.model.StaticBorderModel
import app.ceremony.border.view.BorderErrorConsumer
import app.ceremony.border.view.CeremonyBorderCallback
import app.ceremony.border.view.CeremonyBorderTimerConsumer
import app.ceremony.viewmodel.CeremonyViewModel
import app.ceremony.viewmodel.VideoPlayerHost
import app.live.room.LiveRoomViewModel
import app.live.room.VsPlayerContext
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.widget.RoomWidget
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CeremonyBorderWidget : RoomWidget() {

  private val dynamicBorderViewLazy: Lazy<FrameLayout> = lazy { findViewById<FrameLayout>(R.id.dynamic_border_view) }

  private val staticBorderViewLazy: Lazy<StaticBorderView> = lazy { findViewById<StaticBorderView>(R.id.static_border_view) }

  private val staticBorderView: StaticBorderView get() = staticBorderViewLazy.value

  /**
   * Set to null in onDestroy; all later uses are safe calls, so they skip the player.
   */
  var controller: VideoPlayerHost? = VideoPlayerHost()

  /**
   * Replaced on each loadPlayer; disposed when a static border arrives or on destroy.
   */
  private var timerDisposable: Disposable? = null

  private var borderViewModel: CeremonyViewModel? = null

  override fun getLayoutId(): Int = R.layout.garvinia_ceremony_border_widget

  override fun onCreate() {
    super.onCreate()
    borderViewModel = getViewModel()
    borderViewModel?.registerMessageListeners()

    borderViewModel?.borderLiveData?.observe(this) { border ->
      staticBorderViewOf(border)
    }

    borderViewModel?.videoLiveData?.observe(this) { video ->
      dynamicBorderViewOf(video)
    }


    borderViewModel?.initBorderRoomOuter()
  }

  override fun onDestroy() {
    super.onDestroy()
    controller?.release()
    controller = null
    timerDisposable?.dispose()
  }

  private fun getViewModel(): CeremonyViewModel? {
    val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
    // All three context flags give the same context view model; the room view model is used only
    // when none is true, and as? turns any other type into null.
    return (if (vsPlayerContext?.isVSVideo?.value == true) {
      vsPlayerContext?.ceremonyViewModel?.value
    } else if (vsPlayerContext?.isVSFirstShow?.value == true) {
      vsPlayerContext?.ceremonyViewModel?.value
    } else if (vsPlayerContext?.isVSLive?.value == true) {
      vsPlayerContext?.ceremonyViewModel?.value
    } else {
      LiveRoomViewModel.getOrCreate(dataCenter)?.ceremonyViewModel?.value
    }) as? CeremonyViewModel
  }

  /**
   * Stop and dispose run before the null check, so even a null border ends the video.
   */
  private fun staticBorderViewOf(border: StaticBorderModel?) {
    controller?.stop()
    timerDisposable?.dispose()
    border ?: return
    staticBorderView.loadBorder(border)
  }

  private fun dynamicBorderViewOf(video: DynamicBorderModel?) {
    // Hidden before the null check, so a null video also hides the static border.
    staticBorderView.alpha = 0f
    video ?: return
    loadPlayer(video)
  }

  private fun loadPlayer(borderVideo: DynamicBorderModel) {
    val filePath = borderVideo.filePath ?: return
    val duration = borderVideo.duration
    val disposable = timerDisposable
    val borderPlayer = controller
    // A timer that is still running marks a video in progress; stopping both first keeps the old
    // timer from firing during the new video.
    if (disposable != null && !disposable.isDisposed) {
      borderPlayer?.stop()
      disposable.dispose()
    }
    borderPlayer?.listener = CeremonyBorderCallback(this, borderVideo)
    borderPlayer?.start(context = context, videoContainer = dynamicBorderViewLazy.value, filePath = filePath, isPlay = true)
    // With duration 5 the consumer gets the model after 6 seconds, on the main thread.
    timerDisposable = Observable
      .timer(duration + 1, TimeUnit.SECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(CeremonyBorderTimerConsumer(this, borderVideo), BorderErrorConsumer)
  }

  companion object {
    @JvmStatic
    fun getStaticBorderView(widget: CeremonyBorderWidget): StaticBorderView = widget.staticBorderView
  }
}
