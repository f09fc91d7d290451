/*
 * Runs the audience toolbar button that opens a recording menu with a combined screen-recording
 * entry and a backtrack recording entry. onLoad reads the backtrack recorder, its task and the
 * room from the DataCenter, registers as the task's listener and builds the icon. onClick clears
 * the red dot, loads the user first if they are not logged in, and then shows either the backtrack
 * preview or the menu, depending on the task state. Entry clicks start screen recording through an
 * EventBus event or start the backtrack recorder. isNotRecording is shared by the recorder
 * callbacks, onCommand and showRecordMenu.
 */
package app.live.toolbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.backtrack.AudienceBacktrackPreviewDialog
import app.common.util.ResUtil
import app.common.util.LiveTypeHelper
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import app.events.EventBus
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.chatroom.proto.MenuItem2
import app.live.chatroom.proto.MenuItemClickListener
import app.live.events.PlaybackSetting
import app.live.flag.FrameSaver
import app.ui.util.DeviceUtils3
import app.live.listeners.HostService
import app.live.model.state.EmptyState
import app.live.model.state.NoopCommand
import app.live.recordpreview.RecordFileUtils
import app.live.room.entrance.RecordEntranceProvider
import app.live.room.entrance.ToolbarDialog
import app.live.stats.EventTracker
import app.prefs.LivePluginProperties
import app.recorder.state.Recorder
import app.recorder.state.RecordListener
import app.recorder.state.RecordState
import app.recorder.state.RecordTask
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.pushstream.IPushStreamService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.widget.LiveCircleProgressView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import live.search.params.EventParams
import live.ui.AudioRecorderCallback

class RecordToolbarPresenter(private val activity: FragmentActivity, private val isPortrait: Boolean, recordLiveStream: FrameSaver?, private val isAudioCaptureEnabled: Boolean) : ToolbarListener, RecordListener {

    /**
     * Starts true; onRecorderStarted and an EmptyState command set it false, and onRecorderStoped
     * sets it true again. While it is false, showRecordMenu only shows a retry toast.
     */
    private var isNotRecording: Boolean = true

    private var redDotView: View? = null

    private var loadUserDisposable: Disposable? = null
    /**
     * Evaluated on first access, which only happens in startAudioRecording. The broadcast service
     * is initialised before the push-stream service is asked for the stream.
     */
    private val recordLiveStream by lazy {
        ServiceLocator.getService(IBroadcastService::class.java).init()
        ServiceLocator.getService(IPushStreamService::class.java).getRecordLiveStream(this@RecordToolbarPresenter.activity)
    }
    /**
     * Item types 1 and 3 come from RecordEntranceProvider.buildRecordItems; any other type does
     * nothing.
     */
    private val itemClickListener = object : MenuItemClickListener {
        override fun onItemClick(item: MenuItem2, itemView: View?) {
            when (item.itemType) {
                // combined screen recording
                1 -> {
                    startAudioRecording()
                }
                // backtrack (watched) recording
                3 -> {

                    // With no task the state switch is skipped, but the click event is still
                    // logged below.
                    backtraceController?.let { backtraceController ->
                        when (backtraceController.getState()) {
                            // A finished or running backtrack reopens its preview instead of
                            // starting a new one.
                            RecordState.PREVIEWING, RecordState.DONE, RecordState.BACKTRACK_DOING -> {
                                dataCenter?.let { AudienceBacktrackPreviewDialog.show(activity, it) }
                            }
                            RecordState.IDLE, RecordState.TIMEOUT, RecordState.ERROR -> {
                                // RecordFileUtils can report a backtrack in progress even though
                                // the task is in an idle-like state, so the user gets a toast
                                // instead of a second start.
                                if (RecordFileUtils.isBacktracking(dataCenter))
                                    ToastUtils.showResToast(R.string.garvinia_please_retry_due_to_recording)
                                else {
                                    // The preview-info command is put into the DataCenter before
                                    // start() runs. Both !! assume onLoad found the service in the
                                    // DataCenter.
                                    dataCenter!!.put("cmd_save_back_record_preview_info", Unit)
                                    backtraceService!!.start()
                                }
                            }
                            RecordState.STARTED -> {
                            }
                        }
                    }

                    // This is logged after start() may have run, so is_record_status reflects the
                    // state at that point.
                    logWatchReplayEvent()
                }
            }
        }
    }
    private var backtraceService: Recorder? = null
    private var backtraceController: RecordTask? = null
    private var room: Room? = null
    private var dataCenter: DataCenter? = null
    private var progressView: LiveCircleProgressView? = null
    private var initialView: ImageView? = null
    private var progressLayout: View? = null
    private var finishedLayout: View? = null
    /**
     * Reads the same flag that onClick sets to false, so after the first click this returns false.
     */
    override fun shouldShow(): Boolean {
        return LivePluginProperties.LIVE_AUDIENCE_RECORD_COMBINE_RED_DOT.value
    }

    /**
     * iconView is already the R.id.icon view from onLoad. Here the lookup is for an R.id.icon
     * descendant inside it, and the method returns without building anything if there is none.
     */
    private fun createIconView(iconView: View) {
        val parent = iconView.findViewById<ViewGroup?>(R.id.icon) ?: return
        LayoutInflater.from(parent.context).inflate(
            if (isPortrait) R.layout.garvinia_view_toolbar_audience_screen_record
            else R.layout.garvinia_view_toolbar_audience_record_landscape, parent, true)
        initialView = parent.findViewById(R.id.initial_view)
        progressLayout = parent.findViewById(R.id.progress_view)
        finishedLayout = parent.findViewById(R.id.finished_view)
        progressView = parent.findViewById(R.id.progress)
        // The red dot belongs to iconView, not to the inflated layout, so it is looked up there.
        redDotView = iconView.findViewById(R.id.red_dot)
        progressView?.apply {
            progressColor = 0xB2FFFFFF.toInt()
            circleWidth = ScreenUtils2.dpToPxInt(2f)
            bgCircleWidth = ScreenUtils2.dpToPxInt(2f)
            bgCircleColor = 0x19FFFFFF
            // Progress values run from 0 to 100.
            maxProgress = 100
        }

        initialView?.let {
            val context = ResUtil.context
            it.setImageDrawable(ContextCompat.getDrawable(context, if (isPortrait) R.drawable.garvinia_ic_record_combine else getLandscapeClipIcon()))
        }

        // The initial image is the only one of the three layers left visible; the progress and
        // finished layers stay invisible.
        UIUtils.setViewVisibility(initialView, View.VISIBLE)
        UIUtils.setViewVisibility(progressLayout, View.INVISIBLE)
        UIUtils.setViewVisibility(finishedLayout, View.INVISIBLE)
    }

    private fun getLandscapeClipIcon(): Int {
        return if (DeviceUtils3.isNewLandscapeIcon()) R.drawable.garvinia_ic_record_landscape_new
        else R.drawable.garvinia_ic_audience_record_combine_landscape
    }

    /**
     * EmptyState marks a recording as active. NoopCommand starts a screen recording as if the menu
     * entry had been clicked.
     */
    override fun onCommand(command: ToolbarEvent) {
        if (command is EmptyState) {
            isNotRecording = false
        } else if (command is NoopCommand) {
            startAudioRecording()
        }
    }

    private fun logWatchReplayEvent() {
        val eventMap = LinkedHashMap<String, String>()
        eventMap["live_type"] = LiveTypeHelper.typeToString(room?.streamType)
        eventMap["room_orientation"] = if (isPortrait) "0" else "1"
        eventMap["is_record_status"] = if ((backtraceController?.getState() == RecordState.BACKTRACK_DOING)) "1" else "0"
        eventMap["request_page"] = "live_room"
        EventTracker.getInstance().sendLog("livesdk_watched_record_button_click", eventMap, Room::class.java, EventParams::class.java)
    }

    /**
     * The listener has to be added here, and onUnload removes it. The dataCenter stored here is
     * the one that both click paths later read.
     */
    override fun onLoad(view: View, dataCenter: DataCenter) {
        backtraceService = dataCenter.get("data_audience_backtrace_service") as app.recorder.state.Recorder?
        backtraceController = backtraceService?.task
        backtraceController?.addListener(this)
        room = dataCenter.get("data_room") as Room?
        this.dataCenter = dataCenter
        val iconView: View = view.findViewById(R.id.icon)
        createIconView(iconView)
        logCombineEvent()
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        backtraceController?.removeListener(this)
    }

    /**
     * The global red-dot flag is cleared only the first time, but the local dot is hidden on every
     * click.
     */
    override fun onClick(view: View?) {
        logCombineClickEvent()
        if (LivePluginProperties.LIVE_AUDIENCE_RECORD_COMBINE_RED_DOT.value) {
            LivePluginProperties.LIVE_AUDIENCE_RECORD_COMBINE_RED_DOT.setValue(false)
            ToolbarManager2.getInstance().setRedDotVisible(ToolbarButton.MORE, false)
        }
        UIUtils.setViewVisibility(redDotView, View.INVISIBLE)
        // A user who is not logged in sees the menu only after loadCurrentUser emits on the main
        // thread. Errors are passed to IgnoreErrorConsumer.INSTANCE, so a failed load shows
        // nothing.
        if (!ServiceLocator.getService(IUserService::class.java).user().isLogin) {
            val userService = (GarviNiaSDKContext.getHostService() as HostService).user()
            // Disposes any earlier load, so repeated clicks cannot open the menu more than once.
            loadUserDisposable?.dispose()
            // view must be non-null on this path.
            loadUserDisposable = userService.loadCurrentUser(view!!.context, GiftViewModelManager.newBuilder().build())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.bind(activity))
                .subscribe({
                    showRecordMenu()
                }, IgnoreErrorConsumer.INSTANCE)
        } else {
            showRecordMenu()
        }

    }

    private fun showRecordMenu() {
        if (!isNotRecording) {
            ToastUtils.showResToast(R.string.garvinia_please_retry_due_to_recording)
            return
        }
        // Assumes onLoad stored a non-null task; otherwise the !! throws.
        when (backtraceController!!.getState()) {
            RecordState.PREVIEWING, RecordState.DONE, RecordState.BACKTRACK_DOING -> {
                dataCenter?.let { AudienceBacktrackPreviewDialog.show(activity, it) }
                return
            }

            // Only these three states fall through to building the menu. STARTED and any other
            // state return without showing anything.
            RecordState.IDLE, RecordState.TIMEOUT, RecordState.ERROR -> {
            }
            else -> return
        }
        val list = RecordEntranceProvider.buildRecordItems(isPortrait, room)
        ToolbarDialog.show(activity, list, itemClickListener, isPortrait)
        // The dismiss command is put into the DataCenter right after the dialog is shown.
        dataCenter?.put("cmd_live_toolbarmore_dialog_dismiss", Unit)
        // item type 3 is the backtrack recording entry
        list.find { it.itemType == 3 }?.run {
            logWatchReplayButtonShowEvent()
        }
    }

    /**
     * If the lazy stream is null, nothing is posted. Otherwise a PlaybackSetting event carries the
     * stream and a callback that keeps isNotRecording and audio capture in step with the recorder.
     */
    private fun startAudioRecording() {
        recordLiveStream?.let {
            EventBus.getInstance().post(PlaybackSetting(it, object : AudioRecorderCallback() {
                override fun onRecordPrepared() {
                    // Audio capture starts only when the constructor flag isAudioCaptureEnabled is
                    // true.
                    recordLiveStream?.let { liveStream -> if (isAudioCaptureEnabled) liveStream else null }?.startAudioCapture()
                }

                override fun onRecorderStoped(path: String?) {
                    isNotRecording = true
                    // The stop callback clears the recording flag and also stops capture under the
                    // same flag. The error callback below only stops capture and leaves
                    // isNotRecording as it is.
                    recordLiveStream?.let { liveStream -> if (isAudioCaptureEnabled) liveStream else null }?.stopAudioCapture()

                }

                override fun onRecorderError(errorCode: Int, ex: Exception?) {
                    recordLiveStream?.let { liveStream -> if (isAudioCaptureEnabled) liveStream else null }?.stopAudioCapture()
                }

                override fun onRecorderStarted() {
                    isNotRecording = false
                }

            }, false, 0L, false))
        }
    }

    /**
     * is_landscape is the inverse of isPortrait, and the viewer is always logged as not the
     * anchor.
     */
    private fun logCombineClickEvent() {
        val eventMap = LinkedHashMap<String, String>()
        eventMap["is_anchor"] = "0"
        eventMap["is_landscape"] = if (isPortrait) "0" else "1"
        EventTracker.getInstance().sendLog("livesdk_combined_record_button_click", eventMap, Room::class.java, EventParams::class.java)
    }

    /**
     * Sent once from onLoad, when the button is built.
     */
    private fun logCombineEvent() {
        val eventMap = LinkedHashMap<String, String>()
        eventMap["is_anchor"] = "0"
        eventMap["is_landscape"] = if (isPortrait) "0" else "1"
        EventTracker.getInstance().sendLog("livesdk_combined_record_button_show", eventMap, Room::class.java, EventParams::class.java)
    }

    /**
     * Sent only when the menu list built by showRecordMenu contains a type-3 entry.
     */
    private fun logWatchReplayButtonShowEvent() {
        val eventMap = LinkedHashMap<String, String>()
        eventMap["live_type"] = LiveTypeHelper.typeToString(room?.streamType)
        EventTracker.getInstance().sendLog("livesdk_watched_record_button_show", eventMap, Room::class.java, EventParams::class.java)
    }

    /**
     * Progress and state updates from the task are not used; only registration in onLoad and
     * removal in onUnload matter here.
     */
    override fun onProgress(progress: Float) {
    }

    override fun onStateChanged(state: RecordState) {
    }

}
