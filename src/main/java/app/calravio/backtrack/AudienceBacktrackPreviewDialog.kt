/*
 * Shows a preview panel for a backtrack recording held in a shared DataCenter. The companion
 * show() reads the Recorder and the orientation, opens the dialog and logs a panel-show event.
 * Once the view exists, the dialog listens to the Recorder task and to the live-end command, and
 * each state change runs updateStateUi, which toggles the save and retry controls and reloads the
 * player in PREVIEWING. A muted MediaPlayer is built when the SurfaceView's surface changes, fed
 * from the recorder's local file or else its result URL, and started by a tap once prepared.
 * Saving and publishing go through the host business service from the ServiceLocator.
 */
package app.calravio.backtrack

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.audiencerecord.LiveRectProgressView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ttm.player.MediaPlayer
import app.accessibility.widget.CommonDialogFragment
import app.backtrack.BacktrackCancelDialog
import app.backtrack.BitmapInfo
import app.live.stats.EventTracker
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.vsCompatRoom
import app.core.ServiceLocator
import app.events.EventBus
import app.live.recordpreview.MediaPlayerProxy
import com.bytedance.common.utility.collection.WeakHandler
import app.logging.LogUtils
import app.recorder.state.RecordListener
import app.recorder.state.RecordState
import app.recorder.state.Recorder
import app.ui.util.DisplayUtils
import app.ui.util.TimeFormatter
import live.publish.LivePublishModel
import live.util2.LiveUtils
import valvodor.model.ValvoDorInfo
import java.io.IOException
import app.common.util.dpToPx

/**
 * 观众端回溯视频预览弹框，竖屏底部弹出，横屏右侧弹出
 */
class AudienceBacktrackPreviewDialog : CommonDialogFragment(),
    SurfaceHolder.Callback, WeakHandler.IHandler, RecordListener, Observer<KVData> {
    /**
     * Set by show() before the dialog opens, and read for preview info, the live-end command and
     * event tracking; it stays null if the fragment is created any other way.
     */
    var dataCenter: DataCenter? = null
    /**
     * Read only in publishVideo, where its owner becomes the anchor passed to the host.
     */
    private var room: ValvoDorInfo? = null
    /**
     * The task state, progress, file path and result of this Recorder drive every control; show()
     * opens the dialog only when this is non-null.
     */
    var backtraceService: Recorder? = null
    /**
     * Created on the first surfaceChanged and reset on later ones or on PREVIEWING; set to null
     * after an IOException during setup.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Milliseconds, refreshed from the player on each tick while playing, and used only for the
     * total-time text.
     */
    private var videoDuration: Int = 0
    /**
     * Must be set before onCreate, because it picks the dialog style, the layout and the window
     * placement; defaults to true.
     */
    private var portrait = true
    /**
     * True only between the player's prepared callback and the next reset; a tap starts playback
     * only while this is true.
     */
    private var prepared = false

    /**
     * Bound to the main looper so posted runnables touch views on the UI thread; handleMsg does
     * nothing, so the handler only carries the progress runnable.
     */
    val mainHandler by lazy {
        WeakHandler(Looper.getMainLooper(), this)
    }

    override fun handleMsg(msg: Message) {
    }

    /**
     * Reposts itself every 500 ms whether or not the player is playing, so once posted in
     * onViewCreated it runs until onDestroyView removes it. Example: at 65,400 of 120,000 ms,
     * integer division gives 65 and 120 seconds, and TimeFormatter turns them into the
     * "time/total" text.
     */
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                val current = mediaPlayer?.currentPosition ?: 0
                // The label is updated only while the fragment is visible, but the tick is still
                // rescheduled.
                if (isVisible) {
                    videoDuration = mediaPlayer?.duration ?: 0
                    val time = TimeFormatter.format((current / 1000).toLong())
                    val totalTime = TimeFormatter.format((videoDuration / 1000).toLong())
                    val videoTimeView = view?.findViewById<TextView>(R.id.video_time)
                    videoTimeView?.text = "$time/$totalTime"
                }
                mainHandler.postDelayed(this, 500)
            } else {
                mainHandler.postDelayed(this, 500)
            }
        }
    }

    /**
     * Shows the first-frame cover and the play button again so the still image hides the paused
     * surface; called on tap, onPause and onDestroyView.
     */
    private fun pausePlayback() {
        mediaPlayer?.pause()
        view?.findViewById<ImageView>(R.id.first_frame)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.video_player_btn)?.visibility = View.VISIBLE
    }

    /**
     * Maps the task's current state to the controls. Save draft is dimmed to half alpha and
     * disabled in BACKTRACK_DOING and PREVIEWING, and fully enabled only in DONE. ERROR and
     * TIMEOUT hide it and show retry. A null task or any other state leaves the UI unchanged.
     */
    private fun updateStateUi() {
        when (backtraceService?.task?.getState()) {
            RecordState.BACKTRACK_DOING -> {
                val saveDraftView = view?.findViewById<ConstraintLayout>(R.id.save_draft)
                saveDraftView?.alpha = 0.5f
                saveDraftView?.isEnabled = false
                saveDraftView?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.retry)?.visibility = View.INVISIBLE
            }
            RecordState.PREVIEWING -> {
                val saveDraftView = view?.findViewById<ConstraintLayout>(R.id.save_draft)
                saveDraftView?.alpha = 0.5f
                saveDraftView?.isEnabled = false
                saveDraftView?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.retry)?.visibility = View.INVISIBLE
                // Reset drops the previous source, so prepared is cleared until the prepared
                // listener fires again for the new source.
                mediaPlayer?.reset()
                prepared = false
                // A missing or invalid surface is skipped; surfaceChanged attaches one when it
                // arrives.
                view?.findViewById<SurfaceView>(R.id.video)?.holder?.surface?.takeIf { it.isValid }?.let { mediaPlayer?.setSurface(it) }
                mediaPlayer?.setIsMute(true)

                // The local file path wins over the result's play URL; if both are empty no source
                // is set, the player stays unprepared, and taps do nothing.
                if (!TextUtils.isEmpty(backtraceService?.getFilePath())) {
                    mediaPlayer?.setDataSource(backtraceService?.getFilePath())
                    mediaPlayer?.prepareAsync()
                } else {
                    val url = backtraceService?.getResult()?.playUrl
                    if (!TextUtils.isEmpty(url)) {
                        mediaPlayer?.setDataSource(
                            ScreenUtils2.getContext(), Uri.parse(url)
                        )
                        mediaPlayer?.prepareAsync()
                    }
                }
            }
            RecordState.ERROR -> {
                view?.findViewById<ConstraintLayout>(R.id.save_draft)?.visibility = View.INVISIBLE
                view?.findViewById<TextView>(R.id.retry)?.visibility = View.VISIBLE
            }
            RecordState.DONE -> {
                val saveDraftView = view?.findViewById<ConstraintLayout>(R.id.save_draft)
                saveDraftView?.alpha = 1f
                saveDraftView?.isEnabled = true
                saveDraftView?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.retry)?.visibility = View.INVISIBLE
            }
            RecordState.TIMEOUT -> {
                view?.findViewById<ConstraintLayout>(R.id.save_draft)?.visibility = View.INVISIBLE
                view?.findViewById<TextView>(R.id.retry)?.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * Ignores the passed state and reads it again from the task inside updateStateUi.
     */
    override fun onStateChanged(state: RecordState) {
        updateStateUi()
    }

    /**
     * Forwards recorder progress straight to the rectangular progress view framing the video.
     */
    override fun onProgress(progress: Float) {
        view?.findViewById<LiveRectProgressView>(R.id.video_background)
            ?.progress = progress
    }

    /**
     * Unregisters from the task and the DataCenter before dismissing; onDestroyView repeats both,
     * so either path removes the listeners.
     */
    override fun dismiss() {
        backtraceService?.task?.removeListener(this)
        dataCenter?.removeObserver(this)
        super.dismiss()
    }

    /**
     * The no-title feature is requested before super, because the dialog's content is set there
     * and window features cannot be requested after that.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        if (window != null) {
            // A transparent window background lets the layout's own background show.
            window.setBackgroundDrawable(ColorDrawable(0))
            // Portrait uses full width (-1 is MATCH_PARENT) and a fixed fraction of the screen
            // height, anchored at the bottom; for example, a 2400 px screen gives (2400 *
            // 0.98933333f).toInt() = 2374 px.
            if (portrait) {
                val screenHeight =
                    DisplayUtils.getScreenHeight(window.context)
                val height: Int =
                    (screenHeight * 0.98933333f).toInt()
                window.setLayout(-1, height)
                window.setGravity(Gravity.BOTTOM)
            } else {
                if (!portrait) {
                    // Landscape takes 480 dp width and full height anchored to END, and the root
                    // view's height is then set to the system screen height.
                    window.setLayout(480.dpToPx().toInt(), -1)
                } else {
                    window.setLayout(409.dpToPx().toInt(), -1)
                }
                window.setGravity(Gravity.END)
                view?.run {
                    val layoutParams = layoutParams
                    layoutParams.height = ScreenUtils2.getSystemScreenHeight()
                    this.layoutParams = layoutParams
                }
            }

            // Zero dim leaves the room behind the panel undimmed.
            window.setDimAmount(0f)
        }
    }

    /**
     * Reacts only to the live-end command, releasing the recorder and then closing; other keys are
     * ignored.
     */
    override fun onChanged(ev: KVData?) {
        if (ev?.key == "cmd_on_live_end_fragment_show") {
            backtraceService?.release()
            dismiss()
        }
    }

    /**
     * The style depends on portrait, so portrait must be assigned before this runs, as show()
     * does.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(1, if (portrait) R.style.garvinia_CommonBottomDialog else {
            R.style.garvinia_CommonRightDialog
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Most view lookups are null-safe, but in landscape the layout must contain
        // new_style_dismiss_view, which is looked up without a null check.
        val layout = if (portrait) R.layout.garvinia_dialog_vs_live_audience_backtrack_preview else {
            R.layout.garvinia_dialog_vs_live_audience_backtrack_preview_land
        }
        return inflater.inflate(
            layout,
            container, false
        )
    }

    /**
     * Stops the progress loop first so it no longer reads the view, then pauses and releases the
     * player and unregisters the listeners.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainHandler.removeCallbacks(progressUpdater)
        pausePlayback()
        mediaPlayer?.release()
        backtraceService?.task?.removeListener(this)
        dataCenter?.removeObserver(this)
    }

    /**
     * Playback is not resumed in onResume; the user must tap again.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    /**
     * Registers the surface callback on each resume; surfaceChanged then creates or resets the
     * player.
     */
    override fun onResume() {
        super.onResume()
        view?.findViewById<SurfaceView>(R.id.video)?.holder?.addCallback(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.first_frame)?.visibility = View.VISIBLE
        view.findViewById<View>(R.id.video_player_btn)?.visibility = View.VISIBLE

        // Seeds the progress view from the task, or 0 when there is no task.
        view.findViewById<LiveRectProgressView>(R.id.video_background)
            ?.progress = backtraceService?.task?.getProgress() ?: 0f

        // Optional cover info stored under this key; its bitmap becomes the first-frame image.
        val previewInfo: BitmapInfo? = dataCenter?.get(
            "data_save_back_record_preview_info"
        )
        if (previewInfo != null) {
            if (previewInfo.bitmap != null) {
                val drawable: Drawable = BitmapDrawable(context?.resources, previewInfo.bitmap)
                val firstFrame = view.findViewById<ImageView>(R.id.first_frame)
                firstFrame?.setImageDrawable(drawable)
            }
            // In portrait, a frame wider than it is tall gives both the cover and the surface a
            // 104 dp width and a height scaled by the aspect ratio. Example: at density 3, a
            // 1280x720 frame gives 312 * 720 / 1280 = 175.5, truncated to 175 px.
            if (previewInfo.height > 0 && previewInfo.width > 0 && portrait) {
                val firstFrame = view.findViewById<ImageView>(R.id.first_frame)
                if (firstFrame != null && previewInfo.height < previewInfo.width) {
                    val layoutParams = firstFrame.layoutParams
                    layoutParams.width = 104.dpToPx().toInt()
                    layoutParams.height = (104.dpToPx() * previewInfo.height /
                        previewInfo.width).toInt()
                    firstFrame.layoutParams = layoutParams
                }

                val videoView = view.findViewById<SurfaceView>(R.id.video)
                if (videoView != null && previewInfo.height < previewInfo.width) {
                    val layoutParams = videoView.layoutParams
                    layoutParams.width = 104.dpToPx().toInt()
                    layoutParams.height = (104.dpToPx() * previewInfo.height /
                        previewInfo.width).toInt()
                    videoView.layoutParams = layoutParams
                }
            }
        }

        // Starts the 500 ms progress loop, which keeps running until onDestroyView.
        mainHandler.post(progressUpdater)

        // Applies the current state once, because the task listener is added only at the end and
        // reports only later changes.
        updateStateUi()

        // In landscape only, the dismiss view is shown and wired to dismiss, and the root gets the
        // gradient panel background.
        if (!portrait && this.view != null) {
            UIUtils.setViewVisibility(
                view.findViewById<View>(R.id.new_style_dismiss_view),
                View.VISIBLE
            )
            this.view?.background = ScreenUtils2.getDrawable2(
                R.drawable.garvinia_bg_base_panel_gradient_new
            )
            view.findViewById<View>(R.id.new_style_dismiss_view).setOnClickListener { dismiss() }
        }

        // A tap does nothing when neither a play URL nor a file path exists. Otherwise it pauses a
        // playing video, or starts it only when prepared and visible, hiding the cover and play
        // button.
        view.findViewById<SurfaceView>(R.id.video)?.setOnClickListener {
            mediaPlayer?.run {
                val playUrl: String? = backtraceService?.getResult()?.playUrl
                if (TextUtils.isEmpty(playUrl) && TextUtils.isEmpty(backtraceService?.getFilePath())) {
                    return@setOnClickListener
                }
                if (isPlaying) {
                    pausePlayback()
                } else {
                    mediaPlayer?.takeIf { prepared && isVisible }?.run {
                        view.findViewById<ImageView>(R.id.first_frame)?.visibility = View.GONE
                        view.findViewById<View>(R.id.video_player_btn)?.visibility = View.GONE
                        view.findViewById<SurfaceView>(R.id.video)?.visibility = View.VISIBLE
                        start()
                    }
                }
            }
        }
        // The button is enabled only in DONE; the import check runs through the companion.
        view.findViewById<ConstraintLayout>(R.id.save_draft)?.setOnClickListener {
            checkImportVideo(this)
        }
        // Confirming cancel closes the panel before cancelling the recorder; choosing to continue
        // does nothing.
        view.findViewById<TextView>(R.id.cancel)?.setOnClickListener {
            BacktrackCancelDialog(dataCenter, it.context, object :
                BacktrackCancelDialog.CancelDialogCallback {
                override fun onContinueRecord() {
                }

                override fun onCancelConfirmed() {
                    dismiss()
                    backtraceService?.cancel()
                }
            }).show()
        }
        // Retry is visible only in ERROR or TIMEOUT and calls stop on the recorder.
        view.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            backtraceService?.stop()
        }

        // Listener registration comes last; dismiss and onDestroyView undo it.
        backtraceService?.task?.addListener(this)
        dataCenter?.observe("cmd_on_live_end_fragment_show", this)
    }

    /**
     * Player setup is left to surfaceChanged, which Android calls at least once after creation.
     */
    override fun surfaceCreated(holder: SurfaceHolder?) {
    }

    /**
     * The first call creates the player; later calls reset it and clear prepared. Then the surface
     * is attached, sound muted, listeners set, and the source chosen in the same file-then-URL
     * order as updateStateUi.
     */
    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        if (holder != null) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayerProxy.create(context)
            } else {
                mediaPlayer?.reset()
                prepared = false
            }
            mediaPlayer?.setSurface(holder.surface)
            mediaPlayer?.setIsMute(true)
            try {
                mediaPlayer?.setIntOption(36, 1)
                // Loops the video by restarting on completion while the fragment is visible;
                // otherwise it stays stopped.
                mediaPlayer?.setOnCompletionListener { mp: MediaPlayer ->
                    if (isVisible) {
                        mp.start()
                    }
                    Unit
                }
                // Enables the tap-to-play gate.
                mediaPlayer?.setOnPreparedListener {
                    prepared = true
                }
                mediaPlayer?.setOnErrorListener(VideoErrorListener)
                if (!TextUtils.isEmpty(backtraceService?.getFilePath())) {
                    mediaPlayer?.setDataSource(backtraceService?.getFilePath())
                    mediaPlayer?.prepareAsync()
                } else {
                    val url: String? = backtraceService?.getResult()?.playUrl
                    if (!TextUtils.isEmpty(url)) {
                        mediaPlayer?.setDataSource(
                            context, Uri.parse(url)
                        )
                        mediaPlayer?.prepareAsync()
                    }
                }
            } catch (e: IOException) {
                // The player is released and set to null so the next surfaceChanged builds a fresh
                // one; the user sees a toast and the error is logged.
                mediaPlayer?.release()
                mediaPlayer = null
                Logger.e(TAG, e.toString())
                ToastUtils.showResToast(R.string.garvinia_live_record_video_play_failed)
                LogUtils.errorWithThrowable(TAG, "surfaceChanged-exception", e)
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        // Stops the player but keeps the instance; the next surfaceChanged resets it.
        mediaPlayer?.stop()
    }

    companion object {
        private const val TAG = "CalraVioBacktrackPreviewDialog"
        /**
         * Works only with a FragmentActivity context and otherwise does nothing. Fields are
         * assigned before show() so that onCreate sees portrait. The dialog opens only when the
         * DataCenter holds a recorder, after posting the toolbar-more dismiss command.
         */
        fun show(context: Context, dataCenter: DataCenter) {
            if (context is FragmentActivity) {
                val dialogFragment = AudienceBacktrackPreviewDialog()
                dialogFragment.dataCenter = dataCenter
                dialogFragment.room = vsCompatRoom(dataCenter)
                dialogFragment.backtraceService =
                    dataCenter.get("data_audience_backtrace_service")
                dialogFragment.portrait = dataCenter.get("data_is_portrait", true) ?: true
                if (dialogFragment.backtraceService != null) {
                    dataCenter.put("cmd_live_toolbarmore_dialog_dismiss", Any())
                    dialogFragment.show(
                        context.supportFragmentManager,
                        TAG,
                    )
                    dialogFragment.dataCenter?.run {
                        val eventTracker = EventTracker.of(this)
                        val state = dialogFragment.backtraceService?.task?.getState()
                        // ERROR and TIMEOUT map to "fail", DONE to "done", and every other state,
                        // including null, to "doing".
                        val status = when (state) {
                            RecordState.ERROR,
                            RecordState.TIMEOUT -> "fail"
                            RecordState.DONE -> "done"
                            else -> "doing"
                        }
                        eventTracker.track(
                            "backtrack_panel_show",
                            mutableMapOf("vs_backtrack_panel_status" to status)
                        )
                    }
                }
            }
        }

        /**
         * Skipped when the dialog has no context; an absent recorder path becomes an empty string
         * before being handed to the host with a callback that wraps a BacktrackClickHandler.
         */
        private fun checkImportVideo(audienceBacktrackPreviewDialog: AudienceBacktrackPreviewDialog) {
            val handler = BacktrackClickHandler(audienceBacktrackPreviewDialog)
            if (audienceBacktrackPreviewDialog.context != null) {
                val filePath = audienceBacktrackPreviewDialog.backtraceService?.getFilePath() ?: ""
                ServiceLocator.getService(IHostBusiness::class.java).checkImportVideo(
                    audienceBacktrackPreviewDialog.context,
                    LivePublishModel().apply {
                        videoPath = filePath
                    },
                    VisibilityCallback(audienceBacktrackPreviewDialog, handler)
                )
            }
        }

        fun publishVideo(audienceBacktrackPreviewDialog: AudienceBacktrackPreviewDialog, type: Int) {
            // Returns without dismissing when there is no file path.
            val filePath = audienceBacktrackPreviewDialog.backtraceService?.getFilePath() ?: return
            // Type 1 posts room result 32 on the event bus and pauses the recorder before
            // publishing.
            if (type == 1) {
                LiveUtils.postRoomResult(32, EventBus.getInstance())
                audienceBacktrackPreviewDialog.backtraceService?.pause()
            }
            ServiceLocator.getService(IHostBusiness::class.java).publishVideo(audienceBacktrackPreviewDialog.context, LivePublishModel().apply {
                videoPath = filePath
                anchor = audienceBacktrackPreviewDialog.room?.owner
                this.type = type
                userInfoRectF = RectF()
                isAnchor = false
                audienceBacktrackPreviewDialog.room?.roomId
            }, SaveDarkSuccessHandler(audienceBacktrackPreviewDialog))
            // The panel closes right after the publish request is handed to the host.
            audienceBacktrackPreviewDialog.dismiss()
        }
    }
}
