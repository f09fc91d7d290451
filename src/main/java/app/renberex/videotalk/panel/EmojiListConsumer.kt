/*
 * Success handler for the emoji list request: it passes the response data, cast to
 * TalkRoomEmojiListResponse, to onEmojiListLoaded when a view is attached.
 */
package app.renberex.videotalk.panel

import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomEmojiListResponse
import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EmojiListConsumer<T>(@JvmField val presenter: BaseTalkPresenter) : Consumer<T> {
    override fun accept(t: T & Any) {
        val response = t as ApiResponse<*>
        if (!PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 22107).isSupported) {
            // No presenter flag is reset here. With no view attached the result is dropped, and a
            // null data field makes the non-null cast throw before the view is called.
            if (presenter.attachedView != null) {
                presenter.attachedView!!.onEmojiListLoaded(response.data as TalkRoomEmojiListResponse)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
