/*
 * Delivers a successful emoji-list ApiResponse to the presenter's attached view by unwrapping its
 * data into onEmojiListLoaded. After release has set attachedView to null the result is dropped,
 * and a patch on changeQuickRedirect can intercept accept before any of this.
 */
package app.interact.panel

import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomEmojiListResponse
import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EmojiListConsumer<T>(
    val presenter: McStatusRequester
) : Consumer<ApiResponse<TalkRoomEmojiListResponse>> {
    override fun accept(t: ApiResponse<TalkRoomEmojiListResponse>) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 24896).isSupported) {
            return
        }
        presenter.attachedView?.onEmojiListLoaded(t.data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
