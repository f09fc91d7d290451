/*
 * Re-runs the banner query on its manager every time any item arrives, ignoring the item's value.
 * The room id and first-query flag are read from the manager at that moment, not captured at
 * construction, so the query always uses the manager's current values.
 */
package app.banner.inroom

import com.bytedance.android.livesdk.banner.InRoomBannerManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class BannerRefreshConsumer<T>(listener: InRoomBannerManager) : Consumer<T> {
    @JvmField
    val listener: InRoomBannerManager

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.listener = listener
    }

    override fun accept(t: T) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 35149).isSupported) {
            val mgr = listener
            val currentRoomId = mgr.roomId
            val isFirstQuery = mgr.isFirstConsume
            mgr.queryBanner(currentRoomId, isFirstQuery, 0)
        }
    }
}
