/*
 * Reports the outcome of the recognition sticker download started by
 * AvatarPreloader.preDownloadAll. It logs the time since recognitionStartTime and forwards the
 * sticker or error to whatever listener the preloader holds when the download finishes.
 */
package app.live.avatar

import app.live.avatar.AvatarDownloadState.StickerCallback
import app.live.recharge2.Sticker
import app.logging.LogUtils

class RecognitionCallback(val preloader: AvatarPreloader) :StickerCallback {
    override fun onSuccess(sticker: Sticker) {
        LogUtils.info("KtvDigitAvatar", "预下载recognition识别道具success，耗时 ${System.currentTimeMillis() - preloader.recognitionStartTime}ms")
        preloader.listener?.onRecognitionSucceeded(sticker)
    }

    override fun onError(e: Exception) {
        LogUtils.warnWithThrowable("KtvDigitAvatar", "预下载recognition识别道具fail，耗时 ${System.currentTimeMillis() - preloader.recognitionStartTime}ms", e)
        preloader.listener?.onRecognitionFailed(e)
    }
}
