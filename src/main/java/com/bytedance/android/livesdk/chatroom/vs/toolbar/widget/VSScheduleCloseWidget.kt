/*
 * Offers a schedule-close choice for the VS player and carries it out. A DataCenter command opens
 * an action sheet whose items mirror CountdownManager.state, and the sheet's item-click and show
 * listeners receive this widget. CountdownManager calls actionListener: onStart shows a
 * BrightnessDialog, and onFinish pauses playback and casting. State 1 with remainingMillis of -1
 * instead registers progressListener, whose hideEpisode shows the dialog and pauses. onResume
 * re-arms the countdown or that listener, onPause stops the countdown, and onReleaseData undoes
 * what onBind set up.
 */
package com.bytedance.android.livesdk.chatroom.vs.toolbar.widget

import androidx.lifecycle.Observer
import android.content.Context
import androidx.fragment.app.FragmentActivity
import live.util2.LiveUtils
import com.bytedance.live.datacontext.IMutableNonNull
import app.common.util.DataCenterCommonFields
import app.common.util.ScreenUtils2
import app.common.util.common
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import cast.lebo.LeboControllerHolder
import app.cast.player.CastScreenPlayer
import app.live.castscreen.CastScreenViewModel
import app.live.room.VsPlayerContext
import app.vs.floatwindow.FloatWindowHelper
import live.sdk.common.room.FloatWindowManager
import app.live.vs.toolbar.BrightnessDialog
import app.live.vs.toolbar.CountdownManager
import app.live.vs.toolbar.ScheduleCloseDismissListener
import app.live.vs.toolbar.ScheduleCloseItemListener
import app.live.vs.toolbar.ScheduleCloseShowListener
import app.live.vs.toolbar.ScheduleCloseTimerConsumer
import app.live.vsplayer.util.EpisodeAccess
import app.live.actionsheet.ActionSheet
import app.live.actionsheet.ActionSheet.Item
import app.widget.host.EpisodeHighLightListener
import app.widget.host.TipDisplayer
import app.ui.toast2.Toaster
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Acts as an Observer<KVData> on the DataCenter, but onChanged reacts only to the schedule-close
 * command key.
 */
class VSScheduleCloseWidget : LiveRecyclableWidget(), Observer<KVData> {

  /**
   * Static entry points that take the widget explicitly. The anonymous listeners below reach the
   * private dialog method through showScheduleCloseDialog.
   */
  companion object {
    // Robust hot-fix hook; a method body is skipped when a patch handles it.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;

    /**
     * Returns what showAutoCloseDialog returns. That is false when CountdownManager already
     * reports a dialog showing, true after a new one is shown, or a patch's result.
     */
    @JvmStatic
    fun showScheduleCloseDialog(widget: VSScheduleCloseWidget): Boolean {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 54343);
      if (result.isSupported) {
        return result.result as Boolean;
      }
      return widget.showAutoCloseDialog();
    }

    @JvmStatic
    fun unbindProgressListener(widget: VSScheduleCloseWidget): Unit {
      if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 54339).isSupported) {
        widget.removeProgressListener();
      }
    }

    /**
     * Passes the time text on to showActiveToastInternal, which formats it into the active-toast
     * string.
     */
    @JvmStatic
    fun showActiveToast(widget: VSScheduleCloseWidget, time: String): Unit {
      if (!PatchProxy.proxy(arrayOf<Any?>(widget, time), null, changeQuickRedirect, true, 54338).isSupported) {
        widget.showActiveToastInternal(time);
      }
    }
  }

  /**
   * Registered with CountdownManager in onBind and removed in onReleaseData. Only onStart and
   * onFinish do work; ticks and resets are ignored.
   */
  @JvmField
  val actionListener: CountdownManager.Listener = object : CountdownManager.Listener {
    override fun onStart() {
      showScheduleCloseDialog(this@VSScheduleCloseWidget);
    }

    override fun onTick(millis: Long) {
    }

    // When the countdown finishes, stopPlayback pauses playback unless live has started. It then
    // always resets the manager and dismisses the float window.
    override fun onFinish() {
      val widget: VSScheduleCloseWidget = this@VSScheduleCloseWidget;
      if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 54349).isSupported) {
        widget.stopPlayback();
      }
    }

    override fun onReset() {
    }
  };
  /**
   * Holds the 2500 ms timer started with the landscape tip. It is disposed when a newer tip starts
   * and in onReleaseData.
   */
  @JvmField
  var timerDisposable: Disposable? = null;
  /**
   * Added to the progress service through addProgressListener when onResume finds state 1 with -1
   * remaining. Only hideEpisode acts; the highlight callbacks defer to the interface defaults.
   */
  @JvmField
  val progressListener: EpisodeHighLightListener = object : EpisodeHighLightListener {

    override fun showHighLight(episodeHighLight: EpisodeHighLight, normal: Boolean): Unit {
      super.showHighLight(episodeHighLight, normal);
    }

    override fun onHighLightSelected(episodeHighLight: EpisodeHighLight, pair: Pair<Int, Boolean>): Unit {
      super.onHighLightSelected(episodeHighLight, pair);
    }

    override fun onHighLightClicked(episodeHighLight: EpisodeHighLight, pair: Pair<Int, Boolean>): Unit {
      super.onHighLightClicked(episodeHighLight, pair);
    }

    // Pauses only when the player context marks the content as VS video and a new dialog was
    // actually shown. If a dialog is already up, showScheduleCloseDialog returns false and
    // playback continues. A missing context, player service or progress service ends the call with
    // no effect.
    override fun hideEpisode(): Unit {
      val it: VsPlayerContext? = VsPlayerContext.findByCenter(this@VSScheduleCloseWidget.dataCenter);
      if (it != null) {
        val isVsVideo: IMutableNonNull<Boolean>? = it.isVSVideo;
        if (isVsVideo != null && isVsVideo.value as Boolean && showScheduleCloseDialog(this@VSScheduleCloseWidget)) {
          val playerService: IVSPlayerService? = ServiceLocator.getService(IVSPlayerService::class.java);
          if (playerService != null) {
            val progressService: IVSProgressService? = playerService.provideVSProgressService(this@VSScheduleCloseWidget.dataCenter);
            if (progressService != null) {
              progressService.pause();
            }
          }
        }
      }
    }

    override fun onEpisodeDismiss() {
    }

    override fun onEpisodeStart() {
    }

    override fun onEpisodeCollapse() {
    }

    override fun onEpisodeExpand() {
    }

    override fun onEpisodeEnd() {
    }

    override fun seekToProgress(progress: Float, fromUser: Boolean) {
    }

    override fun setEpisodeVisible(normal: Boolean) {
    }

    override fun setHighLightEnabled(normal: Boolean) {
    }

    override fun refreshEpisode() {
    }

    override fun onEpisodeLoaded() {
    }
  };

  /**
   * The listener registered here is the one onReleaseData removes, so the two calls must stay
   * paired.
   */
  override fun onBind(params: Array<Any?>): Unit {
    if (!PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 54344).isSupported) {
      this.dataCenter.observe("cmd_show_schedule_close_action_sheet", this, false);
      CountdownManager.addListener(this.actionListener);
    }
  }

  override fun onChanged(data: KVData?): Unit {
    // Ignores any other key and a null KVData. The payload is then read through getData(true), and
    // a null result is skipped.
    if (!PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 54348).isSupported && data != null && data.key == "cmd_show_schedule_close_action_sheet") {
      val isVertical: Boolean? = data.getData(true);
      if (isVertical != null) {
        // A command arriving while the view is no longer valid is dropped rather than shown.
        if (this.isViewValid) {
          showActionDialog(isVertical);
        }
      }
    }
  }

  override fun onInit(params: Array<Any?>): Unit {
  }

  /**
   * The listener is removed before CountdownManager.stop, so no listener callback from that stop
   * reaches this widget. The schedule_close tip is hidden directly because its timer has just been
   * disposed.
   */
  override fun onReleaseData(): Unit {
    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54346).isSupported) {
      this.dataCenter.removeObserver(this);
      this.timerDisposable?.dispose();
      CountdownManager.removeListener(this.actionListener);
      this.removeProgressListener();
      CountdownManager.stop();
      val playerService: IVSPlayerService? = ServiceLocator.getService(IVSPlayerService::class.java);
      if (playerService != null) {
        val tipDisplayer: TipDisplayer? = playerService.provideVSPlayerTipService(this.dataCenter);
        if (tipDisplayer != null) {
          tipDisplayer.hideTip("schedule_close");
        }
      }
    }
  }

  override fun onResume(): Unit {
    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54345).isSupported) {
      super.onResume();
      // Restart a running timed countdown, or re-arm the end-of-episode mode.
      if (CountdownManager.state > 1 && CountdownManager.remainingMillis > 0L) {
        // For example, state 3 with 900000 ms left restarts the countdown from 900000. A state
        // above 1 with 0 or less remaining falls to the else branch and, not being 1, does
        // nothing.
        CountdownManager.startCountdown(CountdownManager.remainingMillis);
      } else {
        // Acts only for state 1 with exactly -1 remaining, the mode driven by hideEpisode. Any
        // other combination leaves the manager untouched.
        if (CountdownManager.state == 1 && CountdownManager.remainingMillis == -1L) {
          CountdownManager.state = 1;
          this.addProgressListener();
        }
      }
    }
  }

  /**
   * The countdown keeps running only while the float window is open and the current episode is
   * still accessible. In every other case it stops, and onResume restarts it when state and
   * remainingMillis allow.
   */
  override fun onPause(): Unit {
    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54351).isSupported) {
      super.onPause();
      if (!FloatWindowHelper.isFloatWindowOpen(this.context)) {
        CountdownManager.stop();
      } else {
        if (!EpisodeAccess.hasCurrentEpisodeAccess(this.dataCenter)) {
          CountdownManager.stop();
        }
      }
    }
  }

  /**
   * While live has not started, pauses the VS progress service and shows a BrightnessDialog. It
   * also pauses the cast controller, but only when castScreenMode is true. The reset and
   * float-window dismissal run in every case, even after live has started.
   */
  private fun stopPlayback(): Unit {
    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54347).isSupported) {
      if (!LiveUtils.isLiveStarted()) {
        val playerService: IVSPlayerService? = ServiceLocator.getService(IVSPlayerService::class.java);
        if (playerService != null) {
          val progressService: IVSProgressService? = playerService.provideVSProgressService(this.dataCenter);
          if (progressService != null) {
            progressService.pause();
          }
        }

        val screenViewModel: CastScreenViewModel? = CastScreenViewModel.getForDataCenter(this.dataCenter);
        if (screenViewModel != null) {
          val castScreenMode: IMutableNonNull<Boolean>? = screenViewModel.castScreenMode;
          if (castScreenMode != null && castScreenMode.value as Boolean) {
            val castScreenPlayer: CastScreenPlayer? = LeboControllerHolder.instance.getController();
            if (castScreenPlayer != null) {
              castScreenPlayer.pause();
            }
          }
        }

        val dialogContext: Context = this.context;
        BrightnessDialog(dialogContext).show();
      }

      CountdownManager.reset();
      FloatWindowManager.getInstance().dismiss();
    }
  }

  /**
   * isDialogShowing keeps a second dialog from stacking on one already shown, and the dismiss
   * listener is attached before show. The countdown is reset each time a dialog is shown here.
   */
  private fun showAutoCloseDialog(): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54340);
    if (!result.isSupported) {
      if (CountdownManager.isDialogShowing) {
        return false;
      }
      val dialog: BrightnessDialog = BrightnessDialog(this.context);
      dialog.setOnDismissListener(ScheduleCloseDismissListener);
      dialog.show();
      CountdownManager.reset();
      return true;
    } else {
      return result.result as Boolean;
    }
  }

  /**
   * Looks up both services on each call. Nothing here checks whether progressListener is already
   * registered, so repeat calls rely on the progress service's handling of duplicates.
   */
  fun addProgressListener(): Unit {
    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54337).isSupported) {
      val playerService: IVSPlayerService? = ServiceLocator.getService(IVSPlayerService::class.java);
      if (playerService != null) {
        val progressService: IVSProgressService? = playerService.provideVSProgressService(this.dataCenter);
        if (progressService != null) {
          progressService.addProgressChangeListener(this.progressListener);
        }
      }
    }
  }

  /**
   * Called from onReleaseData and through unbindProgressListener. If either service is missing,
   * the listener stays registered.
   */
  fun removeProgressListener(): Unit {
    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54352).isSupported) {
      val playerService: IVSPlayerService? = ServiceLocator.getService(IVSPlayerService::class.java);
      if (playerService != null) {
        val progressService: IVSProgressService? = playerService.provideVSProgressService(this.dataCenter);
        if (progressService != null) {
          progressService.removeProgressChangeListener(this.progressListener);
        }
      }
    }
  }

  /**
   * In portrait, according to the common DataCenter fields, the message appears as a toast and the
   * method returns. Otherwise, including a null DataCenter or null fields, it becomes the
   * schedule_close player tip. A 2500 ms timer is then started with the RxTransformers schedulers,
   * and its consumer is given the tip displayer.
   */
  private fun showActiveToastInternal(time: String): Unit {
    if (!PatchProxy.proxy(arrayOf<Any?>(time), this, changeQuickRedirect, false, 54350).isSupported) {
      val activeToast: String = ScreenUtils2.getFormattedString(R.string.garvinia_vs_schedule_close_active_toast, time);
      val currentDataCenter: DataCenter? = this.dataCenter;
      if (currentDataCenter != null) {
        val commonFields: DataCenterCommonFields? = common(currentDataCenter);
        if (commonFields != null) {
          if (commonFields.isPortrait) {
            Toaster.showText(this.context, activeToast);
            return;
          }
        }
      }

      val playerService: IVSPlayerService? = ServiceLocator.getService(IVSPlayerService::class.java);
      if (playerService != null) {
        val tipDisplayer: TipDisplayer? = playerService.provideVSPlayerTipService(this.dataCenter);
        if (tipDisplayer != null) {
          tipDisplayer.showTipText("schedule_close", activeToast, true);
          // Only the latest timer is kept here; an earlier one is disposed first so it cannot hide
          // the newer tip.
          this.timerDisposable?.dispose();
          this.timerDisposable = Observable.timer(2500L, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).subscribe(ScheduleCloseTimerConsumer(tipDisplayer));
        }
      }
    }
  }

  /**
   * isVertical decides whether a tap outside cancels the sheet. For the patch check the flag is
   * passed as a byte, 1 or 0. The context is cast to FragmentActivity without a check, so the
   * widget must be hosted in one.
   */
  private fun showActionDialog(isVertical: Boolean): Unit {
    if (!PatchProxy.proxy(arrayOf<Any?>((if (isVertical) 1 else 0).toByte()), this, changeQuickRedirect, false, 54342).isSupported) {
      val actionSheet: ActionSheet = ActionSheet();
      actionSheet.dataCenter = this.dataCenter;
      actionSheet.cancelableOutside = isVertical;
      actionSheet.items = this.getActionItems();
      actionSheet.itemClickListener = ScheduleCloseItemListener(this);
      actionSheet.listener = ScheduleCloseShowListener(this);
      actionSheet.showSafely((this.context as FragmentActivity).supportFragmentManager, "ActionSheet");
    }
  }

  /**
   * Each item's type equals the CountdownManager.state it stands for, so the item matching the
   * current state is marked selected; for example, state 2 selects the 30-minute item. State 4
   * with the test setting off marks nothing.
   */
  @Suppress("UNCHECKED_CAST")
  private fun getActionItems(): MutableList<Item> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 54336);
    if (result.isSupported) {
      return result.result as MutableList<Item>;
    } else {
      val items: MutableList<Item> = arrayListOf(
        Item().apply { text = ScreenUtils2.getString(R.string.garvinia_vs_schedule_close_disable); type = 0; selected = CountdownManager.state == 0 },
        Item().apply { text = ScreenUtils2.getString(R.string.garvinia_vs_schedule_close_until_now); type = 1; selected = CountdownManager.state == 1 },
        Item().apply { text = ScreenUtils2.getFormattedString(R.string.garvinia_vs_schedule_close_minutes, 30); type = 2; selected = CountdownManager.state == 2 },
        Item().apply { text = ScreenUtils2.getFormattedString(R.string.garvinia_vs_schedule_close_minutes, 60); type = 3; selected = CountdownManager.state == 3 });
      // Only an explicit true value appends the fifth item, type 4. A false or null setting leaves
      // four items.
      val testKey: SettingKey<Boolean> = LiveConfigSettingKeys.VS_SCHEDULE_CLOSE_TEST;
      if (testKey.value == true) {
        val testItem: Item = Item();
        testItem.text = "1分钟(测试)";
        testItem.type = 4;
        testItem.selected = CountdownManager.state == 4;
        items.add(testItem);
      }

      return items;
    }
  }
}
