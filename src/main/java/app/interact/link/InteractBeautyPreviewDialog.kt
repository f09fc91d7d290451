/*
 * Shows a bottom-anchored dialog that previews the link video next to a beauty-effect panel, then
 * puts the link session back as it found it when the dialog closes. onViewCreated takes the
 * session from PreviewCallback and, depending on a setting, either draws the session's texture
 * frames into a new SurfaceView or moves the session's own SurfaceView into preview_container,
 * remembering its parent. It also saves the session's readiness, visibility and videoState, mutes
 * it, forces it visible and, while linked, switches the avatar show mode from VIDEO to AUDIO.
 * Play-state and show-mode changes close the dialog, and the buttons restore the session, dismiss,
 * notify the callback and log an event. onDestroyView undoes the view move or frame listener, the
 * subscription and the audio switch.
 */
package app.interact.link

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.accessibility.widget.CommonDialogFragment
import app.live.config.SytaToPolicy
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.room.LiveRoomViewModel
import app.interaction.landscape.LinkSession
import app.link.state.ChangeListener
import app.live.sdk.feature.broadcast.api.widget.IEvroNexLinkView
import app.logging.LogUtils
import app.common.util.rx.AutoDisposeHelper
import io.reactivex.Observable
import app.live.avatar.AvatarViewModel
import live.digitavatar.AvatarType
import live.digitavatar.SetVideoShowModeResult
import app.live.player.state2.PlayStateHolder
import app.live.ktv.linkutil.KtvLinkHelper
import app.link.event.LinkLogger
import app.core.ServiceLocator
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.buffer.TextureBufferImpl
import com.ss.avframework.buffer.VideoFrame
import com.ss.avframework.livestreamv2.ILiveStream
import com.ss.avframework.livestreamv2.RenderView
import com.ss.avframework.livestreamv2.core.LiveCore
import com.ss.avframework.opengl.RendererCommon
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.microedition.khronos.egl.EGLContext

/**
 * FACTORY.create sets callback on a new instance, and callback must be set before onViewCreated
 * runs. With a null callback, linkView stays null, the buttons keep their layout labels and
 * onDetach has nothing to release.
 */
@SuppressLint("ValidFragment")
class InteractBeautyPreviewDialog : CommonDialogFragment() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val FACTORY = InteractBeautyPreviewDialog.DialogFactory()
        @JvmStatic
        fun restoreOnExit(preview: InteractBeautyPreviewDialog) {
            // When PatchProxy reports the call as supported, the method returns without running
            // its body; the same guard opens most methods and listeners in this class.
            if (PatchProxy.proxy(arrayOf(preview), null, changeQuickRedirect, true, 21804).isSupported) {
                return
            }
            preview.restoreLinkView()
        }
    }

    /**
     * Session from callback.getSurfaceView. In shared-view mode it is moved into preview_container
     * as a SurfaceView; in individual-view mode it only supplies liveCore.
     */
    var linkView: LinkSession? = null
    var callback: InteractBeautyPreviewDialog.PreviewCallback? = null
    /**
     * Parent and layout params the session's SurfaceView had before it was moved into
     * preview_container; onDestroyView re-adds the view to this parent with these params.
     */
    var previewParent: ViewGroup? = null
    var previewLayoutParams: android.view.ViewGroup.LayoutParams? = null
    /**
     * Snapshot of PlayStateHolder.isPaused, taken in onViewCreated and refreshed by
     * linkStateObserver; the show-mode consumer and the audio switch both read it.
     */
    var isLinking = false
    /**
     * Set true just before AUDIO is requested and back to false if that switch fails. While it is
     * true, show-mode changes do not dismiss, cancel calls prepare, and onDestroyView sets VIDEO
     * back if the mode is still AUDIO.
     */
    var audioSwitched = false
    /**
     * Holds the session's videoState, read when the preview mutes the session and before the switch
     * to audio, and passed to setVolume once the switch succeeds or the preview closes.
     */
    var savedLinkMode = 0

    /**
     * Used only when LIVE_BEAUTY_PREVIEW_WITH_INDIVIDUAL_VIEW is on; onDestroyView removes
     * frameListener from liveCore and releases renderView.
     */
    var renderView: RenderView? = null
    var liveCore: LiveCore? = null
    var frameListener: ILiveStream.ITextureFrameAvailableListener? = null
    /**
     * Subscription to showModeResult events. It is disposed on the first VIDEO-to-AUDIO result,
     * before a new subscription is made, and in onDestroyView.
     */
    var linkSubscription: Disposable? = null
    /**
     * True only between saving the session state in onViewCreated and the first restoreLinkView
     * that applies it.
     */
    var surfaceVisibilityChanged = false
    /**
     * The session's isReady at preview start. When it was false, restoreLinkView pauses the
     * session, because the audio-switch path calls play on it.
     */
    var originalSurfaceVisible = true
    var originalVisibility = View.VISIBLE

    /**
     * Puts back the surface visibility and volume captured in onViewCreated and pauses the session
     * if it was not ready then. Called from both buttons and onDestroyView; the flag makes the second call a
     * no-op.
     */
    fun restoreLinkView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21801).isSupported) {
            return
        }
        val session = linkView
        // Only IEvroNexLinkView sessions are touched; for any other session type the saved fields
        // are not used.
        if (session is IEvroNexLinkView) {
            val evroNexView = session as IEvroNexLinkView
            val previewCallback = callback
            // Also needs hasLinkView to still return true. If the callback has been cleared or now
            // answers false, the flag stays set and nothing is restored.
            if (previewCallback != null && previewCallback.hasLinkView() && surfaceVisibilityChanged) {
                surfaceVisibilityChanged = false
                evroNexView.surfaceView.visibility = originalVisibility
                // Gives back the value captured from videoState; the preview had set the volume to
                // 0.
                evroNexView.setVolume(savedLinkMode)
                if (!originalSurfaceVisible) {
                    evroNexView.pause()
                }

            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 21812).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // dialog is non-null here because onCreateDialog has run. -1 is MATCH_PARENT and -2 is
        // WRAP_CONTENT, so the window spans the full width, fits its content height, has a
        // transparent background and sits at the bottom.
        val dialog = this.dialog!!
        val window = dialog.window
        if (window != null) {
            val attributes = window.attributes
            attributes.width = -1
            attributes.height = -2
            window.attributes = attributes
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setGravity(Gravity.BOTTOM)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 21800).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Style 1 is DialogFragment.STYLE_NO_TITLE, combined with the module's interact dialog
        // theme.
        this.setStyle(1, R.style.garvinia_live_interact_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 21805)
        // Inflates without attaching to container; the layout supplies preview_container,
        // beautify_content_layout, tv_cancel and tv_confirm, which onViewCreated looks up.
        return if (result.isSupported) result.result as View else inflater.inflate(R.layout.garvinia_dialog_interact_beauty_preview, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21814).isSupported) {
            return
        }
        super.onDestroyView()
        // Removing the observer stops later play-state changes from calling dismiss on this dialog
        // while it is torn down.
        PlayStateHolder.getInstance().removeStateObserver(linkStateObserver)
        restoreLinkView()
        // Takes the same branch as onViewCreated: shared-view mode moves the SurfaceView back, and
        // individual-view mode detaches the frame listener and releases the renderer.
        if (!(LiveConfigSettingKeys.LIVE_BEAUTY_PREVIEW_WITH_INDIVIDUAL_VIEW.value as Boolean)) {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21806).isSupported) {
                val session = linkView
                var surfaceView: SurfaceView? = null
                if (session is SurfaceView) {
                    surfaceView = session as SurfaceView
                }

                if (surfaceView != null) {
                    // The view is removed from the container first, because a view can have only
                    // one parent and addView on the saved parent needs it detached.
                    requireView().findViewById<FrameLayout>(R.id.preview_container).removeView(surfaceView)
                    val savedParent = previewParent
                    // If the view already has a parent again, it is left there. If no parent was
                    // saved, the view ends up attached nowhere. In both cases previewParent is
                    // cleared.
                    if (savedParent != null && surfaceView.parent == null) {
                        surfaceView.layoutParams = previewLayoutParams
                        savedParent.addView(surfaceView)
                    }

                    previewParent = null
                }
            }
        } else {
            // The listener is removed before release, so onTextureFrameAvailable stops handing
            // frames to the renderer being released.
            liveCore?.removeTextureFrameAvailableListener(frameListener)
            renderView?.release()
        }

        if (linkSubscription != null) {
            linkSubscription!!.dispose()
        }

        // The audio switch is undone only if this dialog made it and the mode is still AUDIO.
        // Example: the mode was switched to AUDIO and someone then set VIDEO, so nothing is
        // written here.
        if (audioSwitched) {
            val avatarViewModel = AvatarViewModel.getInstance()
            var showMode: AvatarType? = null
            if (avatarViewModel != null) {
                val showModeData = avatarViewModel.showMode
                if (showModeData != null) {
                    showMode = showModeData.value as AvatarType?
                }
            }

            if (showMode == AvatarType.AUDIO) {
                val currentAvatarViewModel = AvatarViewModel.getInstance()
                if (currentAvatarViewModel != null) {
                    val currentShowMode = currentAvatarViewModel.showMode
                    if (currentShowMode != null) {
                        currentShowMode.value = AvatarType.VIDEO
                    }
                }
            }
        }

    }

    override fun onDetach() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21813).isSupported) {
            return
        }
        super.onDetach()
        val previewCallback = callback
        // Releases the session when there is no callback or when the callback reports the surface
        // as attached; when isSurfaceAttached returns false, the session is left unreleased.
        if (previewCallback == null || previewCallback.isSurfaceAttached()) {
            linkView?.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 21803).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Read once here and captured by both click listeners, which build their log params from
        // it.
        val liveRoomViewModel = LiveRoomViewModel.getOrCreate()
        val previewCallback = callback
        // Must run before both branches below. A null callback leaves linkView null:
        // individual-view mode still adds an empty surface, shared-view mode is skipped, and so is
        // saving the session state.
        linkView = previewCallback?.getSurfaceView()
        // Individual-view mode: the session's own SurfaceView stays where it is, and its frames
        // are drawn again into a new surface inside the dialog.
        if (LiveConfigSettingKeys.LIVE_BEAUTY_PREVIEW_WITH_INDIVIDUAL_VIEW.value as Boolean) {
            val previewSurface = SurfaceView(this.context)
            requireView().findViewById<FrameLayout>(R.id.preview_container).addView(previewSurface)
            requireView().findViewById<FrameLayout>(R.id.preview_container).visibility = View.VISIBLE
            // Z-order on top is skipped only when the current scene is a special link type and
            // isDefaultOpenCamera is true; in every other case the preview surface draws above the
            // dialog window.
            if (!SytaToPolicy.isSpecialLinkType(KtvLinkHelper.getCurrentScene()) || !SytaToPolicy.isDefaultOpenCamera()) {
                previewSurface.setZOrderOnTop(true)
            }

            renderView = RenderView(previewSurface)
            // If the session or its liveCore is null, no listener is attached and the new surface
            // stays blank.
            liveCore = linkView?.liveCore
            val message = StringBuilder()
            message.append("use single view mode live core ")
            message.append(liveCore)
            LogUtils.debug("InteractBeautyPreviewDialog", message.toString())
            // Renders the live core's texture frames into the dialog's own preview surface
            frameListener = object : ILiveStream.ITextureFrameAvailableListener {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun onTextureFrameAvailable(
                    eglContext: EGLContext?,
                    textureId: Int,
                    isOes: Boolean,
                    width: Int,
                    height: Int,
                    timestamp: Long,
                    texMatrix: FloatArray?,
                    extras: Array<Any?>?
                ) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(eglContext, textureId, (if (isOes) 1 else 0).toByte(), width, height, timestamp, texMatrix, extras),
                            this,
                            changeQuickRedirect,
                            false,
                            21795
                        ).isSupported
                    ) {
                        return
                    }
                    // Converts the GL texture matrix into the android.graphics.Matrix form that
                    // TextureBufferImpl takes.
                    val matrix = RendererCommon.convertMatrixToAndroidGraphicsMatrix(texMatrix)
                    // Wraps the incoming texture id with the frame's size; isOes picks the OES or
                    // RGB buffer type.
                    val buffer = TextureBufferImpl(
                        width,
                        height,
                        if (isOes) VideoFrame.TextureBuffer.Type.OES else VideoFrame.TextureBuffer.Type.RGB,
                        textureId,
                        matrix,
                        I420Converter,
                        BufferReleaseTask
                    )
                    // The frame is built with rotation 0 and timestamp 0 and is released in the
                    // same callback, right after onFrame returns.
                    val frame = VideoFrame(buffer, 0, 0L)
                    renderView?.onFrame(frame)
                    frame.release()
                }
            }
            liveCore?.addTextureFrameAvailableListener(frameListener)
        } else if (linkView is SurfaceView) {
            val message = StringBuilder()
            message.append("parent when viewcreated: ")
            message.append((linkView as SurfaceView).parent)
            LogUtils.error("InteractBeautyPreviewDialog", message.toString())
            requireView().findViewById<FrameLayout>(R.id.preview_container).visibility = View.VISIBLE
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21807).isSupported) {
                val session = linkView
                var surfaceView: SurfaceView? = null
                if (session is SurfaceView) {
                    surfaceView = session as SurfaceView
                }

                // Parent and layout params are saved only when the parent is a ViewGroup.
                // Otherwise nothing is saved, and onDestroyView later removes the view from the
                // container without adding it anywhere.
                if (surfaceView != null) {
                    val parent = surfaceView.parent
                    if (parent != null && parent is ViewGroup) {
                        previewParent = parent as ViewGroup
                        previewLayoutParams = surfaceView.layoutParams
                        (parent as ViewGroup).removeView(surfaceView)
                    }
                }
            }

            // Same z-order rule as in individual-view mode, applied to the moved session view.
            if (!SytaToPolicy.isSpecialLinkType(KtvLinkHelper.getCurrentScene()) || !SytaToPolicy.isDefaultOpenCamera()) {
                (this.linkView as SurfaceView?)!!.setZOrderOnTop(true)
            }

            // The detach above leaves the view without a parent, which addView requires.
            requireView().findViewById<FrameLayout>(R.id.preview_container)
                .addView(this.linkView as SurfaceView?)
        }

        // Keep the link view's surface visible while the preview is shown
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21802).isSupported) {
            val session = this.linkView
            if (session is IEvroNexLinkView) {
                val evroNexView = session as IEvroNexLinkView
                val linkCallback = callback
                if (linkCallback != null && linkCallback.hasLinkView()) {
                    // Readiness, visibility and videoState are captured before any of them
                    // changes, so restoreLinkView can put back exactly these values. A null
                    // videoState keeps the earlier savedLinkMode, which starts at 0.
                    originalSurfaceVisible = evroNexView.isReady
                    originalVisibility = evroNexView.surfaceView.visibility
                    evroNexView.videoState?.let { savedLinkMode = it }
                    // The session is muted and made visible for the whole preview;
                    // surfaceVisibilityChanged lets restoreLinkView know these changes were made.
                    evroNexView.setVolume(0)
                    evroNexView.surfaceView.visibility = View.VISIBLE
                    surfaceVisibilityChanged = true
                }
            }

        }

        requireView().findViewById<View>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(clickedView: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(clickedView),
                        this,
                        changeQuickRedirect,
                        false,
                        21796
                    ).isSupported
                ) {
                    return
                }
                // The session is restored before dismiss and before onCancel, so the callback sees
                // the pre-preview visibility and volume.
                restoreOnExit(this@InteractBeautyPreviewDialog)
                dismiss()
                // prepare runs only when this dialog made the audio switch, after the dialog has
                // been dismissed.
                if (audioSwitched &&
                    !PatchProxy.proxy(arrayOf<Any>(this@InteractBeautyPreviewDialog), null, InteractBeautyPreviewDialog.changeQuickRedirect, true, 21809).isSupported &&
                    !PatchProxy.proxy(arrayOf<Any?>(), this@InteractBeautyPreviewDialog, InteractBeautyPreviewDialog.changeQuickRedirect, false, 21808).isSupported
                ) {
                    val evroNexView = linkView as? IEvroNexLinkView
                    evroNexView?.prepare()
                }
                callback?.onCancel()
                // live_type is fixed. The function type is added only when a current scene exists,
                // and play_type only when playModes contains 1. show_scene reflects isPaused at
                // the time of the click.
                val params = HashMap<String, String>()
                params["live_type"] = "video_live"
                if (liveRoomViewModel?.evroNexRoomSubScene?.value?.currentScene != null) {
                    LinkLogger.putFunctionType(params, liveRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.scene)
                }
                if (liveRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.playModes?.contains(1) == true) {
                    params["play_type"] = "video_friend"
                }
                params["show_scene"] = if (PlayStateHolder.getInstance()
                        .isPaused
                ) "linking" else "before_link"
                // Logs the label as shown, which may be the callback's cancel text set later in
                // onViewCreated.
                params["button_name"] = requireView().findViewById<TextView>(R.id.tv_cancel).text.toString()
                EventTracker.getInstance()
                    .sendLog("livesdk_guest_connection_user_camera_end", params, Room::class.java, EventParams::class.java)
            }
        })
        requireView().findViewById<View>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(clickedView: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(clickedView),
                        this,
                        changeQuickRedirect,
                        false,
                        21797
                    ).isSupported
                ) {
                    return
                }
                // Same order as cancel: restore, then dismiss, then the callback. No prepare call
                // is made on this path.
                restoreOnExit(this@InteractBeautyPreviewDialog)
                dismiss()
                callback?.onConfirm()
                // Only the confirm path records this setting; cancelling leaves it unchanged.
                LiveSettingKeys2.INTERACT_BEAUTY_PREVIEW_HAS_SHOW.setValue(true)
                val params = HashMap<String, String>()
                params["live_type"] = "video_live"
                if (liveRoomViewModel?.evroNexRoomSubScene?.value?.currentScene != null) {
                    LinkLogger.putFunctionType(params, liveRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.scene)
                }
                if (liveRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.playModes?.contains(1) == true) {
                    params["play_type"] = "video_friend"
                }
                params["show_scene"] = if (PlayStateHolder.getInstance()
                        .isPaused
                ) "linking" else "before_link"
                // Logs the visible confirm label, which may be the callback's custom text.
                params["button_name"] = requireView().findViewById<TextView>(R.id.tv_confirm).text.toString()
                EventTracker.getInstance().sendLog(
                    "livesdk_guest_connection_user_camera_start",
                    params,
                    Room::class.java,
                    EventParams::class.java
                )
            }
        })
        // Both buttons are hidden when the callback says cancel is not visible; with a null
        // callback both stay. Without buttons, the dialog closes only by outside touch or through
        // the state observers.
        if (!(previewCallback == null || previewCallback.isCancelVisible())) {
            requireView().findViewById<View>(R.id.tv_cancel).visibility = View.GONE
            requireView().findViewById<View>(R.id.tv_confirm).visibility = View.GONE
        }

        if (previewCallback != null) {
            val confirmText: CharSequence? = previewCallback.getConfirmText()
            // Null or empty text keeps the label from the layout.
            if (confirmText != null && confirmText.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_confirm).text = confirmText
            }
        }

        if (previewCallback != null) {
            val cancelText: CharSequence? = previewCallback.getCancelText()
            if (cancelText != null && cancelText.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_cancel).text = cancelText
            }
        }

        // The snapshot is taken before the observer is added; the observer dismisses only when
        // isPaused later differs from this value.
        isLinking = PlayStateHolder.getInstance().isPaused
        PlayStateHolder.getInstance().addStateObserver(linkStateObserver)
        val avatarViewModel = AvatarViewModel.getInstance()
        val showModeObservable = avatarViewModel?.showMode?.asObservable()
        if (showModeObservable != null) {
            // Bound through AutoDisposeHelper to this fragment; stream errors go to
            // IgnoreErrorConsumer.
            val autoDisposeObservable = showModeObservable.`as`(AutoDisposeHelper.bind(this)) as Observable<Any?>?
            if (autoDisposeObservable != null) {
                autoDisposeObservable.subscribe(object : Consumer<Any?> {
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun accept(value: Any?) {
                        val mode = value as AvatarType?
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(mode),
                                this,
                                changeQuickRedirect,
                                false,
                                21798
                            ).isSupported
                        ) {
                            // While linked and without the preview's own audio switch, any mode
                            // other than VIDEO, including null, closes the dialog. Example:
                            // linked, no switch, mode becomes AUDIO, so dismiss runs.
                            if (!audioSwitched && isLinking && mode != AvatarType.VIDEO) {
                                dismiss()
                            }
                        }
                    }
                }, IgnoreErrorConsumer)
            }
        }

        // While linked, switch the link to audio for the duration of the preview
        if ((LiveConfigSettingKeys.LIVE_VIDEO_LINKER_WHEN_BEAUTY_CHANGE_2_AUDIO_ENABLE.value as Boolean) && isLinking
        ) {
            val currentAvatarViewModel = AvatarViewModel.getInstance()
            // The switch happens only from VIDEO; in any other mode nothing is requested and
            // audioSwitched stays false.
            if (currentAvatarViewModel != null && currentAvatarViewModel.showMode.value === AvatarType.VIDEO) {
                // Any earlier subscription is dropped so that only one consumer handles the coming
                // result.
                if (linkSubscription != null) {
                    linkSubscription!!.dispose()
                }

                // Subscribed before the mode is set below, so a result emitted during that
                // assignment reaches this consumer.
                linkSubscription = currentAvatarViewModel.showModeResult.onEvent().subscribe(object : Consumer<Any?> {
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun accept(value: Any?) {
                        val result = value as SetVideoShowModeResult
                        if (!PatchProxy.proxy(
                                arrayOf<Any>(result),
                                this,
                                changeQuickRedirect,
                                false,
                                21793
                            ).isSupported
                        ) {
                            // Only a VIDEO-to-AUDIO result is handled, and the subscription ends
                            // with the first one. On success the saved value is passed back to
                            // setVolume. On failure audioSwitched is cleared, so show-mode changes
                            // can dismiss again and onDestroyView leaves the mode alone.
                            if (result.from === AvatarType.VIDEO && result.to === AvatarType.AUDIO) {
                                linkSubscription?.dispose()
                                if (result.isSuccess) {
                                    (linkView as? IEvroNexLinkView)?.setVolume(savedLinkMode)
                                } else {
                                    audioSwitched = false
                                }

                            }
                        }
                    }
                })
                // The session is told to play before the switch; restoreLinkView later pauses it
                // again if it was not ready at preview start.
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21816).isSupported) {
                    (linkView as? IEvroNexLinkView)?.play()
                }

                (linkView as? IEvroNexLinkView)?.videoState?.let { savedLinkMode = it }
                // The flag is set before the assignment below, so the show-mode consumer, which is
                // fired by that change, does not dismiss on the AUDIO value.
                audioSwitched = true
                currentAvatarViewModel.switchedByBeautyPreview = true
                currentAvatarViewModel.showMode.value = AvatarType.AUDIO
            }
        }

        // Adds the effect fragment from the broadcast service's link effect helper into
        // beautify_content_layout under the dialog's tag. A missing service, helper or fragment
        // leaves the panel empty.
        val broadcastService = ServiceLocator.getService(IBroadcastService::class.java) as IBroadcastService?
        if (broadcastService != null) {
            val effectHelper = broadcastService.linkEffectHelper()
            if (effectHelper != null) {
                val fragment = effectHelper.fragment
                if (fragment != null) {
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.add(R.id.beautify_content_layout, fragment, tag)
                    // With LIVE_BLOCK_CODE_OPT on, the transaction is committed asynchronously;
                    // otherwise commitNow applies it before onViewCreated returns.
                    if (LiveSettingKeys.LIVE_BLOCK_CODE_OPT.value as Boolean) {
                        transaction.commit()
                    } else {
                        transaction.commitNow()
                    }
                }
            }
        }
        // The show event uses the same params as the button events, except button_name.
        val params = HashMap<String, String>()
        params["live_type"] = "video_live"
        if (liveRoomViewModel?.evroNexRoomSubScene?.value?.currentScene != null) {
            LinkLogger.putFunctionType(params, liveRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.scene)
        }
        if (liveRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.playModes?.contains(1) == true) {
            params["play_type"] = "video_friend"
        }
        params["show_scene"] = if (PlayStateHolder.getInstance().isPaused) "linking" else "before_link"
        EventTracker.getInstance().sendLog(
            "livesdk_guest_connection_user_beauty_show",
            params,
            Room::class.java,
            EventParams::class.java
        )
    }

    /**
     * Created with the instance, so the same object is added in onViewCreated and removed in
     * onDestroyView. Calls where isPaused equals isLinking are ignored. Example: opened with
     * isLinking false, then isPaused becomes true, so the snapshot updates and dismiss runs.
     */
    val linkStateObserver : ChangeListener<Int> = object : ChangeListener<Int> {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onChanged(state : Int?) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(state),
                    this,
                    changeQuickRedirect,
                    false,
                    21792
                ).isSupported && isLinking != PlayStateHolder.getInstance().isPaused
            ) {
                isLinking = PlayStateHolder.getInstance().isPaused
                dismiss()
            }
        }
    }

    /**
     * Outside touches cancel the dialog. Cleanup then runs only through onDestroyView, so neither
     * onConfirm nor onCancel is called and nothing is logged.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result = PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 21811)
        return if (result.isSupported) result.result as Dialog else super.onCreateDialog(savedInstanceState)
            .let { dialog ->
                dialog.setCanceledOnTouchOutside(true)
                dialog
            }
    }

    class DialogFactory {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Only sets the callback field and passes no arguments bundle. A dialog recreated by the
         * fragment manager therefore comes back with a null callback.
         */
        fun create(
            callback: PreviewCallback
        ): InteractBeautyPreviewDialog {
            val result = PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, 21791)
            if (result.isSupported) {
                return result.result as InteractBeautyPreviewDialog
            }
            val dialog = InteractBeautyPreviewDialog()
            dialog.callback = callback
            return dialog
        }
    }

    /**
     * Supplies the session and button labels and receives the button results. hasLinkView gates
     * the saving and restoring of session state, and isSurfaceAttached decides whether onDetach
     * releases the session.
     */
    interface PreviewCallback {
        fun getConfirmText(): String?
        fun getCancelText(): String?
        fun getSurfaceView(): LinkSession?
        fun hasLinkView(): Boolean
        fun isSurfaceAttached(): Boolean
        fun isCancelVisible(): Boolean
        fun onConfirm()
        fun onCancel()
    }
}
