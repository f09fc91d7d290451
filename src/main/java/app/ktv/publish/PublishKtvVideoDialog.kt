/*
 * A dialog fragment that previews a generated ktv video and lets the user save it as a draft,
 * publish it, or give it up. The shared state is videoPath, where null or blank means the video is
 * not generated yet. showKtvVideo sets the path and either shows the dialog or switches the
 * running player to it. Each button reads videoPath at click time, and reads it again inside the
 * confirmation handlers. If it is still blank, a pendingAction is recorded on
 * KtvVideoPublishManager instead of acting.
 */
package app.ktv.publish

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.common.util.ToastUtils
import app.ktv.conflict.KtvComponent
import app.ktv.groupdialog.LyricsDialogFragment
import app.ktv.music.stats.KtvLogger
import app.core.ServiceManager
import app.live.ui2.CommonDialog
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.publishvideo.KtvVideoPlayView

class PublishKtvVideoDialog : LyricsDialogFragment() {


    lateinit var vSaveDraft: TextView
    lateinit var vPublishVideo: TextView
    lateinit var vVideoPlayer: KtvVideoPlayView
    lateinit var vOutside: View
    lateinit var vPublishContainer: View

    /**
     * Read by every handler when it runs, not captured when the view is created, so a path
     * delivered later through showKtvVideo is picked up.
     */
    var videoPath: String? = null

    override fun getFragmentTag(): String = "PublishKtvVideoDialog"

    override fun getLayoutRes(): Int = R.layout.garvinia_dialog_ktv_publish_video

    override fun checkPatch() {

    }

    /**
     * Shows the dialog with [path] (blank while the video is still being generated); when it is
     * already showing, the new path replaces the old one and the player switches to it.
     */
    fun showKtvVideo(context: Context?, path: String?) {
        // Set before either branch, so onViewCreated plays it on first show and any open
        // confirmation sees it.
        videoPath = path
        if (isShowingDialog()) {
            // The player is touched only while showing, because vVideoPlayer is assigned in
            // onViewCreated and is uninitialised before that.
            vVideoPlayer.playVideo(path)
        } else {
            showInFragmentManager(context)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the ktv-video-playing flag whenever the fragment is destroyed, whichever button
        // or path closed it.
        ServiceManager.getService(IInteractService::class.java).getAudioTalkService()
            .setKtvVideoPlaying(false, "dismiss ktv video play dialog.")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        checkPatch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vVideoPlayer = view.findViewById(R.id.ktv_video_play_view)
        // Plays whatever path was set before showing, which may still be null or blank.
        vVideoPlayer.playVideo(videoPath)

        vSaveDraft = view.findViewById(R.id.save_draft)
        vSaveDraft.setOnClickListener {
            // Reported before any check, so a save click is logged even if the user then gives up.
            reportSave(this)
            if (videoPath.isNullOrBlank()) {
                // The confirmation cannot be cancelled, so the user must choose one of the two
                // buttons.
                CommonDialog.Builder(context, 7)
                    .apply { params.cancelable = false }
                    .setTitle(R.string.garvinia_ktv_video_save_draft_before_generate)
                    .setButton(
                        1,
                        R.string.garvinia_ktv_video_give_up,
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            // Closes the confirmation and then this dialog without saving
                            // anything.
                            dismiss()
                        })
                    .setButton(
                        0,
                        R.string.garvinia_ktv_video_save_draft,
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            // Checked again because the path may have arrived while the
                            // confirmation was open. If it is still blank, 1 records a save for
                            // the manager to act on later.
                            if (videoPath.isNullOrBlank()) {
                                KtvVideoPublishManager.pendingAction = 1
                            } else {
                                KtvVideoPublishManager.saveVideoDraft(videoPath!!)
                            }
                            dismiss()
                        }
                    )
                    .show()
            } else {
                // The path is ready, so the draft is saved without asking.
                KtvVideoPublishManager.saveVideoDraft(videoPath!!)
                dismiss()
            }
        }

        vPublishVideo = view.findViewById(R.id.publish)
        vPublishVideo.setOnClickListener {
            reportPublish(this)
            // Same pattern as save: with no path, ask first, and record or perform the publish
            // when confirmed.
            if (videoPath.isNullOrBlank()) {
                CommonDialog.Builder(context, 7)
                    .apply { params.cancelable = false }
                    .setTitle(R.string.garvinia_ktv_video_publish_before_generate)
                    .setButton(
                        1,
                        R.string.garvinia_text_cancel,
                        PublishCancelListener)
                    .setButton(
                        0,
                        R.string.garvinia_ktv_video_publish,
                        DialogInterface.OnClickListener { dialog, _ ->
                            if (videoPath.isNullOrBlank()) {
                                // 2 records a publish for later, just as 1 records a save.
                                KtvVideoPublishManager.pendingAction = 2
                            } else {
                                KtvVideoPublishManager.publishVideo(videoPath!!)
                            }
                            dialog.dismiss()
                            dismiss()
                        }
                    )
                    .show()
                // Stops here so the direct publish below runs only when the path already exists.
                return@setOnClickListener
            }
            // The publishing toast is shown only on this direct path, not when the publish is
            // deferred or confirmed.
            ToastUtils.showResToast(R.string.garvinia_ktv_video_publishing)
            KtvVideoPublishManager.publishVideo(videoPath!!)
            dismiss()
        }

        vPublishContainer = view.findViewById(R.id.publish_container)
        // Setting a listener makes the container clickable, so taps on it are consumed there as
        // no-ops.
        vPublishContainer.setOnClickListener(EmptyClickListener)

        vOutside = view.findViewById(R.id.view_outside)
        // Unlike the save button, nothing is reported here. Without a path the user chooses
        // between save and give up; with a path only giving up is offered.
        vOutside.setOnClickListener {
            if (videoPath.isNullOrBlank()) {
                CommonDialog.Builder(context, 7)
                    .apply { params.cancelable = false }
                    .setTitle(R.string.garvinia_ktv_video_save_draft_tips)
                    .setButton(
                        1,
                        R.string.garvinia_ktv_video_give_up,
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            dismiss()
                        })
                    .setButton(
                        0,
                        R.string.garvinia_ktv_video_save_draft,
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            if (videoPath.isNullOrBlank()) {
                                KtvVideoPublishManager.pendingAction = 1
                            } else {
                                KtvVideoPublishManager.saveVideoDraft(videoPath!!)
                            }
                            dismiss()
                        }
                    )
                    .show()
            } else {
                // Confirms discarding a finished video. Cancel leaves this dialog open.
                CommonDialog.Builder(context, 7)
                    .apply { params.cancelable = false }
                    .setTitle(R.string.garvinia_ktv_video_give_up_tips)
                    .setButton(1, R.string.garvinia_text_cancel, GiveUpCancelListener)
                    .setButton(0,
                        R.string.garvinia_ktv_video_give_up,
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            dismiss()
                        })
                    .show()
            }
        }
    }

    companion object {
        fun reportPublish(dialog: PublishKtvVideoDialog) {
            val ktvComponent = KtvComponent.getInstance()
            // Any null link in this chain makes the report below return without logging.
            val ktvRoomPresenter = ktvComponent?.ktvRoomWidgetViewModel2?.value
            val room = ktvRoomPresenter?.room ?: return
            // Logs the room owner id and room id with the action "publish".
            KtvLogger.reportMusicVideoPreviewPage(
                room.ownerUserId.toString(), room.id.toString(), "publish")
        }

        fun reportSave(dialog: PublishKtvVideoDialog) {
            val ktvComponent = KtvComponent.getInstance()
            val ktvRoomPresenter = ktvComponent?.ktvRoomWidgetViewModel2?.value
            // Same lookup as reportPublish; logs nothing when no room is available.
            val room = ktvRoomPresenter?.room ?: return
            // Logs the room owner id and room id with the action "save".
            KtvLogger.reportMusicVideoPreviewPage(
                room.ownerUserId.toString(), room.id.toString(), "save")
        }
    }
}
