/*
 * Handles a successful top-right banner fetch by taking activityTopRightBanner out of the
 * BannerData and dispatching it as a FetchBannerDataViewState through
 * InRoomBannerEventCase.sendEvent. It then reports code 0 and the raw data to SpmReporter.
 */
package app.live.banner.topright

import app.live.util.listener.BannerViewState
import app.live.chatroom.proto.BannerInRoomCollection
import app.spm.SpmReporter
import app.ui.banner.BannerData
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class BannerSuccessConsumer<T>(
    private val banner: InRoomBannerEventCase,
    private val room: Room?
) : Consumer<T> {
    override fun accept(t: T) {
        val obj = t as BannerData?
        if (PatchProxy.proxy(arrayOf<Any?>(obj), this, changeQuickRedirect, false, 45316).isSupported) {
            return
        }
        val topRightBanner: BannerInRoomCollection.BannerInfo? =
            obj?.data?.activityTopRightBanner
        // Success here means a banner was found: a response whose data or activityTopRightBanner
        // is null is sent as unsuccessful with a null banner and empty text.
        InRoomBannerEventCase.sendEvent(
            banner,
            BannerViewState.FetchBannerDataViewState(
                topRightBanner != null,
                topRightBanner,
                ""
            )
        )
        // With no room, String.valueOf receives null and the id is reported as the text "null".
        SpmReporter.report(
            0,
            "",
            java.lang.String.valueOf(room?.getId()),
            SpmReporter.Position.TOP_RIGHT,
            StringBuilder("data= ").append(obj?.data).toString()
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
