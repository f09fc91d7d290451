/*
 * Success handler for the emoji detail request: it clears presenter.loadingDetail and passes the
 * response data, cast to EmojiMessage, to the attached view if one is present.
 */
package app.renberex.videotalk.panel

import app.live.emoji.model.EmojiMessage
import com.bytedance.android.live.network.response.ApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EmojiDetailConsumer<T>(@JvmField val presenter: BaseTalkPresenter) : Consumer<T> {
    override fun accept(t: T & Any) {
        val response = t as ApiResponse<*>
        if (!PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 22109).isSupported) {
            // The flag is cleared before the view check, so it resets even when the panel has
            // already detached.
            presenter.loadingDetail = false
            if (presenter.attachedView != null) {
                presenter.attachedView!!.onEmojiDetailLoaded(response.data as EmojiMessage)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
