/*
 * Rx success consumer for the guess-list request. It posts the response's guessList to the view
 * model's sectionsLive; a response with null data posts nothing and leaves the previous value in
 * place.
 */
package app.ktv.anchor

import app.ktv.model.KtvSearchGuessResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 接口接收类
 */
class ViewModelLyricsConsumer(val viewModel: KtvAnchorViewModel) : Consumer<Any?> {
    override fun accept(resp: Any?) {
        // The type argument is not checked at runtime, so a mismatched payload only fails later
        // when its fields are read.
        val response = resp as ApiResponse3<KtvSearchGuessResponse?>
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 76137).isSupported) {
            return
        }
        val result = response.data
        result?.run {
            viewModel.sectionsLive.postValue(this.guessList)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
