/*
 * Handles a failed top-right banner fetch by turning the throwable into an unsuccessful
 * FetchBannerDataViewState with no banner. It sends that state through
 * InRoomBannerEventCase.sendEvent and then reports code -1 to SpmReporter with the error text and
 * the room id.
 */
package app.live.banner.topright

import app.live.util.listener.BannerViewState
import app.spm.SpmReporter
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class BannerErrorConsumer<T>(
    private val banner: InRoomBannerEventCase,
    private val room: Room?
) : Consumer<T> {
    override fun accept(t: T) {
        val `object` = t as Throwable?
        if (PatchProxy.proxy(arrayOf<Any?>(`object`), this, changeQuickRedirect, false, 45317).isSupported) {
            return
        }
        // A throwable without a message yields an empty string, so the dispatched state never
        // carries null text.
        val message = `object`?.message ?: ""
        InRoomBannerEventCase.sendEvent(
            banner,
            BannerViewState.FetchBannerDataViewState(false, null, message)
        )
        SpmReporter.report(
            -1,
            if (`object` != null) `object`.getLocalizedMessage() else null,
            java.lang.String.valueOf(room?.getId()),
            SpmReporter.Position.TOP_RIGHT,
            `object`?.message
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
