/*
 * Preloads the recognition sticker and one avatar sticker per Gender, skipping any already held by
 * AvatarDownloadState. preDownloadAll requests recognition first, then the selected gender, then
 * every other gender. Each avatar request gets a DownloadCallback that logs elapsed time and
 * reports to the listener it captured, so set the listener before preloading.
 */
package app.live.avatar

import app.core.ServiceManager
import app.ktv.seat.adapter.GetCurrentUserGender
import app.live.avatar.AvatarDownloadState.StickerCallback
import app.live.recharge2.Sticker
import app.logging.LogUtils
import app.user.model2.UserInfo
import com.bytedance.android.live.user.IUserService

class AvatarPreloader(initialListener: PreloadListener?, flags: Int) {

    // 构造参数不会赋给监听器，需创建后另行设置
    var listener: PreloadListener? = null

    /**
     * Set only when a recognition download starts; RecognitionCallback subtracts it from the
     * finish time to log the duration.
     */
    var recognitionStartTime = 0L
    /**
     * Keeps the latest callback per gender; a repeated request for an uncached gender replaces the
     * entry.
     */
    val callbacks = mutableMapOf<Gender, StickerCallback>()
    var recognitionCallback = RecognitionCallback(this)

    /**
     * Only logs when stickerCache already holds this gender's sticker.
     */
    fun preDownloadAvatar(gender: Gender) {
        if(AvatarDownloadState.stickerCache[gender] == null){
            LogUtils.info("KtvDigitAvatar", "开始预下载${gender} avatar形象道具(stickId=${gender.getStickId()})")
            val startTime = System.currentTimeMillis()
           // The listener is copied now, so a listener assigned later never hears about this
           // download.
           val callback = DownloadCallback(gender,startTime,listener)
            callbacks[gender] = callback
            AvatarDownloadState.loadSticker( gender,callback)
        }else{
            LogUtils.info("KtvDigitAvatar", "${gender} avatar形象道具(stickId=${gender.getStickId()})已经下载好了，不需要预下载, stickId=${gender.getStickId()}")
        }
    }

    fun preDownloadAll() {
        LogUtils.info("KtvDigitAvatar", "fire preDownloadDigitAvatarStickers()")

        //预下载recognition
        if (AvatarDownloadState.cachedSticker == null) {
            LogUtils.info("KtvDigitAvatar", "开始预下载recognition识别道具。stick")
            recognitionStartTime = System.currentTimeMillis()
            AvatarDownloadState.loadDefaultSticker( recognitionCallback)
        } else {
            LogUtils.info("KtvDigitAvatar", "recognition识别道具已经下载好了，不需要预下载")
        }

        val currentUser: UserInfo = ServiceManager.getService(IUserService::class.java).user().currentUser
        LogUtils.info("KtvDigitAvatar", "当前用户性别(1: 男， 2： 女)：gender = ${currentUser.gender} ")

        // 优先下载当前选中的形象，取不到时按当前用户性别
        val currentGender = AvatarViewModel.getInstance()?.avatarState?.value?.gender ?: GetCurrentUserGender()
        preDownloadAvatar(currentGender)
        // The current gender was requested just above, so it is skipped here to avoid a second
        // request.
        Gender.values().forEach {
            if (it != currentGender)
                preDownloadAvatar(it)
        }
    }


    class DownloadCallback(
        val gender: Gender,
        val startTime: Long,
        val listener: PreloadListener?
    ) :

        StickerCallback {

        override fun onSuccess(sticker: Sticker) {
            LogUtils.info(
                "KtvDigitAvatar",
                "预下载${gender} avatar形象道具(stickId=${gender.getStickId()})success，耗时 ${System.currentTimeMillis() - startTime}ms"
            )
            listener?.onAvatarSucceeded(gender, sticker)
        }

        override fun onError(e: java.lang.Exception) {
            LogUtils.warnWithThrowable(
                "KtvDigitAvatar",
                "预下载${gender} avatar形象道具(stickId=${gender.getStickId()})fail，耗时 ${System.currentTimeMillis() - startTime}ms",
                e
            )
            listener?.onAvatarFailed(gender, e)
        }

    }

    /**
     * Recognition methods default to no-ops; avatar results must be handled.
     */
    interface PreloadListener {
        fun onRecognitionSucceeded(sticker: Sticker) {}
        fun onRecognitionFailed(e: Exception) {}
        fun onAvatarSucceeded(gender: Gender, sticker: Sticker)
        fun onAvatarFailed(gender: Gender, e: Exception)
    }

}
