/*
 * Shows the KTV digit-avatar recognition dialog, which the companion's create builds with its mode
 * in the arguments and its DataCenter attached. A follow-face toggle, seeded from a stored
 * setting, does one of two things. For a singer whose media type is DIGIT_AVATAR it saves the
 * choice and switches the capture controller's video capture. In every other case it starts or
 * stops the surface controller. Lifecycle callbacks pause and resume that surface only when the
 * camera config flag is on and camera permission is granted, and a lifecycle-bound singer-state
 * subscription ends recognition once the user becomes the singer.
 */
package app.renberex.ktv.videomode

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.util.ToastUtils
import app.common.util.rx.AutoDisposeHelper
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.link.event.SytaToReporter
import app.live.avatar.AvatarViewModel
import app.live.avatar.BaseInteractFragment
import app.live.avatar.InteractType
import app.live.degrade.AudioTalkContext
import app.live.degrade.VoiceChatGuestContext
import app.live.ktv.linkutil.KtvLinkHelper
import app.permission.util.PermissionUtils
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.functions.Consumer
import androidx.fragment.app.FragmentManager as z
import kotlinx.android.synthetic.main.ttlive_dialog_ktv_digit_avatar_recognition.*

class KtvDigitAvatarFragment : BaseInteractFragment() {

    companion object Factory {
        fun create(
            fm: z,
            type: BaseInteractFragment.InteractMode,
            dataCenter: DataCenter
        ): KtvDigitAvatarFragment {
            // The mode goes into the arguments under "rec_type", and configuration is set before
            // showSafely is called, so the fragment carries both by the time it is shown.
            return KtvDigitAvatarFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable("rec_type", type)
                }
                it.configuration = dataCenter
                it.showSafely(fm, "KtvDigitAvatar")
            }
        }
    }

    override val interactType: InteractType
        get() = InteractType.VOICE_TALK_KTV

    override fun syncFollowFaceSetting() {
        super.syncFollowFaceSetting()
        // Stores the toggle's current selected state after the base class has done its own sync.
        LiveSettingKeys2.KTV_DIGIT_AVATAR_FOLLOW_FACE.setValue(followFaceBtn.isSelected)
    }

    override fun isDigitAvatarEnabled(): Boolean {
        // The digit avatar counts as enabled only while the current user is the singer in the KTV
        // link.
        return KtvLinkHelper.isCurrentUserSinger()
    }

    // The anchor side and the guest side each keep their own capture controller
    private val captureController
        get() = if (isAnchor()) {
            // The getter runs again on each access, so it follows the current anchor or guest role
            // and may yield null when the matching context or manager is absent.
            AudioTalkContext.getInstance()?.getTalkManager()
        } else {
            VoiceChatGuestContext.get()?.getGuestManager()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.garvinia_dialog_ktv_digit_avatar_recognition, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Follow-face is pushed as true only when no recorded file exists yet; with a recording
        // present the channel is left alone.
        if (AvatarViewModel.getInstance()?.recordFile?.value == null) {
            AvatarViewModel.getInstance()?.followFaceChannel?.send(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing is skipped when the camera config flag is off or the permission is missing,
        // which matches the guard in onResume.
        if (LiveConfigSettingKeys.LIVE_DIGIT_AVATAR_RECOGNITION_OPEN_CAMERA_ENABLE.value &&
            PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA)
        ) {
            surfaceController?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (LiveConfigSettingKeys.LIVE_DIGIT_AVATAR_RECOGNITION_OPEN_CAMERA_ENABLE.value &&
            PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA)
        ) {
            // Only non-singers resume the surface, but the start or stop that follows depends on
            // the toggle for every user.
            if (!KtvLinkHelper.isCurrentUserSinger()) {
                surfaceController?.resume()
            }
            if (followFaceBtn.isSelected) {
                surfaceController.start()
            } else {
                surfaceController.stop()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        followFaceBtn.setVisibilityVisible()
        // The toggle opens in the last state saved through the setting key.
        followFaceBtn.isSelected = LiveSettingKeys2.KTV_DIGIT_AVATAR_FOLLOW_FACE.value
        followFaceBtn.setOnClickListener {
            followFaceBtn.isSelected = !followFaceBtn.isSelected
            // A singer in DIGIT_AVATAR mode returns early after switching capture, so the surface
            // controller is untouched; any other user or media type falls through to start or
            // stop.
            if (KtvLinkHelper.isCurrentUserSinger()) {
                if (AvatarViewModel.getInstance()?.mediaType?.value == MediaType.DIGIT_AVATAR) {
                    LiveSettingKeys2.KTV_DIGIT_AVATAR_FOLLOW_FACE.setValue(followFaceBtn.isSelected)
                    if (followFaceBtn.isSelected) {
                        captureController?.switchVideoCapture(1)
                        SytaToReporter.reportEvent(
                            "ktv_avatar_recognition_open_camera", mutableMapOf<String, Any>()
                        )
                    } else {
                        captureController?.switchVideoCapture(5)
                        SytaToReporter.reportEvent(
                            "ktv_avatar_recognition_close_camera", mutableMapOf<String, Any>()
                        )
                    }
                    return@setOnClickListener
                }
            }
            if (followFaceBtn.isSelected) {
                surfaceController.start()
            } else {
                surfaceController.stop()
            }
        }
        // If currentIsSinger is null, the safe-call chain subscribes to nothing, and the
        // subscription is disposed with this fragment's lifecycle.
        ServiceLocator.getService(IKtvService::class.java).currentIsSinger
            ?.asObservable()
            ?.`as`(AutoDisposeHelper.bind(this))
            ?.subscribe(
                { isSinger ->
                    if (isSinger) {
                        // In RESULT mode the interaction ends only when not previewing, while in
                        // any other mode turning singer always aborts it.
                        if (recordState == BaseInteractFragment.InteractMode.RESULT) {
                            if (!previewing) {
                                abortWithMessage("动态预览过程中轮到我演唱了，so中断预览")
                                ToastUtils.showResToast(R.string.garvinia_ktv_avatar_no_support_avatar_preview_when_sing)
                                finishInteract()
                            }
                        } else {
                            abortWithMessage("形象识别过程中轮到我演唱了，so中断识别过程")
                            ToastUtils.showResToast(R.string.garvinia_ktv_avatar_no_support_recognition_when_sing)
                            finishInteract()
                        }
                    } },
                IgnoreErrorConsumer
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Errors of the singer state stream are ignored
    internal object IgnoreErrorConsumer : Consumer<Throwable> {
        /**
         * Supplying an error consumer keeps a stream error from reaching RxJava's default error
         * handling, and this one does nothing with the error.
         */
        override fun accept(t: Throwable?) {
        }
    }

}
