/*
 * Picks a background image URL from live config, either a random entry from the small-background
 * list or the gender-specific full background, and maps it to an MD5-named PNG in the video
 * background directory. If that file already exists, it is sent through the effect message
 * controller when attached, or kept in pendingFile when not; otherwise a download is started. When
 * observeScene is set, init subscribes to the room's sub-scene stream and reloads the background
 * whenever the link scene changes while the digit avatar is active. release() detaches the
 * download listener and disposes the subscriptions.
 */
package live.digitavatar

import app.common.util.ScreenUtils2
import app.download.callback.DownloadRequestBuilder
import app.download.task.TaskListener
import app.ktv.seat.adapter.GetCurrentUserGender
import app.live.avatar.AvatarFiles
import app.live.avatar.AvatarViewModel
import app.live.avatar.EffectMsgController
import app.live.avatar.Gender
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.message.Md5Hex
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File

private const val TAG = "KtvDigitAvatar"

class DigitAvatarController(private val effectMsgController: EffectMsgController,//发送给谁
                               private val isDigitAvatarEnabled: Boolean,
                               observeScene: Boolean) {
    /**
     * Decides in loadBackground whether a cached file is sent at once or stashed; release() resets
     * it to false.
     */
    var isAttached = false
    var downloader: TaskListener? = null
    /**
     * Holds a cached background found while not attached; nothing in this class sends or clears
     * it.
     */
    var pendingFile: File? = null
    private val disposables = CompositeDisposable()

    //当前的视频连麦场景
    private var evroNexScene = KtvLinkHelper.getCurrentScene()

    private fun buildFileName(imageUrl: String): String {
        // The same URL always yields the same name, so a repeated URL finds the cached file
        // instead of downloading it again.
        return "${Md5Hex.md5Hex(imageUrl.toByteArray())}.png"
    }

    fun release() {
        downloader?.listener(null)
        isAttached = false
        disposables.clear()
    }

    fun loadBackground(gender: Gender, useSmallBg: Boolean) {
        LogUtils.info(TAG, "loadBgAndSend： $gender, useSmallBg=$useSmallBg")
        val imageUrl = if (useSmallBg) {
            val config = LiveConfigSettingKeys.LIVE_VIDEO_AVATAR_BG_CONFIG.value
            val urlList = config.smallBgList
            // nextInt throws if smallBgList is empty.
            urlList[kotlin.random.Random.nextInt(urlList.size)]
        } else {
            if (gender == Gender.Female) {
                LiveConfigSettingKeys.LIVE_VIDEO_AVATAR_BG_CONFIG.value.getGirlBg()
            } else {
                LiveConfigSettingKeys.LIVE_VIDEO_AVATAR_BG_CONFIG.value.getBoyBg()
            }
        }
        val backgroundFile = File(AvatarFiles.videoBgDir, buildFileName(imageUrl))
        if (backgroundFile.exists()) {
            if (isAttached) {
                sendAvatarImage(backgroundFile)
            } else {
                pendingFile = backgroundFile
            }
        } else {
            //本地没有这个文件
            downloadImage(imageUrl)
        }
    }

    private fun downloadImage(imageUrl: String) {
        LogUtils.info(TAG, "download image： $imageUrl")
        val fileName = buildFileName(imageUrl)
        // Unhooks the previous request so only the newest download reports back to this
        // controller.
        downloader?.listener(null)
        DownloadRequestBuilder.with(ScreenUtils2.getContext())
            .url(imageUrl)
            .name(fileName)
            .savePath(AvatarFiles.videoBgDir.absolutePath)
            .listener(DigitAvatarDownloadListener(this))
            .also {
                it.download()
                downloader = it
            }
    }

    fun sendAvatarImage(file: File) {
        effectMsgController.sendImage(file)
    }

    init {
        if (observeScene) {
            LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.sceneStream?.subscribe(
                {
                    evroNexSceneChanged()
                }, DigitAvatarErrorIgnorer
            )?.apply(disposables::add)
        }
    }

    /**
     * 视频连麦场景变化时，若当前为数字形象则更新背景
     */
    private fun evroNexSceneChanged() {
        val currentEvroNexScene = KtvLinkHelper.getCurrentScene()
        // Repeated emissions with an unchanged scene do nothing; only a real change updates the
        // stored scene and may reload.
        if (evroNexScene != currentEvroNexScene) {
            LogUtils.info(TAG, "video talk scene change: $evroNexScene -> $currentEvroNexScene")
            evroNexScene = currentEvroNexScene
            if (isDigitAvatarEnabled) {
                val avatarType = AvatarViewModel.getInstance()?.avatarType?.value
                if (avatarType == AvatarType.DIGIT_AVATAR) {
                    updateBg()
                }
            }
        }
    }

    /**
     * 根据现在所处的不同场景，更新使用的背景图：有大背景图和小背景图
     */
    private fun updateBg() {
        val gender: Gender? = AvatarViewModel.getInstance()?.avatarState?.value?.gender
        (if (gender == null) GetCurrentUserGender() else gender).apply {
            // Scene value 8 selects a random small background; any other value selects the full
            // background for the gender.
            if (evroNexScene != 8) {
                loadBackground(this, false)
            } else {
                loadBackground(this, true)
            }
        }
    }

    /**
     * Handles errors by discarding them; because an error consumer is supplied, RxJava does not
     * raise OnErrorNotImplementedException when the scene stream fails.
     */
    object DigitAvatarErrorIgnorer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            //忽略这个错误
        }
    }
}
