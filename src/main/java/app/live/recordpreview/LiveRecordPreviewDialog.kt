/*
 * Previews a just-recorded live clip in a dialog fragment, loops it on a SurfaceView, and offers
 * saving to the device, saving as a draft or publishing, with button roles chosen from localOnly
 * and the promote flag. Playback begins when onResume registers the surface callback:
 * surfaceChanged builds or resets the player and prepares it asynchronously, onPrepared shows the
 * first frame, taps start or pause, and progressUpdater refreshes the time label once a second on
 * mainHandler. Saving goes through requestStoragePermissionThen, saveToLocal and a SaveLocalTask
 * whose result message comes back to handleMsg on the main looper. Drafts and publishing pass the
 * host's import check before publishWithMode hands the file to the host service and dismisses.
 * newInstance must set the path, sizes and flags before the dialog is shown.
 */
package app.live.recordpreview

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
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
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.accessibility.widget.CommonDialogFragment
import com.bytedance.common.utility.collection.WeakHandler
import app.common.util.ActivityUtils
import app.common.util.FileUtils2
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.events.EventBus
import app.live.challenge.StickerTask
import app.live.fans.widget.RecordShareCallbacks.RecordShareCallback
import app.live.feature.LiveFeatureFlags
import app.live.interaction.RedEnvelopeDialog
import app.live.listeners.ActionHandlerHub
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.ui2.SheetDialog
import app.logging.LogUtils
import app.parcel.RunnableCallback
import app.permission.callback.PermissionResultListener
import app.permission.util.PermissionRequester
import app.ui.dialog.CommonAlertDialog
import app.ui.dialog.DialogAction
import app.ui.util.DeviceUtils
import app.ui.util.TimeFormatter
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ttm.player.MediaPlayer
import live.adminrecord.AdminRecordManager
import live.publish.LivePublishModel
import live.publish.ResultCallback
import live.util2.LiveUtils
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * The fragment is its own surface, player-event and handler callback, so every playback and
 * save-result event lands on this one object and shares its fields without extra wiring.
 */
class LiveRecordPreviewDialog : CommonDialogFragment(), LiveRecordDialog, SurfaceHolder.Callback,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener, WeakHandler.IHandler {

    /**
     * Read by publishWithMode for the anchor and room fields of the publish model; may stay null.
     */
    var room: Room? = null
    /**
     * Source of the promote flag in onCreate and of the scene type and sticker task in
     * publishWithMode.
     */
    var dataCenter: DataCenter? = null
    /**
     * Set to null after an IO failure in surfaceChanged or in onError, so each use goes through a
     * null check.
     */
    internal var mediaPlayer: MediaPlayer? = null
    /**
     * Total length in milliseconds for the time label. Only onCompletion assigns it, so it stays 0
     * until the clip has played through once.
     */
    private var duration: Int = 0
    /**
     * True while a copy is running; saveToLocal drops new requests until handleMsg clears it.
     */
    private var saving: Boolean = false
    /**
     * Once a copy succeeds, later save requests skip copying and run their lambda at once.
     */
    private var saved: Boolean = false
    private var prepared = false
    /**
     * Cached first frame, decoded at most once per dialog instance in onPrepared.
     */
    private var firstFrame: Bitmap? = null
    /**
     * Receives the save outcome from handleMsg for what 0 and the failure outcome for what 1.
     */
    private var callback: RecordShareCallback? = null
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * startTime and endTime are only passed through to the publish model in publishWithMode.
     */
    private var startTime:Long = 0
    private var endTime:Long = 0
    /**
     * While false, onDismiss restarts the recorder. onCreate resets it to false on every creation.
     */
    private var dismissReported = false

    /**
     * Built on first use by setLoadingVisible. It cannot be cancelled, so the user cannot close it
     * while a copy runs; handleMsg hides it.
     */
    private val loadingDialog: RedEnvelopeDialog by lazy {
        val loadingDialog =
            RedEnvelopeDialog(ActivityUtils.getActivity(context))
        loadingDialog.message =
            ScreenUtils2.getString(R.string.garvinia_live_record_saving)
        loadingDialog.setCancelable(false)
        loadingDialog
    }

    /**
     * Path of the clip being previewed. In the non-MediaStore save branch it is replaced by the
     * copied file's path, so later drafts and publishing use the copy.
     */
    private var filePath = ""
    /**
     * Stays an all-zero rect unless newInstance receives a non-null one; passed to the publish
     * model as userInfoRectF.
     */
    private var previewRect = RectF(0f, 0f, 0f, 0f)
    /**
     * Chooses the bottom or right dialog style and the 108 dp or 249 dp base used to size the
     * video area.
     */
    private var bottomStyle = true
    /**
     * When true, the primary button saves locally and the secondary button is hidden;
     * publishWithMode also passes it as isAnchor.
     */
    internal var localOnly = true

    /**
     * Runs on the main looper, so both SaveLocalTask results and progress ticks reach the UI on
     * the main thread.
     */
    internal val mainHandler: WeakHandler by lazy {
        WeakHandler(Looper.getMainLooper(), this)
    }

    /**
     * Lets the first-frame overlay be set only on the first prepare; newInstance sets it true.
     */
    private var firstFrameNeeded = true
    /**
     * Compared with == true throughout, because onCreate may leave it null when dataCenter is
     * null.
     */
    internal var fromPromoteLive:Boolean? = false

    /**
     * Phones count as portrait and pads as landscape; it becomes room_orientation "0" or "1" in
     * the logged events.
     */
    val isPortrait: Boolean
        get() = !DeviceUtils.isPad()

    /**
     * setStyle has to run here, before the dialog is built in onCreateDialog, or the chosen style
     * would not apply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style =
            if (bottomStyle) R.style.garvinia_record_preview_bottom_dialog else R.style.garvinia_record_preview_right_dialog
        setStyle(STYLE_NO_TITLE, style)

        dismissReported = false

        // The newInstance argument of the same name is not stored; only this data center value
        // decides promote mode.
        fromPromoteLive = dataCenter?.get("from_promote_live", false)
    }

    /**
     * requestWindowFeature is called before super, since the window feature must be requested
     * before the dialog content is set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val dialog = dialog
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        val window = this.dialog?.window
        if (window != null) {
            // A fully transparent background lets the inflated layout draw its own shape.
            window.setBackgroundDrawable(ColorDrawable(0x00000000))
            LiveFeatureFlags.isLiveNavEnabled()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LiveFeatureFlags.isLiveNavEnabled()

        // Height keeps the clip's aspect ratio over a fixed width base; for example 720x1280 in
        // bottom style gives 1280/720*108 = 192 dp. A nonzero videoWidth from newInstance is
        // needed for a finite result.
        val height = ScreenUtils2.dpToPxInt(videoHeight.toFloat() / videoWidth * (if (bottomStyle) 108f else 249f))
        val videoBackground = requireView().findViewById<View>(R.id.video_background)
        videoBackground.layoutParams.height = height
        // The tap toggles playback only when a player exists; after a player failure taps do
        // nothing.
        requireView().findViewById<View>(R.id.video).setOnClickListener {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    pausePlayback()
                } else {
                    startPlayback()
                }
            }
        }

        // The primary button has three roles: save a draft in promote mode, save locally in
        // local-only mode, otherwise publish through bindRecordUi.
        if (fromPromoteLive == true) {
            requireView().findViewById<TextView>(R.id.text_primary_button).setText(R.string.garvinia_record_btn_save_draft)
            requireView().findViewById<ImageView>(R.id.icon_primary_button)
                .setImageResource(R.drawable.garvinia_ic_record_save_draft)
            requireView().findViewById<ConstraintLayout>(R.id.primary_button).setOnClickListener { saveDraft(this@LiveRecordPreviewDialog) }
        } else if (localOnly) {
            requireView().findViewById<TextView>(R.id.text_primary_button).setText(R.string.garvinia_record_save_local)
            requireView().findViewById<ImageView>(R.id.icon_primary_button).setImageResource(R.drawable.garvinia_ic_record_save_local)
            requireView().findViewById<ConstraintLayout>(R.id.primary_button).setOnClickListener {
                // Request code 0 makes handleMsg show the success toast and report to callback.
                // This lambda itself runs only when an earlier save already succeeded.
                saveLocalWithCallback(this@LiveRecordPreviewDialog, 0) {
                    dismiss()
                    ToastUtils.showResToast(R.string.garvinia_live_record_save_success)
                }
            }
        } else {
            bindRecordUi()
        }

        if (localOnly) {//仅支持本地保存
            requireView().findViewById<ViewGroup>(R.id.secondary_button).visibility = View.GONE
        } else {
            // In promote mode the secondary button saves locally, because the primary one already
            // saves a draft.
            if(fromPromoteLive == true) {
                requireView().findViewById<ViewGroup>(R.id.secondary_button).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.text_secondary_button).setText(R.string.garvinia_record_save_local)
                requireView().findViewById<ImageView>(R.id.icon_secondary_button).setImageResource(R.drawable.garvinia_ic_record_save_local)
                requireView().findViewById<ConstraintLayout>(R.id.secondary_button).setOnClickListener(SaveRecordAltClickListener(this@LiveRecordPreviewDialog))
            } else {
                //非仅保存本地，需要显示secondary按钮
                requireView().findViewById<ViewGroup>(R.id.secondary_button).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.text_secondary_button).setText(R.string.garvinia_record_btn_save_draft)
                requireView().findViewById<ImageView>(R.id.icon_secondary_button).setImageResource(R.drawable.garvinia_ic_record_save_draft)
                requireView().findViewById<ConstraintLayout>(R.id.secondary_button).setOnClickListener(RecordActionClickListener(this@LiveRecordPreviewDialog))
            }
        }
        // AdminRecordManager decides whether the top draft button stays visible; a click handler
        // is added only if it does.
        AdminRecordManager.hideAnchorDraftView(requireView().findViewById<TextView>(R.id.save_draft_top))
        requireView().findViewById<TextView>(R.id.save_draft_top).apply {
            if (visibility == View.VISIBLE) {
                setOnClickListener {
                    saveDraft(this@LiveRecordPreviewDialog)
                }
            }
        }
        // Promote mode shows a hint over the video and hides the top draft button even if it was
        // shown above.
        if (fromPromoteLive == true) {
            requireView().findViewById<TextView>(R.id.text_video_message).apply {
                visibility = View.VISIBLE
                text = getString(R.string.garvinia_record_task_preview_hint)
                setTextSize(13f)
                setTextColor(ContextCompat.getColor(this@LiveRecordPreviewDialog.context!!, R.color.white))
            }
            requireView().findViewById<TextView>(R.id.save_draft_top).apply {
                visibility = View.GONE
            }

        }
    }

    /**
     * Sets the primary button for the non-local case: draft in promote mode, otherwise publish.
     */
    private fun bindRecordUi() {
        if (fromPromoteLive == true) {
            requireView().findViewById<TextView>(R.id.text_primary_button).setText(R.string.garvinia_record_btn_save_draft)
            requireView().findViewById<ImageView>(R.id.icon_primary_button).setImageResource(R.drawable.garvinia_ic_record_save_draft)
            requireView().findViewById<ConstraintLayout>(R.id.primary_button).setOnClickListener { saveDraft(this@LiveRecordPreviewDialog) }
        } else {
            requireView().findViewById<TextView>(R.id.text_primary_button).setText(R.string.garvinia_record_publish_video)
            requireView().findViewById<ImageView>(R.id.icon_primary_button).setImageResource(R.drawable.garvinia_ic_record_publish_video)
            requireView().findViewById<ConstraintLayout>(R.id.primary_button).setOnClickListener { publishVideo(this@LiveRecordPreviewDialog) }
        }
    }

    /**
     * Runs on every surface size or format change. Each call reuses the player through reset or
     * makes a new one, then prepares the file again from scratch.
     */
    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        holder ?: return
        // reset() returns a value when a player exists, so the let branch runs only when
        // mediaPlayer is null.
        mediaPlayer?.reset() ?: let {
            mediaPlayer = MediaPlayerProxy.create(context)
        }

        mediaPlayer?.setSurface(holder.surface)
        try {
            mediaPlayer?.setIntOption(36, 1)
            mediaPlayer?.setOnCompletionListener(this@LiveRecordPreviewDialog)
            mediaPlayer?.setOnPreparedListener(this@LiveRecordPreviewDialog)
            mediaPlayer?.setOnErrorListener(this@LiveRecordPreviewDialog)
            mediaPlayer?.setDataSource(filePath)
            // Preparation is asynchronous and playback does not start here; onPrepared shows the
            // first frame and a tap starts the video.
            mediaPlayer?.prepareAsync()
        } catch (e: IOException) {
            // On an IO failure the player is released and its reference dropped. Taps on the video
            // then do nothing until the next surfaceChanged makes a new player.
            mediaPlayer?.release()
            mediaPlayer = null
            Logger.e(NAME, e.toString())
            ToastUtils.showResToast(R.string.garvinia_live_record_video_play_failed)
            LogUtils.errorWithThrowable(NAME, "surfaceChanged-exception", e);
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
        //do nothing, wait until surfaceChanged invoked
    }

    /**
     * Only stops the player; it stays allocated, and the next surfaceChanged resets it for the new
     * surface.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        mediaPlayer?.stop()
    }

    /**
     * Restarts the clip so it loops, and posts progressUpdater again because the earlier chain
     * ended once isPlaying turned false. Nothing happens if the fragment is no longer visible.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        mp ?: return
        if (!isVisible) return
        mp.start()
        duration = mp.duration
        mainHandler.removeCallbacks(progressUpdater)
        mainHandler.post(progressUpdater)
    }

    /**
     * Decodes the first frame once and shows it over the surface until playback starts. Any decode
     * failure is swallowed, leaving firstFrame null and no overlay.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        mp ?: return
        if (!isVisible) return
        if (firstFrame == null) {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            kotlin.runCatching {
                mediaMetadataRetriever.setDataSource(filePath)
                // Time 0 with OPTION_CLOSEST asks for the frame nearest the very start rather than
                // the nearest key frame.
                firstFrame = mediaMetadataRetriever.getFrameAtTime(
                    0,
                    MediaMetadataRetriever.OPTION_CLOSEST
                )
            }
            // Release runs in its own runCatching, so it happens even when setDataSource or
            // decoding failed.
            kotlin.runCatching { mediaMetadataRetriever.release() }
        }
        firstFrame?.let {
            if (firstFrameNeeded) {
                val background = BitmapDrawable(resources, it)
                requireView().findViewById<View>(R.id.first_frame).background = background
                requireView().findViewById<View>(R.id.first_frame).visibility = View.VISIBLE
            }
        }
        // Later re-prepares from surfaceChanged keep the existing overlay instead of setting it
        // again.
        firstFrameNeeded = false
        prepared = true
    }

    /**
     * Logs the error codes and whether the file still exists, then drops the player so taps become
     * no-ops until surfaceChanged builds a new one.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        LogUtils.error(
            NAME,
            "MediaPlayer onError, what = " + what + " extra = " + extra +
                " ,fileExist=" + FileUtils2.isValidFilePath(filePath)
        )
        mp?.release()
        mediaPlayer = null
        ToastUtils.showResToast(R.string.garvinia_live_record_video_play_failed)
        return false
    }

    /**
     * Registering the surface callback here means surfaceChanged, and so player setup, follows
     * each resume.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<SurfaceView>(R.id.video).holder.addCallback(this)
    }

    /**
     * Pausing shows the play button, and the first-frame overlay covers the stopped surface while
     * the dialog is in the background.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback()
        requireView().findViewById<View>(R.id.first_frame).visibility = View.VISIBLE
    }

    /**
     * Stops and releases the player when the fragment is destroyed; the field keeps the released
     * object.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.stop()
        mediaPlayer?.release()
    }

    /**
     * The updater is removed before being posted, so only one once-a-second chain runs even after
     * repeated taps.
     */
    internal fun startPlayback() {
        val player = mediaPlayer ?: return
        requireView().findViewById<View>(R.id.video_player_btn).visibility = View.GONE
        requireView().findViewById<View>(R.id.first_frame).visibility = View.GONE
        player.start()
        mainHandler.removeCallbacks(progressUpdater)
        mainHandler.post(progressUpdater)
    }

    /**
     * The progress chain needs no cancel here: its next tick sees isPlaying false and stops
     * re-posting.
     */
    internal fun pausePlayback() {
        val playBtn = requireView().findViewById<View>(R.id.video_player_btn)
        playBtn.visibility = View.VISIBLE
        mediaPlayer?.pause()
    }

    /**
     * Back presses on the sheet go to ExitDialogListener, which asks for confirmation before
     * leaving.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        LiveFeatureFlags.isLiveNavEnabled()
        val sheetDialog = SheetDialog(activity!!, false)
        sheetDialog.backCallback = ExitDialogListener(activity ?: return sheetDialog)
        return sheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LiveFeatureFlags.isLiveNavEnabled()
        return inflater.inflate(R.layout.garvinia_dialog_live_record_preview_hd, container, false)
    }

    /**
     * Counts the dialog as showing once the fragment is added, even before its window appears.
     */
    override fun isDialogShowing(): Boolean {
        return isShowingDialog() || isAdded
    }

    override fun showDialog(manager: FragmentManager, tag: String) {
        show(manager, tag)
    }

    override fun dismissDialog() {
        dismiss()
    }

    /**
     * Opens the anchor center page through the action handler, then shows a toast 300 ms later on
     * the fragment's view; with no view, no toast is shown.
     */
    fun openAnchorCenter() {
        ServiceLocator.getService(ILiveActionHandler::class.java)?.handle(
            context,
            "sslocal://webcast_webview?type=fullscreen&url=https%3A%2F%2Fanchor.portal.example%2Ffalcon%2Fwebcast_app%2Fpage%2Fanchor_center_pages%2Ftemplate%2Findex.html?enter_from=audience_live_record&hide_nav_bar=1&hide_status_bar=0&status_bar_color=white"
        )
        view?.postDelayed(Runnable {
            ToastUtils.showResToast(R.string.garvinia_record_save_and_template)
        }, 300)
    }

    /**
     * Show and hide are both idempotent, so repeated calls with the same value do nothing.
     */
    internal fun setLoadingVisible(visible: Boolean) {
        if (!visible) {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        } else {
            if (!loadingDialog.isShowing) {
                loadingDialog.show()
            }
        }
    }

    /**
     * The saving check comes before the saved check, so a tap during a copy is ignored even if an
     * earlier copy succeeded. The lambda runs only in the already-saved case; a fresh copy reports
     * through handleMsg and the RecordShareCallback instead.
     */
    private fun saveToLocal(requestCode: Int, callback: () -> Unit) {
        LogUtils.debug(NAME, "save local file:" + filePath)
        if (saving) return
        if (saved) {
            callback()
            return
        }
        saving = true
        setLoadingVisible(true)
        // The copy runs in SaveLocalTask and reports back to handleMsg through mainHandler.
        SaveLocalTask(mainHandler, requestCode).execute(filePath)
    }

    /**
     * Handles copy results: what 0 is a plain save with a success toast and callback, what 1 is a
     * save followed by opening the anchor center. Other what values neither clear saving nor hide
     * the loading dialog.
     */
    override fun handleMsg(msg: Message) {
        if (msg.what == 0 || msg.what == 1) {
            saving = false
            setLoadingVisible(false)
        }
        // With the MediaStore setting on, the message carries a Uri; otherwise it carries the
        // copied File.
        if (LiveSettingKeys.LIVE_ENABLE_SAVE_RECORD_MEDIA_STORE.value) {
            val uri = msg.obj as? Uri
            when (msg.what) {
                0 -> {
                    // A null Uri counts as failure and leaves saved false, so the next tap copies
                    // again.
                    if (uri == null) {
                        ToastUtils.showResToast(R.string.garvinia_live_record_save_failed)
                        callback?.onSaveFailure(msg.obj)
                        return
                    }
                    // A media scan broadcast makes the saved clip visible in the gallery.
                    context?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    ToastUtils.showResToast(R.string.garvinia_live_record_save_success)
                    saved = true
                    callback?.onSaveSuccess("")
                }
                1 -> {
                    // Request code 1 fails without a toast and does not open the anchor center.
                    if (uri == null) {
                        callback?.onSaveFailure(msg.obj)
                        return
                    }
                    context?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    saved = true
                    openAnchorCenter()
                }
            }
        } else {
            val file = msg.obj as? File
            val newFilePath = file?.absolutePath
            when (msg.what) {
                0 -> {
                    // A missing or blank path is a failure; filePath keeps pointing at the
                    // original recording.
                    if (newFilePath.isNullOrBlank()) {
                        ToastUtils.showResToast(R.string.garvinia_live_record_save_failed)
                        callback?.onSaveFailure(msg.obj)
                        return
                    }
                    // From here on, preview, drafts and publishing use the copied file.
                    filePath = newFilePath
                    context?.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(msg.obj as File)
                        )
                    )
                    ToastUtils.showResToast(R.string.garvinia_live_record_save_success)
                    saved = true
                    // The recorder is restarted only in this File branch, not in the MediaStore
                    // branch.
                    ActionHandlerHub.getInstance().recorder.start()
                    callback?.onSaveSuccess(filePath)
                }
                1 -> {
                    if (newFilePath.isNullOrBlank()) {
                        callback?.onSaveFailure(msg.obj)
                        return
                    }
                    filePath = newFilePath
                    context?.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(msg.obj as File)
                        )
                    )
                    saved = true
                    openAnchorCenter()
                    ActionHandlerHub.getInstance().recorder.start()
                }
            }
        }
    }

    /**
     * Restarts the recorder on dismissal unless dismissReported is set, then lets the base class
     * finish the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!dismissReported) {
            ActionHandlerHub.getInstance().recorder.start()
        }
        super.onDismiss(dialog)
    }

    /**
     * Asks the host to validate the clip for import and runs action only if the host agrees and
     * the fragment is still visible when the answer arrives. With no context nothing happens.
     */
    private fun checkVideoImportable(action: () -> Unit) {
        val activity = context ?: return
        ServiceLocator.getService(IHostBusiness::class.java).checkImportVideo(
            activity,
            LivePublishModel().apply {
                videoPath = filePath
                maxDuration = 360000
            },
            object : ResultCallback {
                override fun onResult(state: Boolean) {
                    if (isVisible && state) {
                        action()
                    }
                }
            }
        )
    }

    /**
     * Re-posts itself every 1000 ms while playing. When the player is gone or paused it stops
     * without re-posting, and startPlayback or onCompletion starts it again.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            val mp = mediaPlayer ?: return
            if (!mp.isPlaying) {
                return
            }
            // Reads mediaPlayer again, which is already known non-null here; 0 is only a fallback.
            setProgress(mediaPlayer?.currentPosition ?: 0)
            mainHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Positions are milliseconds and are cut to whole seconds before formatting; for example 65400
     * ms becomes 65 s. Skipped when the fragment is hidden.
     */
    private fun setProgress(time: Int) {
        if (!isVisible) return
        val currentTime: String = TimeFormatter.format(time / 1000L)
        val duration: String = TimeFormatter.format(this.duration / 1000L)
        requireView().findViewById<TextView>(R.id.video_time).text = "$currentTime/$duration"
    }

    /**
     * Builds a two-action confirm dialog: the confirm action runs onConfirm, and the other action
     * only closes the prompt.
     */
    private class ExitDialogListener(private val activity: FragmentActivity) : RunnableCallback {
        override fun run(onConfirm: () -> Unit) {
            CommonAlertDialog.Builder(activity).apply {
                title = activity.getString(R.string.garvinia_record_exit_dialog_title)
                content = activity.getString(R.string.garvinia_record_exit_dialog_content)
                actions = listOf(
                    DialogAction().apply {
                        text = activity.getString(R.string.garvinia_record_exit_dialog_confirm)
                        listener = View.OnClickListener {
                            onConfirm()
                        }
                    },
                    DialogAction().apply {
                        text = activity.getString(R.string.garvinia_record_exit_dialog_think)
                        listener = View.OnClickListener { }
                    }
                )
            }.build()
        }
    }

    companion object {
        private const val NAME = "LiveRecordPreviewDialog"

        /**
         * Sets every field the dialog reads before it is shown. bottomStyle defaults to the bottom
         * layout, and a null previewRect keeps the all-zero rect.
         */
        @JvmStatic
        fun newInstance(
            filePath: String,
            previewRect: RectF?,
            callback: RecordShareCallback?,
            localOnly: Boolean,
            room: Room?,
            bottomStyle: Boolean = true,
            dataCenter: DataCenter,
            videoWidth: Int, videoHeight: Int,
            startTime:Long,
            endTime:Long,
            fromPromoteLive: Boolean
        ): LiveRecordPreviewDialog {
            val dialog = LiveRecordPreviewDialog()
            dialog.filePath = filePath
            dialog.localOnly = localOnly
            dialog.room = room
            dialog.dataCenter = dataCenter
            dialog.callback = callback
            previewRect?.let {
                dialog.previewRect = it
            }
            dialog.bottomStyle = bottomStyle
            dialog.firstFrameNeeded = true
            dialog.videoWidth = videoWidth
            dialog.videoHeight = videoHeight
            dialog.startTime = startTime
            dialog.endTime = endTime
            return dialog
        }

        /**
         * If the host reports the video cannot be published, only a toast is shown. Otherwise a
         * publish event is logged with the orientation and the anchor flag, and the import check
         * leads to publish mode 1.
         */
        private fun publishVideo(liveRecordPreviewDialog: LiveRecordPreviewDialog){
            LogUtils.debug(NAME, "publish video file:" + liveRecordPreviewDialog.filePath)
            if (!ServiceLocator.getService(IHostBusiness::class.java).videoIsPublishable()) {
                ToastUtils.showResToast(R.string.garvinia_record_not_publishable_toast)
            } else {
                val params = hashMapOf("room_orientation" to if (liveRecordPreviewDialog.isPortrait) "0" else "1")
                AdminRecordManager.putAnchorFlag(params)
                EventTracker.getInstance().sendLog("livesdk_live_record_publish", params, Room::class.java, EventParams())
                liveRecordPreviewDialog.checkVideoImportable{ publishWithMode(liveRecordPreviewDialog, 1)}
            }
        }

        internal fun saveLocalWithCallback(
            liveRecordPreviewDialog: LiveRecordPreviewDialog,
            requestCode: Int,
            callback: () -> Unit
        ) {
            // Save requests go through the permission step, which decides whether the system is
            // asked first.
            requestStoragePermissionThen(liveRecordPreviewDialog, requestCode, callback)
        }

        /**
         * With the MediaStore setting on, write permission is requested, but the copy starts
         * whether it is granted or denied; with the setting off, the copy starts at once.
         */
        internal fun requestStoragePermissionThen(
            liveRecordPreviewDialog: LiveRecordPreviewDialog,
            requestCode: Int,
            callback: () -> Unit
        ) {
            if (LiveSettingKeys.LIVE_ENABLE_SAVE_RECORD_MEDIA_STORE.value) {
                PermissionRequester.with(ActivityUtils.getActivity(liveRecordPreviewDialog.context))
                    .request(object : PermissionResultListener {
                        override fun onGrantedPermissions(vararg permissions: String?) {
                            liveRecordPreviewDialog.saveToLocal(requestCode, callback)
                        }

                        override fun onDeniedPermissions(vararg permissions: String?) {
                            liveRecordPreviewDialog.saveToLocal(requestCode, callback)
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE")
            } else {
                liveRecordPreviewDialog.saveToLocal(requestCode, callback)
            }
        }

        /**
         * Logs a draft event, then, if the host accepts the clip for import, publishes in mode 2,
         * the draft mode.
         */
        internal fun saveDraft(liveRecordPreviewDialog: LiveRecordPreviewDialog) {
            LogUtils.debug(NAME, "save draft file:" + liveRecordPreviewDialog.filePath)
            val params = HashMap<String, String>()
            AdminRecordManager.putAnchorFlag(params)
            params["room_orientation"] = if (liveRecordPreviewDialog.isPortrait) "0" else "1"
            EventTracker.getInstance().sendLog("livesdk_draft_save", params, Room::class.java, EventParams())
            liveRecordPreviewDialog.checkVideoImportable{
                publishWithMode(
                    liveRecordPreviewDialog,
                    2
                )
            }

        }

        /**
         * Mode 1 also posts a room result to the event bus before publishing; mode 2 does not. The
         * model carries the current filePath, so a draft after a local save uses the copied file.
         */
        internal fun publishWithMode(liveRecordPreviewDialog: LiveRecordPreviewDialog, publishMode:Int) {
            ActionHandlerHub.getInstance().recorder.setTitle(liveRecordPreviewDialog.filePath)
            if (publishMode == 1) {
                LiveUtils.postRoomResult(32, EventBus.getInstance())
            }
            // Scene type from the data center is used unless promote-mode drafts replace it below;
            // an empty value leaves the model's default.
            val sceneType = liveRecordPreviewDialog.dataCenter?.get(
                "data_enter_extra_public_mission",
                ""
            )
            ServiceLocator.getService(IHostBusiness::class.java).publishVideo(
                liveRecordPreviewDialog.context,
                LivePublishModel().apply {
                    videoPath = liveRecordPreviewDialog.filePath
                    anchor = liveRecordPreviewDialog.room?.owner
                    type = publishMode
                    userInfoRectF = liveRecordPreviewDialog.previewRect
                    room = liveRecordPreviewDialog.room
                    isAnchor = liveRecordPreviewDialog.localOnly
                    startTime =liveRecordPreviewDialog.startTime
                    endTime = liveRecordPreviewDialog.endTime
                    maxDuration = 360000
                    // Runs as a side effect while the model is being built, before the publish
                    // call.
                    AdminRecordManager.setShareItem(liveRecordPreviewDialog.dataCenter)
                    if (!sceneType.isNullOrEmpty()) {
                        this.sceneType = sceneType
                    }
                    // Only promote-mode drafts get a challenge scene type and a prefilled caption.
                    if (liveRecordPreviewDialog.fromPromoteLive == true && publishMode == 2) {
                        val stickerTask = liveRecordPreviewDialog.dataCenter?.get<StickerTask>("cmd_update_live_challenge", null)
                        // The caption starts with a hashtag of the sticker task name when one
                        // exists; for a task named Dance it begins "#Dance " followed by the two
                        // joined strings.
                        val builder = StringBuilder().apply {
                            if (!TextUtils.isEmpty(stickerTask?.name)) {
                                append("#")
                                append(stickerTask?.name + " ")
                            }
                            append(liveRecordPreviewDialog.getString(R.string.garvinia_join_national_mission)).append(",")
                                .append(liveRecordPreviewDialog.getString(R.string.garvinia_win_cash_prize_and_join_us))
                        }
                        JSONObject().apply {
                            // Both ids are set from the task's id. With no sticker task, the
                            // string "null" is written.
                            putOpt("task_id", stickerTask?.id.toString())
                            putOpt("mission_id", stickerTask?.id.toString())
                            putOpt("mission_type", "3")
                        }.also {
                            this.sceneType = it.toString()
                        }
                        // The caption text is stored in coverPath.
                        this.coverPath = builder.toString()
                    }
                },
                RecordSaveCallback(liveRecordPreviewDialog, publishMode)
            )
            // The dialog is dismissed right after the hand-off. The publish result reaches
            // RecordSaveCallback, not this view.
            liveRecordPreviewDialog.dismiss()
        }
    }
}
