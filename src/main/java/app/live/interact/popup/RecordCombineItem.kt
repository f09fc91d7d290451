/*
 * Drives a toolbar button that lets a live-room viewer record audio or start a backtrack clip, and
 * keeps its icon in step with the recorder. onLoad binds the item to the Recorder and RecordTask
 * held in the DataCenter, inflates the icon layout and follows cast-screen mode. Task state and
 * progress then arrive through the RecordListener callbacks. A click checks cast mode and login,
 * then opens either a two-choice action sheet or the backtrack preview, depending on the task
 * state. Toolbar commands and RecorderCallback flip isIdle, which blocks the panel while a
 * recording runs, and onUnload ends what onLoad set up.
 */
package app.live.interact.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.live.actionsheet.ActionSheet
import app.live.broadcast.command.RecordCommand
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.castscreen.CastScreenViewModel
import app.live.events.PlaybackSetting
import app.live.flag.FrameSaver
import app.live.listeners.HostService
import app.live.room.entrance.RecordEntranceProvider
import app.live.stats.EventTracker
import app.calravio.backtrack.AudienceBacktrackPreviewDialog
import app.prefs.LivePluginProperties
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.events.EventBus
import app.recorder.state.Recorder
import app.recorder.state.RecordListener
import app.recorder.state.RecordState
import app.recorder.state.RecordTask
import app.common.util.rx.RxUtils
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.pushstream.IPushStreamService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.widget.LiveCircleProgressView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import live.ui.AudioRecorderCallback
import androidx.fragment.app.FragmentActivity
import app.common.util.dpToPxInt

/**
 * showDimmed lowers the icon alpha to 0.7 and is also passed to the action sheet and to the record
 * entrance items.
 */
class RecordCombineItem(
    private val activity: FragmentActivity,
    private val showDimmed: Boolean
) : ToolbarManager3.ToolbarListener, RecordListener {

    /**
     * Runs only on the first Start command. The broadcast service is initialised before the record
     * stream is requested. A null stream makes startAudioRecord post nothing.
     */
    private val recordStreamLazy = lazy {
        ServiceLocator.getService(IBroadcastService::class.java).init()
        ServiceLocator.getService(IPushStreamService::class.java).getRecordLiveStream(activity)
    }
    private var disposables = CompositeDisposable()
    private var recorder: Recorder? = null
    private var recordTask: RecordTask? = null
    private var dataCenter: DataCenter? = null
    private var room: Room? = null
    private var circleProgressView: LiveCircleProgressView? = null
    private var initialView: ImageView? = null
    private var progressView: View? = null
    private var finishedView: View? = null
    private var redDotView: View? = null
    /**
     * Set false by a Busy command or onRecorderStarted, and back to true only by onRecorderStoped;
     * while false, showBacktrackPanel returns at once.
     */
    private var isIdle = true
    /**
     * Built on the first panel show and reused afterwards, so the sheet keeps the dataCenter and
     * the play-seconds text from that moment, even if onLoad later runs with another DataCenter.
     */
    private val panelLazy = lazy {
        val dlg = ActionSheet()
        dlg.dataCenter = dataCenter
        dlg.dimmed = showDimmed

        dlg.items = ArrayList<ActionSheet.Item>().apply {
            add(ActionSheet.Item().apply {
                type = 1
                text =
                    ScreenUtils2.getString(R.string.garvinia_live_record_item)
            })
            add(ActionSheet.Item().apply {
                type = 2
                text = ScreenUtils2.getFormattedString(
                    R.string.garvinia_live_back_record_audience_item,
                    LiveConfigSettingKeys.LIVE_BACK_RECORD_PLAY_SECONDS.value
                )
            })
        }
        dlg.itemClickListener = ItemClickHandler(this, dlg)
        dlg
    }

    override fun shouldShow(): Boolean = false

    private val layoutResId = R.layout.garvinia_vs_view_toolbar_audience_screen_record

    override fun onLoad(view: View, dataCenter: DataCenter) {
        // A fresh container is needed on each load because a disposed CompositeDisposable also
        // disposes anything added to it later.
        disposables = CompositeDisposable()
        recorder = dataCenter.get("data_audience_backtrace_service") as Recorder?
        recordTask?.removeListener(this)
        recordTask = recorder?.task
        recordTask?.addListener(this)
        room = dataCenter.get("data_room")
        this.dataCenter = dataCenter
        val textView = view.findViewById<View>(R.id.icon)
        val viewGroup = textView.findViewById<ViewGroup>(R.id.icon)
        // If the icon container is missing, nothing is inflated, no cast-mode subscription is made
        // and the view fields keep their earlier values.
        if (viewGroup != null) {
            LayoutInflater.from(viewGroup.context).inflate(layoutResId, viewGroup, true)
            initialView = viewGroup.findViewById(R.id.initial_view)
            progressView = viewGroup.findViewById(R.id.progress_view)
            finishedView = viewGroup.findViewById(R.id.finished_view)

            if (showDimmed) {
                initialView?.alpha = 0.7f
                finishedView?.alpha = 0.7f
            } else {
                initialView?.alpha = 1f
                finishedView?.alpha = 1f
            }

            circleProgressView = viewGroup.findViewById(R.id.progress)
            redDotView = textView.findViewById(R.id.red_dot)
            // ARGB colours: a translucent white arc over a fainter white track, with progress
            // measured out of 100.
            circleProgressView?.let { progress ->
                progress.progressColor =
                    0xB2FFFFFF.toInt()
                progress.circleWidth = 2.dpToPxInt()
                progress.bgCircleWidth = 2.dpToPxInt()
                progress.bgCircleColor = 0x19ffffff
                progress.maxProgress = 100
            }
            // Draws the task's current state right away instead of waiting for the next
            // onStateChanged.
            updateIconVisibility()
            val castScreenViewModel =
                CastScreenViewModel.getForDataCenter(this.dataCenter)
            // The current cast mode sets the alpha now, and the subscription below follows later
            // changes until onUnload disposes it.
            if (castScreenViewModel?.castScreenMode?.value == true) {
                viewGroup.alpha = 0.3f
            } else {
                viewGroup.alpha = 1f
            }
            castScreenViewModel?.castScreenMode?.asObservable()?.subscribe {
                viewGroup.alpha = if (it) 0.3f else 1f
            }?.let { RxUtils.addTo(it, disposables) }
        }
        val it = this.dataCenter
        if (it != null) {
            EventTracker.of(it).track("record_backtrack_icon_show", null)
        }
    }

    override fun onStateChanged(newState: RecordState) {
        updateIconVisibility()
    }

    override fun onCommand(call: ToolbarEvent) {
        when (call) {
            is RecordCommand.Busy -> {
                isIdle = false
            }

            is RecordCommand.Start -> {
                startAudioRecord()
            }
        }
    }

    /**
     * The float is truncated against the maxProgress of 100 set in onLoad, so 42.9 is drawn as 42.
     */
    override fun onProgress(progress: Float) {
        circleProgressView?.progress = progress.toInt()
    }

    /**
     * Shows exactly one of the three icon views for the task state: the start icon for IDLE,
     * TIMEOUT and ERROR, the progress ring while recording or previewing, and the finished icon
     * for DONE. Without a task or state, the views are left unchanged.
     */
    private fun updateIconVisibility() {
        val state = recordTask?.getState()
        if (state != null && recordTask != null) {
            when (state) {
                RecordState.IDLE -> {
                    UIUtils.setViewVisibility(initialView, View.VISIBLE)
                    UIUtils.setViewVisibility(progressView, View.INVISIBLE)
                    UIUtils.setViewVisibility(finishedView, View.INVISIBLE)
                }
                RecordState.TIMEOUT, RecordState.ERROR -> {
                    UIUtils.setViewVisibility(initialView, View.VISIBLE)
                    UIUtils.setViewVisibility(progressView, View.INVISIBLE)
                    UIUtils.setViewVisibility(finishedView, View.INVISIBLE)
                }
                RecordState.PREVIEWING, RecordState.STARTED, RecordState.BACKTRACK_DOING -> {
                    UIUtils.setViewVisibility(initialView, View.INVISIBLE)
                    UIUtils.setViewVisibility(progressView, View.VISIBLE)
                    UIUtils.setViewVisibility(finishedView, View.INVISIBLE)
                    // The non-null assertion rests on the recordTask check above; the ring is
                    // synced here because onProgress may not have fired yet.
                    circleProgressView?.progress = recordTask!!.getProgress().toInt()
                }
                RecordState.DONE -> {
                    UIUtils.setViewVisibility(initialView, View.INVISIBLE)
                    UIUtils.setViewVisibility(progressView, View.INVISIBLE)
                    UIUtils.setViewVisibility(finishedView, View.VISIBLE)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        //投屏互动拦截
        val castScreenViewModel =
            CastScreenViewModel.getForDataCenter(dataCenter)

        if (castScreenViewModel?.castScreenMode?.value == true) {
            ToastUtils.showResToast(com.bytedance.android.livesdk.chatroom.vs.R.string.garvinia_cast_screen_can_not_record)
            return
        }
        dataCenter?.let { EventTracker.of(it).track("record_backtrack_icon_click", null) }

        // The red dot is cleared once: the stored flag is set false and the More button's dot is
        // hidden, so later clicks skip this block.
        if (LivePluginProperties.LIVE_AUDIENCE_RECORD_COMBINE_RED_DOT.value) {
            val hasReddot = false
            LivePluginProperties.LIVE_AUDIENCE_RECORD_COMBINE_RED_DOT.value = hasReddot

            ToolbarManager2.getInstance().setRedDotVisible(ToolbarButton.MORE, hasReddot)
        }
        UIUtils.setViewVisibility(redDotView, View.INVISIBLE)
        // A viewer who is not logged in is taken through loadCurrentUser first. On success the
        // panel opens on the main thread; on failure the empty error handler means the click does
        // nothing further.
        if (!ServiceLocator.getService(IUserService::class.java).user().isLogin) {
            val hostService = GarviNiaSDKContext.getHostService() as HostService
            hostService.user()
                .loadCurrentUser(view?.context, GiftViewModelManager.newBuilder().build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showBacktrackPanel()
                }, { })
            return
        }
        showBacktrackPanel()
    }

    private fun showBacktrackPanel() {
        if (!isIdle) {
            return
        }
        // Needs onLoad to have found a task, since recordTask is asserted non-null here.
        when (recordTask!!.getState()) {
            // With no recording in progress, the viewer gets the action sheet of record choices,
            // and the toolbar's More dialog is asked to close.
            RecordState.IDLE, RecordState.TIMEOUT, RecordState.ERROR -> {
                RecordEntranceProvider.buildRecordItems(
                    showDimmed,
                    shouldForceRegister = true
                )
                panelLazy.value.show(activity.supportFragmentManager, "ActionSheet")
                dataCenter?.apply {
                    put("cmd_live_toolbarmore_dialog_dismiss", Unit)
                }

                dataCenter?.let { EventTracker.of(it).track("backtrack_icon_show", null) }
                dataCenter?.let { EventTracker.of(it).track("record_icon_show", null) }
            }
            // A recording that is running or finished goes straight to the preview dialog, which
            // needs a DataCenter.
            RecordState.STARTED, RecordState.BACKTRACK_DOING, RecordState.PREVIEWING, RecordState.DONE -> {
                dataCenter?.let { AudienceBacktrackPreviewDialog.show(activity, it) }
            }
        }
    }

    /**
     * Does nothing when onLoad found no recorder in the DataCenter.
     */
    fun startBacktrack() {
        recorder?.start()
    }

    /**
     * recordTask is kept, so the next onLoad detaches this listener from it before taking the new
     * task.
     */
    override fun onUnload(view: View, dataCenter: DataCenter) {
        disposables.dispose()
        recordTask?.removeListener(this)
    }

    /**
     * The first call runs the lazy stream setup. The click is tracked even when no stream is
     * returned and nothing is posted.
     */
    fun startAudioRecord() {
        recordStreamLazy.value?.let { stream ->
            EventBus.getInstance().post(
                PlaybackSetting(
                    stream,
                    RecorderCallback(stream, this), false,
                    0L, true
                )
            )
        }
        dataCenter?.let { EventTracker.of(it).track("record_icon_click", null) }
    }

    /**
     * Ties audio capture on the record stream to the recorder's lifecycle and reports busy or idle
     * back to the owning item.
     */
    private class RecorderCallback(
        private val frameSaver: FrameSaver,
        private val owner: RecordCombineItem
    ) : AudioRecorderCallback() {
        override fun onRecordPrepared() {
            frameSaver.startAudioCapture()
        }

        override fun onRecorderError(errorCode: Int, e: Exception?) {
            frameSaver.stopAudioCapture()
        }

        /**
         * Marks the item busy so further clicks cannot reopen the panel mid-recording.
         */
        override fun onRecorderStarted() {
            owner.isIdle = false
        }

        /**
         * Frees the panel again and ends the audio capture that was started when the recorder was
         * prepared.
         */
        override fun onRecorderStoped(filePath: String?) {
            owner.isIdle = true
            frameSaver.stopAudioCapture()
        }
    }
}
