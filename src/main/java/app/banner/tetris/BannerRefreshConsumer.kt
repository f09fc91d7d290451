/*
 * On each emitted value, asks the portrait right-bottom banner tetris to dispatch a banner
 * refresh. PatchProxy redirects may override either this consumer or the refresh call.
 */
package app.banner.tetris

import com.bytedance.android.livesdk.chatroom.tetris.portrait.PortraitRightBottomBannerTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class BannerRefreshConsumer<T>(
    private val tetris: PortraitRightBottomBannerTetris
) : Consumer<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: Any) {
        // A value that is not a Boolean makes this cast throw before any redirect is consulted.
        // Beyond that, the value is only handed to the redirect and does not affect the refresh.
        val it = it as Boolean
        if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 41652).isSupported) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(this.tetris),
                    null,
                    PortraitRightBottomBannerTetris.changeQuickRedirect,
                    true,
                    41663
                ).isSupported
            ) {
                this.tetris.dispatchBannerRefresh()
            }
        }
    }
}
