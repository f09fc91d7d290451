/*
 * Shows a bottom or side sheet that previews a recording made while watching a live room, and lets
 * the viewer publish it, save it as a draft, retry or cancel it. The companion's showFrom pulls
 * the room, the Recorder and the orientation out of a DataCenter before the fragment is created.
 * onViewCreated wires the views and registers the dialog as a listener on the recorder task and as
 * an observer of the DataCenter. Record state changes drive the button layout in
 * updateViewsForState, and the SurfaceView callback builds a muted MediaPlayer that loops the
 * clip. A repeating runnable on the main-looper handler refreshes the elapsed/total time label
 * every 500 ms until onDestroyView removes it.
 */
package app.backtrack

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.audiencerecord.LiveRectProgressView
import com.bytedance.android.livesdk.chatroom.widget.LiveCircleProgressView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ttm.player.MediaPlayer

import app.accessibility.widget.CommonDialogFragment
import app.common.util.LiveTypeHelper
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.core.ServiceLocator
import com.meituan.robust.ChangeQuickRedirect
import app.events.EventBus
import app.live.feature.LiveFeatureFlags
import app.live.recordpreview.MediaPlayerProxy
import com.bytedance.common.utility.collection.WeakHandler
import app.live.stats.EventTracker
import app.live.ui2.SheetDialog
import app.logging.LogUtils
import app.parcel.RunnableCallback
import app.recorder.state.RecordListener
import app.recorder.state.RecordState
import app.recorder.state.Recorder
import app.ui.util.TimeFormatter
import live.publish.LivePublishModel
import live.publish.ResultCallback
import live.search.params.EventParams
import live.util2.LiveUtils

import java.io.IOException
import app.common.util.dpToPx

/**
 * Acts as its own surface callback, handler target, record listener and DataCenter observer. The
 * listener and observer registrations made in onViewCreated are undone both in dismiss and in
 * onDestroyView.
 */
class AudienceBacktrackPreviewDialog : CommonDialogFragment(), SurfaceHolder.Callback, WeakHandler.IHandler, RecordListener, Observer<KVData> {
    /**
     * Recorder taken from the DataCenter in showFrom; almost every action reads its task state,
     * file path or play result through this field. A fragment re-created by the framework keeps
     * the null default.
     */
    var backtraceService: Recorder? = null
    var dataCenter: DataCenter? = null
    /**
     * Total length in milliseconds last read from the player by progressUpdater.
     */
    var duration: Int = 0
    /**
     * Created or reset in surfaceChanged, set to null on release, on an IOException or when its
     * own error callback fires.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Chooses the bottom or right sheet style in onCreate and enables the frame resizing in
     * onViewCreated, so it must be set before the fragment is shown.
     */
    var portrait = true
    /**
     * Set by the prepared callback; the video click only starts playback while this is true.
     */
    var prepared = false
    var requestPage = ""
    var room: Room? = null
    /**
     * Player position in ms captured on the first progress tick that sees playback, so the label
     * counts from where this loop began.
     */
    var startPosition: Int = 0

    /**
     * Builds a SheetDialog whose back callback may hold the back action behind a cancel
     * confirmation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        LiveFeatureFlags.isLiveNavEnabled()
        val dialog = SheetDialog(activity!!, false)
        if (activity != null) {
            // When the recorder, its task or its state is missing, the lambda returns without
            // calling the callback.
            dialog.backCallback = RunnableCallback { callback ->
                val state = backtraceService?.task?.getState() ?: return@RunnableCallback
                when (state.ordinal) {
                    // For state ordinals 4, 5 and 6, back only proceeds after the user confirms
                    // cancelling; every other state proceeds at once.
                    4, 5, 6 -> {
                        BacktrackCancelDialog(dataCenter, context!!, object : BacktrackCancelDialog.CancelDialogCallback {
                            // Leaves the callback uninvoked, so choosing to continue keeps the
                            // dialog open.
                            override fun onContinueRecord() {
                            }

                            // Cancels the recording first, then lets the pending back action run.
                            override fun onCancelConfirmed() {
                                backtraceService?.cancel()
                                callback.invoke()
                            }
                        }).show()
                    }
                    else -> callback.invoke()
                }
            }
        }
        return dialog
    }

    /**
     * changeQuickRedirect is never read in this class; the show methods all funnel into showFrom.
     */
    companion object Launcher {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Uses "live_room" as the request page reported in the show event.
         */
        fun show(context: Context, dataCenter: DataCenter) {
            showFrom(context, dataCenter, "live_room")
        }

        @JvmStatic
        fun showWithSource(context: Context, dataCenter: DataCenter, source: String, listener: DialogInterface.OnDismissListener?) {
            // The listener is passed on and notified when the dialog is dismissed.
            showFrom(context, dataCenter, source, listener)
        }

        /**
         * Does nothing unless the context is a FragmentActivity, since the dialog needs its
         * support fragment manager.
         */
        fun showFrom(context: Context, dataCenter: DataCenter, source: String, dismissListener: DialogInterface.OnDismissListener? = null) {
            if (context is FragmentActivity) {
                val supportFragmentManager = context.supportFragmentManager
                val dialog = AudienceBacktrackPreviewDialog()
                dialog.dataCenter = dataCenter
                dialog.room = dataCenter.get("data_room") as Room?
                dialog.backtraceService = dialog.dataCenter?.get("data_audience_backtrace_service") as Recorder?
                dialog.portrait = dialog.dataCenter?.get("data_is_portrait", true) ?: true
                dialog.requestPage = source
                // The dialog is shown, the toolbar panel closed and the show event logged only
                // when a Recorder was found in the DataCenter.
                if (dialog.backtraceService != null) {
                    // The show flag set below stays true until dismiss or onDestroyView writes
                    // false.
                    LiveUtils.putEmptyObject(dataCenter, "cmd_live_toolbarmore_dialog_dismiss")
                    dataCenter.put("cmd_backtrack_preview_dialog_show", true)
                    dialog.show(supportFragmentManager, "CalraVioBacktrackPreviewDialog")
                    // room_orientation is "0" for portrait and "1" for landscape, and live_type is
                    // added only when a room is present.
                    val params = HashMap<String, String>()
                    dialog.room?.let {
                        LiveUtils.putStreamType(it, params, "live_type")
                        params.put("room_orientation", if (dialog.portrait) "0" else "1")
                    }
                    params.put("request_page", dialog.requestPage)
                    EventTracker.getInstance()
                            .sendLog("livesdk_watched_record_pannel_show", params, Room::class.java, EventParams::class.java)
                }
                // Attached whether or not the dialog was shown.
                dialog.setOnDismissListener(dismissListener)
            }
        }
    }

    /**
     * Logs that the user chose to keep the recording from the cancel prompt, with the same
     * orientation and finish fields as the cancel events.
     */
    fun reportContinueWatch() {
        val params = HashMap<String, String>()
        room?.let {
            params["live_type"] = LiveTypeHelper.typeToString(it.streamType)
        }
        params["request_page"] = requestPage
        params["room_orientation"] = if (portrait) "0" else "1"
        val task = backtraceService?.task?.getState()
        // Reported as "1" only when the task state equals RecordState.DONE; a missing task gives
        // "0".
        params["is_record_finish"] = (if (task == RecordState.DONE) "1" else "0")
        EventTracker.getInstance().sendLog("livesdk_watched_record_continue", params, Room::class.java, EventParams::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LiveFeatureFlags.isLiveNavEnabled()
        return inflater.inflate(R.layout.garvinia_dialog_live_audience_backtrack_preview_hd, container, false)
    }

    /**
     * The handler is only used to post progressUpdater, so messages are ignored.
     */
    override fun handleMsg(message: Message) {}

    /**
     * Publishing is refused with a toast when the host reports videos are not publishable;
     * otherwise the host must first accept the import.
     */
    fun onPublishClick() {
        if (!ServiceLocator.getService(IHostBusiness::class.java).videoIsPublishable()) {
            ToastUtils.showResToast(R.string.garvinia_record_not_publishable_toast)
        } else {
            checkImportThen(WatchedRecordPublishAction(this))
        }
    }

    fun onSaveDraftClick() {
        checkImportThen(WatchedRecordSaveAction(this))
    }

    /**
     * Does nothing without a recorder; it hands the recorded file to the host publisher and closes
     * the dialog.
     */
    fun publishVideo(videoType: Int) {
        val service = backtraceService ?: return
        val videoFilePath = service.getFilePath()
        // Only for videoType 1 are a room result posted on the event bus and the recorder paused
        // before publishing.
        if (videoType == 1) {
            LiveUtils.postRoomResult(32, EventBus.getInstance())
            backtraceService?.pause()
        }
        // The room is re-read from the DataCenter here rather than taken from the cached room
        // field.
        val publishRoom = dataCenter?.get("data_room") as Room?
        ServiceLocator.getService(IHostBusiness::class.java).publishVideo(context, LivePublishModel().apply {
            // A missing file path is passed as an empty string.
            setVideoPath(videoFilePath ?: "")
            anchor = publishRoom?.owner
            type = videoType
            setUserInfoRectF(RectF())
            room = publishRoom
            isAnchor = false
        }, SaveSuccessCallback(this))
        // Dismissed right after the publish call, without waiting for SaveSuccessCallback.
        dismiss()
    }

    /**
     * Asks the host whether the recorded file can be imported and runs the action only on a true
     * result. Without a context nothing is requested.
     */
    fun checkImportThen(action: () -> Unit) {
        context?.let {
            ServiceLocator.getService(IHostBusiness::class.java).checkImportVideo(it, LivePublishModel().apply {
                setVideoPath(backtraceService?.getFilePath() ?: "")
            }, object : ResultCallback {
                override fun onResult(result: Boolean) {
                    // The result is asynchronous; checking isVisible drops it when the dialog has
                    // been hidden or dismissed in the meantime.
                    if (isVisible && result) {
                        action()
                    }
                }
            })
        }
    }

    /**
     * Every state change repaints the whole button layout from the current task state.
     */
    override fun onStateChanged(state: RecordState) {
        updateViewsForState()
    }

    /**
     * Shows the first frame and play button again so the paused surface is covered.
     */
    fun pausePlayback() {
        mediaPlayer?.pause()
        view?.findViewById<ImageView>(R.id.first_frame)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.video_player_btn)?.visibility = View.VISIBLE
    }

    /**
     * Maps the task state ordinal to the visibility and enabled state of publish, save draft,
     * retry, play and the progress ring; ordinals not listed leave the views unchanged, and a null
     * state returns early.
     */
    fun updateViewsForState() {
        val state = backtraceService?.task?.getState()
        if (state == null) return
        val publish = view?.findViewById<ConstraintLayout>(R.id.publish)
        val saveDraft = view?.findViewById<ConstraintLayout>(R.id.save_draft)
        val retry = view?.findViewById<TextView>(R.id.retry)
        val play = view?.findViewById<View>(R.id.video_player_btn)
        val progressLayout = view?.findViewById<FrameLayout>(R.id.progress_layout)
        // Ordinal 2 shows the progress ring with disabled, half-transparent publish and save
        // buttons and no play button.
        when (state.ordinal) {
            2 -> {
                publish?.alpha = 0.5f     //更新成不可用样式
                saveDraft?.alpha = 0.5f
                publish?.isEnabled = false
                saveDraft?.isEnabled = false
                saveDraft?.visibility = View.VISIBLE
                publish?.visibility = View.VISIBLE
                retry?.visibility = View.INVISIBLE
                play?.visibility = View.INVISIBLE
                progressLayout?.visibility = View.VISIBLE
            }
            // Ordinal 3 keeps the buttons disabled, swaps the progress ring for the play button
            // and starts preparing the player.
            3 -> {
                publish?.alpha = 0.5f     //更新成不可用样式
                saveDraft?.alpha = 0.5f
                publish?.isEnabled = false
                saveDraft?.isEnabled = false
                saveDraft?.visibility = View.VISIBLE
                publish?.visibility = View.VISIBLE
                retry?.visibility = View.INVISIBLE
                play?.visibility = View.VISIBLE
                progressLayout?.visibility = View.INVISIBLE
                // The local file is preferred; the play URL is used only when the file path is
                // empty, and with neither nothing is prepared.
                if (!TextUtils.isEmpty(backtraceService?.getFilePath())) {
                    mediaPlayer?.setDataSource(backtraceService?.getFilePath())
                    mediaPlayer?.prepareAsync()
                } else if (!TextUtils.isEmpty(backtraceService?.getResult()?.playUrl)) {
                    mediaPlayer?.setDataSource(ScreenUtils2.getContext(), Uri.parse(backtraceService?.getResult()?.playUrl))
                    mediaPlayer?.prepareAsync()
                }
            }
            // Ordinals 4 and 6 hide publish and save and offer retry instead.
            4, 6 -> {
                saveDraft?.visibility = View.INVISIBLE
                publish?.visibility = View.INVISIBLE
                retry?.visibility = View.VISIBLE
                play?.visibility = View.VISIBLE
                progressLayout?.visibility = View.INVISIBLE
            }
            // Ordinal 5 enables and fully shows publish and save, and replaces the title text.
            5 -> {
                publish?.alpha = 1f     //更新成可用样式
                saveDraft?.alpha = 1f
                publish?.isEnabled = true
                saveDraft?.isEnabled = true
                saveDraft?.visibility = View.VISIBLE
                publish?.visibility = View.VISIBLE
                retry?.visibility = View.INVISIBLE
                play?.visibility = View.VISIBLE
                progressLayout?.visibility = View.INVISIBLE
                view?.findViewById<TextView>(R.id.title)?.text = "已完成录制"
            }
        }
    }

    /**
     * Clears the show flag and unregisters before the fragment is torn down, so late callbacks do
     * not reach it.
     */
    override fun dismiss() {
        dataCenter?.put("cmd_backtrack_preview_dialog_show", false)
        backtraceService?.task?.removeListener(this)
        dataCenter?.removeObserver(this)
        super.dismiss()
    }

    /**
     * Configures the dialog window: no title bar, cancel on outside touch, transparent background
     * and no dimming.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val engine = dialog
        if (engine != null) {
            // Window features must be requested before the content view is set, which
            // DialogFragment does in super.onActivityCreated, hence the order.
            engine.requestWindowFeature(1)
            engine.setCanceledOnTouchOutside(true)
        }
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(0))
            LiveFeatureFlags.isLiveNavEnabled()
            setDimAmount(0.0f)
        }
    }

    /**
     * When the live end screen is announced, the recorder is released and the preview closes.
     */
    override fun onChanged(value: KVData?) {
        if (value?.key == "cmd_on_live_end_fragment_show") {
            backtraceService?.release()
            dismiss()
        }
    }

    /**
     * The style must be set before onCreateDialog builds the dialog; portrait gets the bottom
     * sheet, landscape the right-side panel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(1, if (portrait) R.style.garvinia_CommonBottomDialog else R.style.garvinia_CommonRightDialog)
    }

    /**
     * Runs on the main looper every 500 ms for the life of the view, whether or not the player is
     * playing, and updates the label only while playing and visible.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            if (mediaPlayer?.isPlaying == true) {
                val currentPosition = mediaPlayer?.currentPosition ?: 0
                // A first reading of 0 leaves the start unset, so the next tick captures it; e.g.
                // ticks at 0 and 500 ms set startPosition to 500.
                if (startPosition == 0) startPosition = currentPosition
                if (isVisible) {
                    duration = mediaPlayer?.duration ?: 0
                    // Elapsed seconds are measured from startPosition, or from zero if the
                    // position has moved behind it; e.g. start 3000 and position 7500 give 4 after
                    // integer division.
                    val praseTime = TimeFormatter.format(
                        (if (currentPosition >= startPosition) currentPosition - startPosition else currentPosition)
                                / 1000L
                    )
                    val totalTime = TimeFormatter.format(duration / 1000L)
                    view?.findViewById<TextView>(R.id.video_time)?.run {
                        text = "$praseTime/${totalTime}"
                    }
                }
                // Both branches re-post themselves, so the loop only stops through removeCallbacks
                // in onDestroyView.
                handler.postDelayed(this, 500L)
            } else {
                handler.postDelayed(this, 500)
            }
        }
    }

    /**
     * Sets up the preview from DataCenter data and the recorder state, then hooks up clicks and
     * registers the listeners that dismiss and onDestroyView remove.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.first_frame)?.visibility = View.VISIBLE
        view.findViewById<View>(R.id.video_player_btn)?.visibility = View.VISIBLE
        view.findViewById<LiveRectProgressView>(R.id.video_background)?.progress = 100f
        val circleProgressView = view.findViewById<LiveCircleProgressView?>(R.id.circle_progress_view)
        circleProgressView?.apply {
            progressColor = Color.WHITE
            bgCircleColor = ScreenUtils2.getColor3(R.color.garvinia_white_10)
            circleWidth = 3.dpToPxInt()
            bgCircleWidth = 3.dpToPxInt()
        }
        // The current record progress is truncated to an int, e.g. 37.8 becomes 37, and defaults
        // to 0 without a task.
        val progress = backtraceService?.task?.getProgress()?.toInt() ?: 0
        circleProgressView?.progress = progress
        view.findViewById<TextView>(R.id.record_progress)?.text = "$progress%"
        (dataCenter?.get("data_save_back_record_preview_info") as BitmapInfo?)?.let { info ->
            if (info.bitmap != null) {
                view.findViewById<ImageView>(R.id.first_frame)?.setImageDrawable(BitmapDrawable(context?.resources, info.bitmap))
            }
            // Only in portrait and only for frames wider than tall, both the frame and the video
            // are resized to 104 dp wide with the same aspect ratio.
            if ((info.height > 0) && (info.width > 0)) {
                if (portrait) {
                    view.findViewById<ImageView?>(R.id.first_frame)?.let { firstFrame ->
                        if (info.height < info.width) {
                            firstFrame.layoutParams = firstFrame.layoutParams.apply {
                                width = 104.dpToPx().toInt()
                                // For a 1920 by 1080 frame the height is 104 dp times 1080/1920,
                                // i.e. 58.5 dp converted to pixels and truncated.
                                height = (104.dpToPx() * info.height / info.width).toInt()
                            }
                        }
                    }
                    view.findViewById<SurfaceView?>(R.id.video)?.let { video ->
                        if (info.height < info.width) {
                            video.layoutParams = video.layoutParams.apply {
                                width = 104.dpToPx().toInt()
                                height = (104.dpToPx() * info.height / info.width).toInt()
                            }
                        }
                    }
                }
            }
        }
        // The title embeds the configured number of playback seconds.
        view.findViewById<TextView?>(R.id.title)?.apply {
            text = ScreenUtils2.getFormattedString(R.string.garvinia_backtrack_audience_title_template,
                    LiveConfigSettingKeys.LIVE_BACK_RECORD_PLAY_SECONDS.value)
        }
        // Starts the progress loop; updateViewsForState then applies the current record state,
        // which in ordinal 3 may begin preparing the player.
        handler.post(progressUpdater)
        updateViewsForState()

        // Landscape shows an extra close view with its own dismiss click and swaps in the gradient
        // panel background.
        if (!portrait && this.view != null) {
            UIUtils.setViewVisibility(view.findViewById(R.id.new_style_dismiss_view), View.VISIBLE)
            this.view?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_base_panel_gradient_new)
            view.findViewById<View>(R.id.new_style_dismiss_view).setOnClickListener { dismiss() }
        }

        // Tapping the video toggles play and pause.
        view.findViewById<SurfaceView?>(R.id.video)?.setOnClickListener(View.OnClickListener {
            val player = mediaPlayer ?: return@OnClickListener
            val playUrl = backtraceService?.getResult()?.playUrl
            // Taps are ignored when there is neither a play URL nor a file path.
            if (TextUtils.isEmpty(playUrl) && TextUtils.isEmpty(backtraceService?.getFilePath())) return@OnClickListener
            if (player.isPlaying) {
                pausePlayback()
            } else {
                // Starting is skipped unless the player has been prepared and the dialog is
                // visible; on start the cover frame and play button are hidden.
                mediaPlayer?.let { if (!prepared || !isVisible) null else it }?.also {
                    view.findViewById<ImageView>(R.id.first_frame)?.visibility = View.GONE
                    view.findViewById<View>(R.id.video_player_btn)?.visibility = View.GONE
                    view.findViewById<SurfaceView>(R.id.video)?.visibility = View.VISIBLE
                    it.start()
                }
            }
        })

        view.findViewById<ConstraintLayout?>(R.id.publish)?.apply {
            setOnClickListener {
                onPublishClick()
            }
        }
        view.findViewById<ConstraintLayout?>(R.id.save_draft)?.apply {
            setOnClickListener {
                onSaveDraftClick()
            }
        }
        // Cancel opens a confirmation and logs the click event at once, before the user answers.
        view.findViewById<TextView?>(R.id.cancel)?.apply {
            setOnClickListener {
                // Continuing only reports the choice; confirming dismisses, cancels the recorder
                // and logs the confirm event.
                BacktrackCancelDialog(dataCenter, it.context, object : BacktrackCancelDialog.CancelDialogCallback {
                    override fun onContinueRecord() {
                        reportContinueWatch()
                    }

                    override fun onCancelConfirmed() {
                        dismiss()
                        backtraceService?.cancel()
                        val params = HashMap<String, String>()
                        room?.let {
                            LiveUtils.putStreamType(it, params, "live_type")
                        }
                        params.put("request_page", requestPage)
                        params.put("room_orientation", if (portrait) "0" else "1")
                        val task = backtraceService?.task?.getState()
                        params.put("is_record_finish", (if (task == RecordState.DONE) "1" else "0"))
                        EventTracker.getInstance().sendLog("livesdk_watched_record_cancel_confirm", params, Room::class.java, EventParams::class.java)
                    }
                }).show()
                val params = HashMap<String, String>()
                room?.let {
                    LiveUtils.putStreamType(it, params, "live_type")
                }
                params.put("request_page", requestPage)
                params.put("room_orientation", if (portrait) "0" else "1")
                val task = backtraceService?.task?.getState()
                params.put("is_record_finish", (if (task == RecordState.DONE) "1" else "0"))
                EventTracker.getInstance().sendLog("livesdk_watched_record_cancel_click", params, Room::class.java, EventParams::class.java)
            }
        }

        // Retry stops the current recording.
        view.findViewById<TextView?>(R.id.retry)?.setOnClickListener { backtraceService?.stop() }
        // From here on onStateChanged and onProgress refresh the views.
        backtraceService?.task?.addListener(this)

        dataCenter?.observe("cmd_on_live_end_fragment_show", this)
    }

    /**
     * Playback pauses whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    /**
     * Stops the progress loop, frees the player and unregisters; the show flag is cleared here
     * too, so it is reset even if dismiss was not called.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pausePlayback()
        handler.removeCallbacks(progressUpdater)
        // The player is released with the view. A re-created view gets a new player through
        // surfaceChanged, which creates one when the field is null.
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
        backtraceService?.task?.removeListener(this)
        dataCenter?.removeObserver(this)
        dataCenter?.put("cmd_backtrack_preview_dialog_show", false)
    }

    /**
     * The surface callback is added on each resume; surfaceChanged then builds the player.
     */
    override fun onResume() {
        super.onResume()
        view?.findViewById<SurfaceView>(R.id.video)?.holder?.addCallback(this)
    }

    /**
     * Mirrors recorder progress on the ring and label, truncated; e.g. 42.9 shows 42%.
     */
    override fun onProgress(progress: Float) {
        view?.findViewById<LiveCircleProgressView>(R.id.circle_progress_view)?.progress = progress.toInt()
        view?.findViewById<TextView>(R.id.record_progress)?.text = "${progress.toInt()}%"
    }

    /**
     * Reuses the existing player through reset or creates a new one, attaches it to the surface
     * muted, installs listeners and starts preparing the same source that updateViewsForState
     * uses.
     */
    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        if (holder != null) {
            val player = mediaPlayer
            if (player != null) {
                player.reset()
            } else {
                mediaPlayer = MediaPlayerProxy.create(context)
            }
            mediaPlayer?.setSurface(holder.surface)
            mediaPlayer?.setIsMute(true)//静音
            try {
                mediaPlayer?.setIntOption(36, 1)
                // Restarts the clip when it ends, as long as the dialog is visible and this is
                // still the current player; startPosition is cleared so the next tick re-bases the
                // elapsed time.
                mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                    override fun onCompletion(player: MediaPlayer) {
                        //重新播放
                        if (isVisible && player === mediaPlayer) {
                            startPosition = 0
                            player.start()
                        }
                    }
                })

                // prepareAsync completes here; until then taps on the video cannot start playback.
                mediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                    override fun onPrepared(player: MediaPlayer) {
                        prepared = true
                    }
                })
                // Clears the fields only if the failing player is still the current one, then
                // delegates release and the toast to PlaybackErrorListener.
                mediaPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
                        if (player === mediaPlayer) {
                            mediaPlayer = null
                            prepared = false
                        }
                        return PlaybackErrorListener.onError(player, what, extra)
                    }
                })

                // Same source order as in updateViewsForState: the local file, else the play URL.
                if (!TextUtils.isEmpty(backtraceService?.getFilePath())) {
                    mediaPlayer?.setDataSource(backtraceService?.getFilePath())
                    mediaPlayer?.prepareAsync()
                } else if (!TextUtils.isEmpty(backtraceService?.getResult()?.playUrl)) {
                    mediaPlayer?.setDataSource(context, Uri.parse(backtraceService?.getResult()?.playUrl))
                    mediaPlayer?.prepareAsync()
                }
            } catch (e: IOException) {
                // A failed data source discards the player and reports the failure to the user and
                // the logs.
                mediaPlayer?.release()
                mediaPlayer = null
                Logger.e("CalraVioBacktrackPreviewDialog", e.toString())
                ToastUtils.showResToast(R.string.garvinia_live_record_video_play_failed)
                LogUtils.errorWithThrowable("CalraVioBacktrackPreviewDialog", "surfaceChanged-exception", e)
            }
        }
    }

    /**
     * Nothing is needed on creation; setup happens in surfaceChanged, which follows once the size
     * is known.
     */
    override fun surfaceCreated(holder: SurfaceHolder?) {
    }

    /**
     * Stops playback without releasing; the player is released in onDestroyView or reset in the
     * next surfaceChanged.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        mediaPlayer?.stop()
    }

    /**
     * Shared error handler that releases the failing player and shows the playback failure toast,
     * returning false.
     */
    private object PlaybackErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
            player?.release()
            ToastUtils.showResToast(R.string.garvinia_live_record_video_play_failed)
            return false
        }
    }

    /**
     * Built lazily on the main looper with this dialog as the weak target; progressUpdater is
     * posted on it.
     */
    val handler by lazy {
        WeakHandler(Looper.getMainLooper(), this)
    }
}
