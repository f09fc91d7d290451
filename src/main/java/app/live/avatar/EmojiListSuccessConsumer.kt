package app.live.avatar

import app.network.api.response.ApiResponse2
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomEmojiListResponse
import io.reactivex.functions.Consumer

/**
 * Emoji弹窗加载
 */
class EmojiListSuccessConsumer(private val dialog: FenneVanEmojiDialog) : Consumer<ApiResponse2<TalkRoomEmojiListResponse>> {
    /**
     * Unwraps the API envelope and passes the emoji list response to the dialog, which shows the
     * list, saves the cache and applies the send limit.
     */
    override fun accept(fenneVanEmojiListResponseApiResponse: ApiResponse2<TalkRoomEmojiListResponse>) {
        dialog.onEmojiListLoaded(fenneVanEmojiListResponseApiResponse.data as TalkRoomEmojiListResponse)
    }
}
