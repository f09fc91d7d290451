/*
 * Handles a failed audio comment upload. It logs the error, frees one slot of the controller's
 * in-flight count and posts a failed SendCommentResult for the event built in onRecordFinished.
 * For Exception failures it also marks the stored message for this file path as failed and may
 * show the server's prompt as a toast. In that case it also sends an audience_live_message
 * analytics event describing the failed message.
 */
package app.live.comment.audio

import android.text.TextUtils
import app.accessibility.widget.putTalkBackParam
import app.events.EventBus
import app.live.landscape.LandscapeChatChecker
import app.live.comment.util.AudioCommentLog
import app.live.comment.util.AudioMessageStore
import app.prefs.LivePluginProperties
import app.live.datacenter.util.MessageConstructHelper
import app.live.stats.EventTracker
import live.search.params.AdTrackContext
import live.search.params.AnalyticsExtra
import live.search.params.EventParams
import app.stats.params.IndicatorNotifier
import live.search.params.SearchPlaceholder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.live.renberex.api.IInteractService
import app.loading.ApiException as ApiException2
import app.chat.event.SendAudioEvent
import app.chat.event.SendCommentResult
import app.core.ServiceLocator
import app.logging.LogUtils
import app.common.util.ToastUtils
import io.reactivex.functions.Consumer
import java.util.HashMap

/**
 * 音频弹幕上报失败
 */
class AudioSendFailureConsumer<T : Any>(
    val controller: AudioCommentController2,
    val message: SendAudioEvent,
    val filePath: String,
    val isRetry: Boolean,
    val duration: Long
) : Consumer<T> {

    /**
     * The argument is cast to Throwable, matching this consumer's place as the error callback in
     * onRecordFinished.
     */
    override fun accept(throwable: T) {
        AudioCommentLog.error("audio", (throwable as Throwable).message, throwable)
        // Decremented before anything else, so the slot is freed even when later steps are
        // skipped.
        controller.retryCount--
        EventBus.getInstance().post(SendCommentResult(message, false))
        val audioMessage = MessageConstructHelper.createAudioUpdateMessage(filePath)
        // isActive carries the retry flag, which later picks send_type resend instead of fail.
        audioMessage.isActive = isRetry
        audioMessage.state = 1
        audioMessage.status = 1
        audioMessage.audioDuration = duration
        // Only Exception subclasses update the store and send analytics. Any other Throwable only
        // logs, decrements and posts the result, leaving the stored entry at state 2.
        if (throwable is Exception) {
            if (throwable is ApiException2) {
                val exception = throwable
                val errorCode = exception.errorCode
                // Code 50005 shows a toast only when the prompt is non-empty, while 50001 shows
                // the prompt without that check. Other codes show nothing.
                if (errorCode == 50005 && !TextUtils.isEmpty(exception.prompt)) {
                    ToastUtils.showToast(exception.prompt)
                } else if (50001 == errorCode) {
                    ToastUtils.showToast(exception.prompt)
                }
            }
            AudioMessageStore.save(audioMessage, controller.dataCenter)
            LogUtils.error(controller.TAG, "send audio comment failed")
            val extra = HashMap<String, String>()
            extra["is_voice"] = "1"
            extra["send_type"] = if (audioMessage.isActive) "resend" else "fail"
            extra["duration"] = audioMessage.audioDuration.toString()
            val isNewStyle = LivePluginProperties.LIVE_IS_CLEAR_SCREEN_OPTIMIZE.value as Boolean
            extra["is_screen_clear"] = if (isNewStyle) "1" else "0"
            extra["connection_type"] = ServiceLocator.getService(IInteractService::class.java).linkConnectionType
            extra["anchor_cnt"] = ServiceLocator.getService(IInteractService::class.java).linkAnchorCount
            val canEnterSplit = LandscapeChatChecker.canEnterSplitMode(controller.isDanmuEnabled, controller.roomData?.isMediaRoom ?: false)
            // if_danmu is the inverse of split mode: 0 when split mode can be entered, 1
            // otherwise. A missing room counts as not a media room.
            extra["if_danmu"] = if (canEnterSplit) "0" else "1"
            putTalkBackParam(extra,controller.context)
            EventTracker.getInstance().sendLog("audience_live_message", extra,
                SearchPlaceholder::class.java, EventParams().apply { source = "live_interact" }, Room::class.java,
                AnalyticsExtra(), IndicatorNotifier::class.java, AdTrackContext.create())
        }
    }

}
