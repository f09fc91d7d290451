/*
 * Stateless RxJava Function that casts a raw response to ApiResponse of EmojiMessage, hands it to
 * listV1 and returns the resulting Single; INSTANCE lets one object serve every chain.
 */
package app.renberex.videotalk.panel

import com.bytedance.android.live.network.response.ApiResponse
import app.live.emoji.model.EmojiMessage
import app.live.linkutil.listV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Single
import io.reactivex.functions.Function

class EmojiDetailMapper : Function<Any, Single<EmojiMessage>> {
    @Throws(Exception::class)
    override fun apply(resp: Any): Single<EmojiMessage> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(resp), this, changeQuickRedirect, false, 22111)
        if (result.isSupported) {
            return result.result as Single<EmojiMessage>
        }
        // The generic part of this cast is unchecked because of erasure, so a wrong payload type
        // fails only later, when the element is read as EmojiMessage.
        return listV1(resp as ApiResponse<EmojiMessage>)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = EmojiDetailMapper()
    }
}
