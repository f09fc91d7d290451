/*
 * Handles a successful audio comment upload. It frees one in-flight slot on the controller, posts
 * a successful SendCommentResult and rewrites the stored message for the file path with the
 * server's message id and content. It then sends an audience_live_message analytics event with the
 * failure path's fields plus prompt and comment_id. Finally it closes the audio log span opened in
 * onRecordFinished.
 */
package app.live.comment.audio

import app.accessibility.widget.putTalkBackParam
import app.events.EventBus
import app.live.landscape.LandscapeChatChecker
import app.live.comment.util.AudioCommentLog
import app.live.comment.util.AudioMessageStore
import app.prefs.LivePluginProperties
import app.live.chatroom.proto.ChatMessage
import app.live.datacenter.util.MessageConstructHelper
import app.live.stats.EventTracker
import live.search.params.AdTrackContext
import live.search.params.AnalyticsExtra
import live.search.params.EventParams
import app.stats.params.IndicatorNotifier
import live.search.params.SearchPlaceholder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.live.renberex.api.IInteractService
import app.chat.event.SendAudioEvent
import app.chat.event.SendCommentResult
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.core.ServiceLocator
import app.logging.LogUtils
import io.reactivex.functions.Consumer
import java.util.HashMap

/**
 * 音频弹幕上报成功
 */
class AudioSendSuccessConsumer<T : Any>(
    val controller: AudioCommentController2,
    val message: SendAudioEvent,
    val filePath: String,
    val isRetry: Boolean,
    val duration: Long
) : Consumer<T> {

    override fun accept(apiResponse: T) {
        // The argument is cast to ApiResponse and its data to ChatMessage, so the upload's success
        // value must have that shape.
        val response = apiResponse as ApiResponse3<*>
        controller.retryCount--
        EventBus.getInstance().post(SendCommentResult(message, true))
        val chatMessage: ChatMessage = response.data as ChatMessage

        val audioMessage = MessageConstructHelper.createAudioUpdateMessage(filePath)
        audioMessage.isActive = isRetry
        // cachedPath holds the server message id as text, which is later reported as comment_id.
        audioMessage.cachedPath = chatMessage.msgId.toString()
        // State 0 with status 13 replaces the pending state 2 that was saved before the upload.
        audioMessage.state = 0
        audioMessage.content = chatMessage.content
        audioMessage.status = 13
        audioMessage.audioDuration = duration
        AudioMessageStore.save(audioMessage, controller.dataCenter)
        LogUtils.error(controller.TAG, "send audio comment success")
        val extra = HashMap<String, String>()
        extra["is_voice"] = "1"
        // send_type is resend for a retried message and success otherwise.
        extra["send_type"] = if (audioMessage.isActive) "resend" else "success"
        extra["duration"] = audioMessage.audioDuration.toString()
        extra["prompt"] = audioMessage.content.toString()
        extra["comment_id"] = audioMessage.cachedPath.toString()
        val isNewStyle = LivePluginProperties.LIVE_IS_CLEAR_SCREEN_OPTIMIZE.value as Boolean
        extra["is_screen_clear"] = if (isNewStyle) "1" else "0"
        extra["connection_type"] = ServiceLocator.getService(IInteractService::class.java).linkConnectionType
        extra["anchor_cnt"] = ServiceLocator.getService(IInteractService::class.java).linkAnchorCount
        val canEnterSplit = LandscapeChatChecker.canEnterSplitMode(controller.isDanmuEnabled, controller.roomData?.isMediaRoom ?: false)
        extra["if_danmu"] = if (canEnterSplit) "0" else "1"
        putTalkBackParam(extra, controller.context)
        EventTracker.getInstance().sendLog("audience_live_message", extra,
            SearchPlaceholder::class.java, EventParams().apply { source = "live_interact" }, Room::class.java,
            AnalyticsExtra(), IndicatorNotifier::class.java, AdTrackContext.create())
        // Ends the span begun in onRecordFinished.
        AudioCommentLog.end("audio")
    }
}
