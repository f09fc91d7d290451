/*
 * Shows a full-width, bottom-anchored dialog that borrows the live camera SurfaceView into its own
 * container as a preview, lets the user flip the camera, and on OK records video mode and closes.
 * onCreate picks the capture controller from the anchor argument. onViewCreated moves the surface
 * in and starts capture, and onStart/onStop switch the filter and capture state.
 * restorePreviewSurface puts the surface back into its saved parent when the view is torn down.
 * The singer state from IKtvService is tracked throughout, and while it is true the dialog leaves
 * the surface and capture alone.
 */
package app.renberex.ktv.videomode

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.model.interact.KTVLiveCoreInfo
import com.bytedance.android.livesdk.ktvapi.IKtvService

import app.accessibility.widget.CommonDialogFragment
import app.live.room.LiveRoomViewModel
import app.live.room.LivePerfOpt
import live.interact.scene.SceneWithExtInfo
import app.live.avatar.AvatarViewModel
import app.live.avatar.KtvAnalytics
import app.live.degrade.AudioTalkContext
import app.live.degrade.VoiceChatAdminContext
import app.live.degrade.VoiceChatGuestContext
import app.link.event.SytaToReporter
import app.live.flag.FrameSaver
import app.core.ServiceLocator
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.rx.AutoDisposeHelper

import io.reactivex.functions.Consumer

/**
 * KTV 视频模式设置弹窗
 */
class VideoModeSettingDialog : CommonDialogFragment() {

    companion object {
        const val TAG = "KtvVideoModeSettingDialog"
        /**
         * Boolean argument read in onCreate; when it is absent the dialog behaves as the guest
         * side.
         */
        const val KEY_IS_ANCHOR = "key_is_anchor"
    }

    /**
     * Anchors get the talk manager and guests get the guest manager; it stays null if the chosen
     * context is unavailable, and every capture call below is then skipped.
     */
    private var videoCaptureController: FrameSaver? = null
    private var previewView: SurfaceView? = null
    /**
     * Parent and layout params the surface had before it was moved into the preview container,
     * kept so restorePreviewSurface can re-add it exactly there.
     */
    private var previewParent: ViewGroup? = null
    private var previewLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * Only set for an anchor with the optimisation flag on; otherwise it stays null and onStart
     * pushes nothing.
     */
    private var liveCoreInfo: String? = null
    private var isAnchor = false
    private var isSinger: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAnchor = arguments?.getBoolean(KEY_IS_ANCHOR) == true
        videoCaptureController =
            if (isAnchor) AudioTalkContext.getInstance()?.getTalkManager() else VoiceChatGuestContext.get()?.getGuestManager()
        // Turned on here and turned off again in restorePreviewSurface, but only on its path that
        // stops capture.
        VoiceChatAdminContext.get()?.getGuestContext()?.setLocalRenderFrame(true, "$TAG onCreate")

        var scene = LiveRoomViewModel.getOrCreate()?.voiceFenneVanSubScene?.value?.currentScene
        var coreInfo: KTVLiveCoreInfo? = null
        if (isAnchor && scene is SceneWithExtInfo && LivePerfOpt.isKtvVideoStreamOptimized()) {
            coreInfo = scene.coreInfo?.ktvLiveCoreInfo
            if (coreInfo != null) {
                // Stored rather than applied, because onStart pushes it to the guest context each
                // time the dialog becomes visible.
                liveCoreInfo = coreInfo.getLiveCoreInfo("2")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_dialog_ktv_video_mode_setting, container, false)
    }

    fun restorePreviewSurface() {
        // The container is emptied first, so the surface is no longer inside it when the parent
        // check below runs.
        requireView().findViewById<FrameLayout>(R.id.previewContainer).removeAllViews()
        if (previewView != null && previewParent != null) {
            // Re-adding is skipped when the surface already sits in its original parent, which
            // avoids adding the same view to it twice.
            if (previewView!!.parent != previewParent) {
                (previewView!!.parent as? ViewGroup)?.removeView(previewView)
                previewParent!!.addView(previewView, previewLayoutParams)
            }
        }
        // Early return keeps capture, the filter and local rendering running, but still drops the
        // saved references so a later call does nothing to the surface.
        if (isSinger && AvatarViewModel.getInstance()?.mediaType?.value != MediaType.AUDIO) {
            // 演唱者且非音频模式时，不停止采集
            previewView = null
            previewParent = null
            previewLayoutParams = null
            return
        }
        // Same argument and filter state as onStop, so leaving the dialog ends in the same capture
        // state as stopping it.
        videoCaptureController?.switchVideoCapture(5)
        videoCaptureController?.videoFilterMgr?.setEnable(false)
        previewView?.setVisibilityGone()
        VoiceChatAdminContext.get()?.getGuestContext()?.setLocalRenderFrame(false, "$TAG restoreSurfaceView")
        previewView = null
        previewParent = null
        previewLayoutParams = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        restorePreviewSurface()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.switchCameraBtn)?.setOnClickListener {
            // Singers cannot flip the camera from this preview.
            if (isSinger) return@setOnClickListener
            LogUtils.warn("garvinia_link_video", "preview switchVideoCapture")
            videoCaptureController?.switchCamera()
        }
        requireView().findViewById<TextView>(R.id.okBtn)?.setOnClickListener {
            confirmMode()
        }
        // Read once here; a null observable counts as not singing, and the subscription below
        // keeps the field current afterwards.
        isSinger = ServiceLocator.getService(IKtvService::class.java).getCurrentIsSinger()
            .let { it != null && it.value }
        if (!isSinger) {
            previewView = getPreviewSurfaceView(isAnchor)
            if (previewView != null) {
                // Detaches the surface only when its parent is not the preview container, and
                // records that parent and its params first for the later restore.
                previewView?.parent?.takeIf { it != requireView().findViewById<FrameLayout>(R.id.previewContainer) }?.let {
                    if (it is ViewGroup) {
                        previewParent = it
                        previewLayoutParams = previewView?.layoutParams
                        it.removeView(previewView)
                    }
                }
                requireView().findViewById<FrameLayout>(R.id.previewContainer)
                    .addView(previewView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                previewView!!.setVisibilityVisible()
                SytaToReporter.ktvPreviewOpenCamera()
                // Capture starts only when a SurfaceView was found, so a missing or
                // non-SurfaceView display leaves the preview empty.
                videoCaptureController?.startVideoCapture()
            }
        }
        ServiceLocator.getService(IKtvService::class.java).getCurrentIsSinger()?.asObservable()
            ?.`as`(AutoDisposeHelper.bind(this))
            ?.subscribe(Consumer<Boolean> {
                isSinger = it == true
                // Becoming a singer releases the preview at once. Going back to non-singer does
                // not move the surface back in.
                if (it == true) {
                    LogUtils.warn("garvinia_link_video", "restoreSurfaceView when become singer")
                    restorePreviewSurface()
                }
            }, Consumer<Throwable> { })
    }

    /**
     * The OK button: the user keeps the video mode the preview showed. Like the video option of
     * SingModeDialog, the choice goes to AvatarViewModel.mediaType and is reported, and the dialog
     * closes; restorePreviewSurface then hands the surface back (a singer keeps capturing).
     */
    private fun confirmMode() {
        AvatarViewModel.getInstance()?.mediaType?.value = MediaType.VIDEO
        KtvAnalytics.reportSetMode(isAnchor, MediaType.VIDEO)
        dismiss()
    }

    /**
     * 获取预览窗口的view
     */
    private fun getPreviewSurfaceView(isAnchor: Boolean): SurfaceView? {
        return if (isAnchor) {
            // A display that is not a SurfaceView yields null, the same as having no controller.
            videoCaptureController?.liveCore?.getCurrentDisplay() as? SurfaceView
        } else {
            VoiceChatGuestContext.get()?.getGuestInfo() as? SurfaceView
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtils.info("garvinia_link_video", "VideoModeSettingDialog onStart " + (videoCaptureController?.liveCore?.builder?.videoWidth) + "  " + (videoCaptureController?.liveCore?.builder?.videoHeight))
        // Singers keep their existing capture state, so neither the core info update nor the
        // capture switch runs.
        if (isSinger) return
        if (isAnchor && LivePerfOpt.isKtvVideoStreamOptimized()) {
            liveCoreInfo?.let {
                VoiceChatAdminContext.get()?.getGuestContext()?.updateLiveCoreExtInfo(
                    it
                )
            }
        }
        videoCaptureController?.videoFilterMgr?.setEnable(true)
        videoCaptureController?.switchVideoCapture(1)
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart: the filter turns off and capture switches back with the same argument
        // restorePreviewSurface uses.
        if (isSinger) return
        videoCaptureController?.switchVideoCapture(5)
        videoCaptureController?.videoFilterMgr?.setEnable(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val dialog = requireDialog()
        // Must run before super.onActivityCreated, because a window feature has to be requested
        // before the dialog's content view is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        val window = dialog.window ?: return
        window.decorView.setPadding(0, 0, 0, 0)
        // Height fills the screen below the status bar; for example, 2400 px of screen with an 80
        // px status bar gives a 2320 px window, pinned to the bottom by the gravity below.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight())
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
