/*
 * Handles pin intents for a room: offset events start a network update of the pin's position, and
 * every other event goes to the base presenter. The room id is read when a context is bound, so if
 * no room is found first, the request goes out with room id 0. Results never come back through
 * processIntent. The success and error consumers report them later through postResult, which
 * forwards them to dispatchState.
 */
package app.live.pin

import com.bytedance.android.livesdk.interactivity.pin.PinRetrofitApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.rx.RxTransformers
import app.event3.CompletableViewModel
import app.mvi.MviContext
import app.network.api.NetworkManager
import io.reactivex.Observable
import live.pin.CommentEvent
import live.pin.PinEvent
import live.pin.PinEvent.PinOffsetEvent

internal class PinPresenter : PinDataPresenter() {

    private var roomId: Long = 0

    override fun bindContext(event: MviContext<out CompletableViewModel?>?) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 70195).isSupported) return
        super.bindContext(event)
        // A missing data center or room leaves roomId at 0.
        roomId = dataCenter?.get<Room>("data_room")?.id ?: 0L
    }

    override fun processIntent(input: PinEvent): Observable<CommentEvent>? {
        val proxy = PatchProxy.proxy(arrayOf(input), this, changeQuickRedirect, false, 70196)
        // When PatchProxy reports the call as supported, its result is returned in place of
        // running the body. The other methods follow the same pattern.
        return if (proxy.isSupported) {
            proxy.result as Observable<CommentEvent>?
        } else {
            if (input is PinOffsetEvent) {
                updatePinPosition(input.offsetX, input.offsetY)
            } else {
                super.processIntent(input)
            }
        }
    }

    private fun updatePinPosition(posX: Float, posY: Float): Observable<CommentEvent>? {
        val proxy = PatchProxy.proxy(
            arrayOf(posX, posY), this, changeQuickRedirect, false, 70197
        )
        return if (proxy.isSupported) {
            proxy.result as Observable<CommentEvent>?
        } else {
            // The subscription is handed to bindDisposable. Success goes to PinPositionConsumer,
            // which is given the same offsets to store, and errors go to PinFailureConsumer.
            bindDisposable(
                NetworkManager.getInstance()
                    .getService(PinRetrofitApi::class.java)
                    .updatePinPosition(roomId, posX, posY)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(
                        PinPositionConsumer(this, posX, posY),
                        PinFailureConsumer(this)
                    )
            )
            // Returns null because the outcome is delivered later through dispatchState, not
            // through the returned stream.
            null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun postResult(presenter: PinPresenter, fail: CommentEvent) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(presenter, fail),
                    null,
                    changeQuickRedirect,
                    true,
                    70198
                ).isSupported
            ) return
            presenter.dispatchState(fail)
        }
    }
}
