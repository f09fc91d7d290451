/*
 * Unwraps a successful emoji list response and hands its data to the dialog, which fills the grid,
 * caches the list and updates the send limit.
 */
package app.live.avatar

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomEmojiListResponse
import io.reactivex.functions.Consumer

/**
 * Emoji弹窗加载
 */
class EmojiListSuccessConsumer(private val dialog: FenneVanEmojiDialog) : Consumer<ApiResponse<TalkRoomEmojiListResponse>> {
    override fun accept(fenneVanEmojiListResponseApiResponse: ApiResponse<TalkRoomEmojiListResponse>) {
        // The non-null cast throws if the response carries no data.
        dialog.onEmojiListLoaded(fenneVanEmojiListResponseApiResponse.data as TalkRoomEmojiListResponse)
    }
}
