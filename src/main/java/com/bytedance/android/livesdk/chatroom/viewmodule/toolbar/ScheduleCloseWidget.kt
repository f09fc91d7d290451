/*
 * Runs a sleep timer for player playback. A data-center command opens an action sheet of timer
 * choices, and the shared CountdownTimer counts the chosen time down. When it finishes, playback
 * and any active cast session are paused and a BrightnessDialog is shown. The widget listens to
 * the timer from onBind until onReleaseData, stops it in onPause and restarts it from the
 * remaining time in onResume. A count of 1 uses no time: it relies on a progress listener whose
 * hideEpisode callback pauses VS video.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import androidx.lifecycle.Observer
import androidx.fragment.app.FragmentActivity
import app.common.util.ResUtil
import app.common.util.common
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ActionSheetFragment
import app.live.vs.toolbar.BrightnessDialog
import app.live.broadcast.toolbar.CountdownTimer
import app.live.vs.toolbar.ScheduleCloseDismissListener
import app.live.vs.toolbar.ScheduleCloseTimerConsumer
import app.live.broadcast.toolbar.TimingOffDialogListener
import app.live.broadcast.toolbar.TimingOffOptionListener
import app.live.castscreen.CastScreenViewModel
import app.live.room.VsPlayerContext
import app.widget.host.EpisodeHighLightListener
import app.ui.toast2.Toaster
import cast.lebo.LeboControllerHolder
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import live.floatwindow.FloatWindowGuide
import live.util2.LiveUtils

class ScheduleCloseWidget : LiveRecyclableWidget(), Observer<KVData> {
    private var tipDisposable: Disposable? = null

    /**
     * Attached to the shared CountdownTimer in onBind and detached in onReleaseData; only onFinish
     * does anything.
     */
    private val closeActionListener = object : CountdownTimer.CountdownListener {
        override fun onTick(millis: Long) {}

        override fun onFinish() {
            // Pausing and the dialog are skipped while LiveUtils reports a live session, but the
            // timer is reset in every case so a finished countdown never stays armed.
            if (!LiveUtils.isLiveStarted()) {
                iVSPlayerService?.provideVSProgressService(dataCenter)?.pause()

                CastScreenViewModel.getForDataCenter(dataCenter)?.apply {
                    // A null castScreenMode value counts as not casting, so the cast controller is
                    // paused only on an explicit true.
                    if (castScreenMode.value == true) {
                        LeboControllerHolder.instance.getController()?.pause()
                    }
                }

                BrightnessDialog(context).apply {
                    show()
                }
            }
            CountdownTimer.reset()
        }

        override fun onReset() {}
    }

    /**
     * Only hideEpisode acts; it takes effect only after registerProgressListener has added this
     * object to the progress service.
     */
    private val progressChangeListener = object : EpisodeHighLightListener {
        override fun hideEpisode() {
            // A missing player context or null flag counts as not VS video, so nothing happens.
            val enabled = VsPlayerContext.findByCenter(dataCenter)?.isVSVideo?.value == true
            if (enabled) {
                var paused = false
                // While a countdown is running, the timer's own onFinish closes playback instead.
                // paused is set only in this branch, so the pause always follows the dialog.
                if (!CountdownTimer.isRunning) {
                    BrightnessDialog(context).apply {
                        setOnDismissListener(ScheduleCloseDismissListener)
                        show()
                    }
                    CountdownTimer.reset()
                    paused = true
                }
                if (paused) {
                    iVSPlayerService?.provideVSProgressService(dataCenter)?.pause()
                }
            }
        }

        override fun setHighLightEnabled(enabled: Boolean) {}

        override fun onEpisodeStart() {}

        override fun onEpisodeEnd() {}

        override fun refreshEpisode() {}

        override fun onEpisodeLoaded() {}

        override fun seekToProgress(progress: Float, fromUser: Boolean) {}

        override fun onEpisodeExpand() {}

        override fun onEpisodeCollapse() {}

        override fun setEpisodeVisible(visible: Boolean) {}

        override fun onEpisodeDismiss() {}
    }

    /**
     * Looked up again on every access and may be null, so every use goes through a safe call.
     */
    private val iVSPlayerService: IVSPlayerService?
        get() = ServiceLocator.getService(IVSPlayerService::class.java)

    override fun onInit(vararg objects: Any) {

    }

    override fun onBind(vararg objects: Any) {
        dataCenter.observe("cmd_show_schedule_close_action_sheet", this, false)

        CountdownTimer.addListener(closeActionListener)
    }

    override fun onReleaseData() {
        // Removing the observer and disposing the pending tip timer first stops a late command or
        // ScheduleCloseTimerConsumer run from reaching a released widget. After that the listeners
        // are detached, the timer is stopped and the tip is hidden.
        dataCenter.removeObserver(this)
        tipDisposable?.dispose()
        CountdownTimer.removeListener(closeActionListener)
        unregisterProgressListener()
        CountdownTimer.stopTimer()
        iVSPlayerService?.provideVSPlayerTipService(dataCenter)?.hideTip(
            "schedule_close"
        )
    }

    fun registerProgressListener() {
        iVSPlayerService?.provideVSProgressService(dataCenter)?.apply {
            addProgressChangeListener(progressChangeListener)
        }
    }

    private fun unregisterProgressListener() {
        iVSPlayerService?.provideVSProgressService(dataCenter)?.apply {
            removeProgressChangeListener(progressChangeListener)
        }
    }

    override fun onChanged(o: KVData?) {
        if (o != null && o.key == "cmd_show_schedule_close_action_sheet") {
            val value = o.getData(true)
            // The sheet is built only when the command carries a value and the view is still
            // valid; the value becomes cancelableOutside.
            if (value != null && isViewValid) {
                ActionSheetFragment().apply {
                    cancelableOutside = value

                    val options = mutableListOf<ActionSheetFragment.ActionItem>(
                        ActionSheetFragment.ActionItem().apply {
                            text = ResUtil.getString(R.string.garvinia_vs_schedule_close_disable)
                            id = 0
                            selected = CountdownTimer.count == 0
                        },
                        ActionSheetFragment.ActionItem().apply {
                            text = ResUtil.getFormattedString(R.string.garvinia_vs_schedule_close_minutes, 30)
                            id = 2
                            selected = CountdownTimer.count == 2
                        },
                        ActionSheetFragment.ActionItem().apply {
                            text = ResUtil.getFormattedString(R.string.garvinia_vs_schedule_close_minutes, 60)
                            id = 3
                            selected = CountdownTimer.count == 3
                        }
                    )

                    // The extra test option, id 4, is offered only when this config setting is
                    // true.
                    if (LiveConfigSettingKeys.VS_SCHEDULE_CLOSE_TEST.value == true) {
                        options.add(ActionSheetFragment.ActionItem().apply {
                            text = "1分钟(测试)"
                            id = 4
                            selected = CountdownTimer.count == 4
                        })
                    }

                    items = options

                    // Clicks go to TimingOffOptionListener with this widget, and the sheet is
                    // shown through the context's FragmentActivity, so the context must be one.
                    itemClickListener = TimingOffOptionListener(this@ScheduleCloseWidget)
                    listener = TimingOffDialogListener()
                }.show((context as FragmentActivity).supportFragmentManager, "ActionSheet")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // On devices where the float-window guide can show, or on foldable devices, the early
        // return keeps the countdown running in the background.
        if (FloatWindowGuide.canShowGuide(context) || FloatWindowGuide.isFoldableDevice()) {
            return
        }

        CountdownTimer.stopTimer()
    }

    override fun onResume() {
        super.onResume()
        // Counts above 1 resume from the saved remaining time; for example, count 2 with
        // remainingTime 90000 restarts a 90000 ms countdown. Count 1 with remainingTime -1
        // re-registers the progress listener instead.
        if (CountdownTimer.count > 1 && CountdownTimer.remainingTime > 0) {
            CountdownTimer.startTimer(CountdownTimer.remainingTime)
        } else if (CountdownTimer.count == 1) {
            if (CountdownTimer.remainingTime == -1L) {
                CountdownTimer.count = 1
                registerProgressListener()
            }
        }
    }

    companion object {
        fun showCloseToast(widget: ScheduleCloseWidget, text: String?) {
            val toastText =
                ResUtil.getFormattedString(R.string.garvinia_vs_schedule_close_active_toast, text)
            // In portrait the message is a plain toast and the method returns. In landscape, or
            // when dataCenter is null, it is shown as a player tip.
            widget.dataCenter?.let { common(it) }?.let {
                if (it.isPortrait) {
                    Toaster.showText(widget.context, toastText)
                    return
                }
            }
            widget.iVSPlayerService?.provideVSPlayerTipService(widget.dataCenter)?.apply {
                showTipText("schedule_close", toastText, true)
                // After 2500 ms the consumer gets this tip service. The disposable is kept so
                // onReleaseData can cancel a pending run; a later call disposes it first, so an
                // earlier timer cannot hide the newer tip.
                widget.tipDisposable?.dispose()
                widget.tipDisposable =
                    Observable.timer(2500L, TimeUnit.MILLISECONDS).compose<Long>(RxTransformers.applySchedulers())
                        .subscribe(ScheduleCloseTimerConsumer(this))
            }
        }

        /**
         * Lets code outside the class detach the private progress listener.
         */
        fun unregisterWidgetListener(widget: ScheduleCloseWidget) {
            widget.unregisterProgressListener()
        }
    }
}
