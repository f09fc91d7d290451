/*
 * Loads the in-room banners for the current room and hands the filtering result to success and
 * error consumers. processIntent reads an InRoomBannerManager and the Room from dataCenter, starts
 * filterBanners with the room id and passes the subscription to bindDisposable. It returns null,
 * so no state comes back through the returned Observable. The static sendEvent lets code that
 * holds the case push a BannerViewState through dispatchState.
 */
package app.live.banner.topright

import app.live.util.listener.BannerViewIntent
import app.live.util.listener.BannerViewState
import app.mvi.MviIntent
import app.mvi.MviState
import app.mvi.presenter.BaseMviView
import com.bytedance.android.livesdk.banner.InRoomBannerManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 直播间顶部banner
 */
class InRoomBannerEventCase : BaseMviView<BannerViewIntent, BannerViewState>() {
    override fun processIntent(i: BannerViewIntent): Observable<BannerViewState>? {
        val event: BannerViewIntent = i as BannerViewIntent
        // When a Robust redirect is installed and handles the call, its result is returned and the
        // rest of the method is skipped.
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 45319)
        if (patchResult.isSupported) {
            return patchResult.result as Observable<BannerViewState>?
        }
        val manager: InRoomBannerManager? =
            dataCenter?.get<InRoomBannerManager?>("data_in_room_banner_manager", null)
        val room: Room? = dataCenter?.get<Room?>("data_room", null)
        val disposable: Disposable? = if (manager != null) {
            // A missing room still starts the filter, with a null id. A missing manager skips the
            // filter, and bindDisposable then receives null.
            manager.filterBanners(if (room != null) room.id else null)
                ?.subscribe(BannerSuccessConsumer(this, room), BannerErrorConsumer(this, room))
        } else {
            null
        }
        bindDisposable(disposable)
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun sendEvent(banner: InRoomBannerEventCase, state: BannerViewState) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(banner, state),
                    null,
                    changeQuickRedirect,
                    true,
                    45318
                ).isSupported
            ) {
                return
            }
            banner.dispatchState(state)
        }
    }
}
