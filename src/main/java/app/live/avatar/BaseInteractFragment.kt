package app.live.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ToastUtils
import app.common.util.isAnchor
import app.logging.LogUtils
import com.bytedance.android.live.renberex.R
import com.bytedance.ies.sdk.widgets.DataCenter
import java.io.File

/**
 * Base of the avatar recognition dialogs (the video talk VideoAvatarFragment and the KTV
 * KtvDigitAvatarFragment, made by DigitAvatarDialogLauncher): the user makes a digit avatar from a
 * photo, the camera or the default figure (InteractMode, passed under "rec_type"); the camera
 * recognizer follows the face while follow-face is on. Subclasses name their scene (interactType),
 * their layout and what switching to the digit avatar does.
 */
abstract class BaseInteractFragment : CommonDialogFragment() {

    /** How the recognition was started; RESULT is the state once a recognised avatar is shown. */
    enum class InteractMode {
        DEFAULT,
        PHOTO,
        CAMERA,
        RESULT
    }

    /** The scene the dialog serves (video talk or KTV). */
    abstract val interactType: InteractType

    /** The room's data center, set by the factory that shows the dialog. */
    var configuration: DataCenter? = null

    val dataContext: DataCenter?
        get() = configuration

    /** The mode the dialog was opened in (argument "rec_type"; DEFAULT when absent). */
    val interactMode: InteractMode
        get() = arguments?.getSerializable("rec_type") as? InteractMode ?: InteractMode.DEFAULT

    /** The current step: the opening mode until a result is shown, then RESULT. */
    var recordState: InteractMode = InteractMode.DEFAULT

    /** True while the recognised avatar plays as a preview. */
    var previewing = false

    /** The camera recognizer that follows the face. */
    val surfaceController: AvatarRecognizer = AvatarRecognizer()

    /** Sends the avatar background image to the avatar effect; logged, as no effect engine ships. */
    val effectMsgController: EffectMsgController = object : EffectMsgController {
        override fun sendImage(file: File) {
            LogUtils.info(TAG, "send avatar image: ${file.path}")
        }

        override fun send(message: AvatarMessage) {
            LogUtils.info(TAG, "send avatar message: $message")
        }
    }

    fun getAvatarRecognizer(): AvatarRecognizer? = surfaceController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordState = interactMode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_dialog_ktv_digit_avatar_recognition, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        findCachedView(R.id.avatarTips)?.visibility = if (shouldShowAvatarTips()) View.VISIBLE else View.GONE
        findCachedView(R.id.closeBtn)?.setOnClickListener { finishInteract() }
        LogUtils.info(TAG, "open recognition, type=$interactType, mode=$interactMode")
    }

    override fun onDestroy() {
        super.onDestroy()
        surfaceController.stop()
    }

    /** The user chose the digit avatar; subclasses apply it to their scene. */
    open fun switchToDigitAvatar() {
        LogUtils.info(TAG, "switch to digit avatar, type=$interactType")
    }

    /** The recognised gender changed: the current avatar state takes it. */
    open fun onGenderChanged(gender: Gender) {
        AvatarViewModel.getInstance()?.avatarState?.value = AvatarState(gender)
    }

    /** Whether the avatar tips line is shown. */
    open fun shouldShowAvatarTips(): Boolean = true

    /** Saves the follow-face toggle; called when the interaction finishes. */
    open fun syncFollowFaceSetting() {
    }

    /** Whether the digit avatar may be chosen here. */
    open fun isDigitAvatarEnabled(): Boolean = AvatarViewModel.getInstance()?.digitAvatarEnabled?.value ?: false

    fun isAnchor(): Boolean = configuration.isAnchor(false)

    /** In the interaction: the user hosts the room the link runs in. */
    fun isInInteract(): Boolean = isAnchor()

    open fun findCachedView(id: Int): View? = view?.findViewById(id)

    open fun clearFindViewByIdCache() {
    }

    /** Stops the recognition or preview that runs; the message says why. */
    fun abortWithMessage(message: String) {
        LogUtils.info(TAG, "abort: $message")
        previewing = false
        surfaceController.stop()
    }

    /** Ends the interaction: keeps the follow-face setting and closes the dialog. */
    fun finishInteract() {
        syncFollowFaceSetting()
        surfaceController.stop()
        dismiss()
    }

    fun logUploadResult(message: String) {
        LogUtils.info(TAG, message)
    }

    /** Logs the failure and tells the user. */
    fun showError(message: String, error: Throwable) {
        LogUtils.errorWithThrowable(TAG, message, error)
        ToastUtils.showToast(message)
    }

    companion object {
        private const val TAG = "KtvDigitAvatar"
    }
}
