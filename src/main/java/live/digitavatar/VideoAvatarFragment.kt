/*
 * Runs the video-talk interaction fragment. On creation it picks a frame saver: the live room's
 * stream when in an interaction, otherwise the guest service's. It then switches that saver's
 * capture mode, may start a blurred avatar background, and builds the digit-avatar background
 * controller. Gender changes reload that background. Pause and resume drive the avatar recognizer
 * when the camera setting and permission allow it. Destroy releases the controller and may switch
 * capture back, and views are looked up through an id cache that is cleared with the view.
 */
package live.digitavatar

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.live.avatar.AvatarState
import app.live.avatar.AvatarViewModel
import app.live.avatar.BaseInteractFragment
import app.live.avatar.Gender
import app.live.avatar.InteractType
import app.live.avatar.UpdateAvatarParams
import app.live.flag.FrameSaver
import app.live.image.ImageLoader
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.live.room.LiveRoomViewModel
import app.permission.util.PermissionUtils
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.digitavatar.AvatarBlurCallback
import live.digitavatar.DigitAvatarController
import live.util2.LiveUtils

class VideoAvatarFragment: BaseInteractFragment() {

    /**
     * Chosen in onCreate and also read by AvatarBlurCallback to set the blurred background. It is
     * null when neither source provides one, and then every capture switch is skipped.
     */
    var videoCaptureController: FrameSaver? = null
    /**
     * Assigned at the end of onCreate, so onGenderChanged and onDestroy throw if they run before
     * it.
     */
    lateinit var avatarBgController: DigitAvatarController
    /**
     * Created on the first findCachedView call. A stored null entry counts as a miss and is looked
     * up again.
     */
    var viewCache: HashMap<Int, View?>? = null

    override val interactType: InteractType
        get() = InteractType.VIDEO_TALK

    public override fun switchToDigitAvatar() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16951).isSupported) {
            return
        }
        super.switchToDigitAvatar()
        // Acts only while in an interaction or when LiveUtils reports the named state ready;
        // otherwise only the base behaviour runs.
        if (isInInteract() || LiveUtils.isStateReady("LinkPlayerState.inst()")) {
            AvatarViewModel.getInstance()?.let {
                // Already on the digit avatar: warn in camera or photo mode, then send an update
                // event carrying the current gender.
                if (it.avatarType.value == AvatarType.DIGIT_AVATAR) {
                    if (interactMode == BaseInteractFragment.InteractMode.CAMERA || interactMode == BaseInteractFragment.InteractMode.PHOTO) {
                        ToastUtils.showResToast(R.string.garvinia_ktv_avatar_auditing_use_default_tips)
                    }
                    AvatarViewModel.getInstance()?.let { viewModel ->
                        viewModel.updateAvatarEvent.send(
                            UpdateAvatarParams((viewModel.avatarState.value as AvatarState).gender, "")
                        )
                    }
                } else {
                    // localSet is raised before the type changes, so observers woken by the new
                    // avatarType value can already see it.
                    AvatarViewModel.getInstance()?.localSet = true
                    AvatarViewModel.getInstance()?.avatarType?.value = AvatarType.DIGIT_AVATAR
                }
            }
        }
    }

    override fun onGenderChanged(gender: Gender) {
        if (PatchProxy.proxy(arrayOf<Any?>(gender), this, changeQuickRedirect, false, 16953).isSupported) {
            return
        }
        super.onGenderChanged(gender)
        // Runs after the base class has handled the change, and reloads the background for the new
        // gender.
        avatarBgController.loadBackground(gender, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 16949).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        videoCaptureController = if (isInInteract()) {
            LiveRoomViewModel.getOrCreate(dataContext)?.getLiveStream()?.value
        } else {
            GuestEvroNexService.getService()?.getFrameSaver()
        }
        // Mode 5 is set here; onDestroy switches back to 1 only for the video and digit avatar
        // types.
        videoCaptureController?.switchVideoCapture(5)

        // The blurred image arrives asynchronously through AvatarBlurCallback, which reads
        // videoCaptureController, so the controller is assigned first.
        if (AvatarViewModel.getInstance()?.avatarType?.value === AvatarType.VIDEO) { // 视频形象时，头像作为背景高斯模糊
            loadAvatarBlur()
        }
        avatarBgController = DigitAvatarController(effectMsgController, isInInteract(), false)
    }

    /**
     * Uses the medium avatar image, or builds a one-URL ImageModel from avatarUrl when that image
     * is missing and the URL is non-empty. If both are missing, null is still passed to the
     * loader. Without a user, nothing is loaded.
     */
    private fun loadAvatarBlur() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16947).isSupported) {
            return
        }
        val userService: IUserService? = ServiceLocator.getService(IUserService::class.java)
        val currentUser = userService?.user()
        if (currentUser != null) {
            var avatarImage: ImageModel? = currentUser.currentUser.avatarMedium
            if (avatarImage == null) {
                val avatarUrl = currentUser.currentUser.avatarUrl
                if (!TextUtils.isEmpty(avatarUrl)) {
                    avatarImage = ImageModel(null, java.util.ArrayList<String>().also {
                        it.add(
                            avatarUrl
                        )
                    })
                }
            }
            ServiceLocator.getService(ImageLoader::class.java).loadLegacyImage(avatarImage, AvatarBlurCallback(this))
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16957).isSupported) {
            return
        }
        super.onDestroy()
        avatarBgController.release()
        // Capture is switched back only when the avatar type is video or digit avatar; any other
        // type, or a missing view model, leaves it as it is.
        AvatarViewModel.getInstance()?.avatarType?.value?.let {
            when(it){
                AvatarType.VIDEO,
                AvatarType.DIGIT_AVATAR -> {
                    videoCaptureController?.switchVideoCapture(1)
                }
                else -> {}
            }
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16958).isSupported) {
            return
        }
        super.onPause()
        // Pauses only when the camera-recognition setting is on and CAMERA permission is granted.
        // onResume uses the same two checks, so pause and resume stay paired.
        if(LiveConfigSettingKeys.LIVE_DIGIT_AVATAR_RECOGNITION_OPEN_CAMERA_ENABLE.value) {
            if(PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA)) {
                getAvatarRecognizer()?.pause()
            }
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16955).isSupported) {
            return
        }
        super.onResume()
        if(LiveConfigSettingKeys.LIVE_DIGIT_AVATAR_RECOGNITION_OPEN_CAMERA_ENABLE.value) {
            if(PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA)) {
                getAvatarRecognizer()?.resume()
            }
        }
    }

    /**
     * Turns off the base class's avatar tips for this fragment.
     */
    override fun shouldShowAvatarTips() = false

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16959).isSupported) {
            return
        }
        super.onDestroyView()
        // Clearing here stops findCachedView from returning views of a destroyed hierarchy once
        // the view is recreated.
        clearFindViewByIdCache()
    }

    /**
     * Returns the cached view for the id, or finds it under the root view and caches it. Returns
     * null without caching when the fragment has no view. Example: the first call for an id does
     * the lookup and stores the view; a second call returns the stored view.
     */
    override fun findCachedView(id: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 16956)
        if (result.isSupported) {
            // When PatchProxy reports the call as supported, its result is returned as the view
            // and the cache is untouched.
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    override fun clearFindViewByIdCache() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16948).isSupported) {
            return
        }
        viewCache?.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Builds the dialog for the given recognition mode and shows it at once. */
        fun create(fm: FragmentManager, type: BaseInteractFragment.InteractMode, dataCenter: DataCenter): VideoAvatarFragment {
            // The mode is stored under "rec_type" and the data center is set as configuration
            // before showing, so both are in place when the fragment's lifecycle starts.
            return VideoAvatarFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable("rec_type", type)
                }
                it.configuration = dataCenter
                it.showSafely(fm, "VideoAvatar")
            }
        }
    }
}
