/*
 * Holds the state of the gift panel's top touch view. loadTouchPositions sends the request, the
 * two consumers feed results back through updateTouchState and stateLiveData, and reset or
 * onCleared undoes everything. interactService must be set before loading, because the room ids
 * are read from it. Visibility itself lives in the shared LiveGiftViewModel, whose two flags this
 * class writes.
 */
package app.gift.touch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.gift.effect.LiveGiftViewModel
import app.gift.helper.GiftViewModels
import app.live.room.InteractionViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import app.common.util.rx.RxTransformers
import app.gift.info.GiftPanelPosition
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.gift.platform.core.ui.topview.GrowthTouchPositionApi

class TaskTouchViewModel : ViewModel() {
    val tag = "TaskTouchViewModel"
    /**
     * Holds the JSON list of the touch config to show; reset sets it to null.
     */
    val stateLiveData: MutableLiveData<String> = MutableLiveData()
    var interactService: InteractionViewModel? = null
    /**
     * Owns the pending request subscription. reset clears it, which cancels the request and leaves
     * the container usable for a later load.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    init {
        Disposables.disposed()
    }

    /**
     * Outcomes: (true, 1) shows the touch view and hides the detail view; (true, any other i)
     * shows both; (false, any i) hides the touch view and shows the detail view. Nothing happens
     * when no gift view model is available.
     */
    fun updateTouchState(z: Boolean, i: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    (if (z) 1 else 0).toByte(),
                    i
                ), this, changeQuickRedirect, false, 66517
            ).isSupported
        ) {
            return
        }
        val liveGiftViewModel: LiveGiftViewModel? = GiftViewModels.getGiftViewModel()
        if (liveGiftViewModel != null) {
            liveGiftViewModel.needShowLynxTouchView2.value = z
            liveGiftViewModel.needShowTopDetailView2.value = !z || i != 1L
        }
    }

    public override fun onCleared() {
        if (PatchProxy.proxy(arrayOfNulls<Any?>(0) as Array<Any?>, this, changeQuickRedirect, false, 66511).isSupported) {
            return
        }
        // reset runs first, so the pending request is cancelled and the shared view flags are
        // cleared when this view model is discarded.
        reset()
        super.onCleared()
    }

    /**
     * Asks for the touch positions of the gift panel top in the current room (anchor, room). The
     * answer goes to GiftOpenConsumer, which posts the first allowed touch to stateLiveData, or on
     * failure to GiftErrorConsumer, which hides the touch view; reset() drops the request.
     */
    fun loadTouchPositions() {
        val room = interactService?.currentRoom?.value
        // Without interactService or a current room, both ids are sent as 0.
        disposables.add(
            NetworkManager.getInstance().getService(GrowthTouchPositionApi::class.java)
                .getListTouchPosition(room?.ownerUserId ?: 0L, room?.id ?: 0L, GiftPanelPosition.PositionGiftPanelTop.value)
                .compose(RxTransformers.applySchedulers())
                .subscribe(GiftOpenConsumer<Any>(this), GiftErrorConsumer<Any>(this))
        )
    }

    fun reset() {
        if (PatchProxy.proxy(arrayOfNulls<Any?>(0) as Array<Any?>, this, changeQuickRedirect, false, 66516).isSupported) {
            return
        }
        stateLiveData.setValue(null as String?)
        interactService = null
        val liveGiftViewModel: LiveGiftViewModel? = GiftViewModels.getGiftViewModel()
        if (liveGiftViewModel != null) {
            liveGiftViewModel.needShowLynxTouchView2.value = false
            // Unlike updateTouchState(false, 0), reset also hides the detail view.
            liveGiftViewModel.needShowTopDetailView2.value = false
        }
        disposables.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
            null
    }
}
