/*
 * Drives the club data for one live room. On creation it asks the repository to load, follows the
 * room user when someone is logged in, and splits the room's IM event stream by type into four
 * handlers. Message events update the user in the repository, stats and review events rewrite the
 * cached profile, and subscribe events toggle the privilege barrage entrance. Property
 * initialisers and init blocks run top to bottom, so disposables must exist before either init
 * block uses it, and every subscription lands in disposables, which onCleared disposes.
 */
package app.profit.provider

import androidx.lifecycle.ViewModel
import app.common.util.rx.addTo
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.state.rx.ReducerStream
import app.live.room.LiveRoomViewModel
import app.live.cyvalia.CyvaLiaIMDataSource
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import live.privilege.chat.service.DialogManager

class CyvaLiaViewModel2(val roomContext: LiveRoomViewModel, val repository: CyvaLiaViewModelApi) : ViewModel() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the IM data source, all four event subscriptions and the user observation; it is
     * disposed only in onCleared.
     */
    val disposables = CompositeDisposable()

    /**
     * This block runs before onEvent is initialised, so it can only use repository, the user
     * service and disposables.
     */
    init {
        repository.loadCyvaLiaData()
        var user = ServiceLocator.getService(IUserService::class.java)?.user()
        // Watches the room user only when a logged-in user is available from the user service; a
        // guest skips this observation.
        if (user != null && user.isLogin()) {
            observeUserCyvaLia()
        }
    }

    /**
     * The data source itself is added to disposables, so clearing the view model releases it as
     * well as the subscriptions.
     */
    val onEvent: Observable<CyvaLiaEvent> = CyvaLiaIMDataSource(roomContext).addTo(disposables).eventStream
    /**
     * Every handler below sees only events that pass filterOthersEvent.
     */
    val filteredEvents: Observable<CyvaLiaEvent> = onEvent.filter(CyvaLiaEventFilter(::filterOthersEvent))

    init {
        // Each handler subscribes to the same filtered stream, and ofType keeps only instances of
        // its own event class.
        filteredEvents.ofType(CyvaLiaEvent.CyvaLiaMessageEvent::class.java).subscribe(FunctionConsumer(::processCyvaLiaMessage)).addTo(disposables)
        filteredEvents.ofType(CyvaLiaEvent.Stats::class.java).subscribe(FunctionConsumer(::processCyvaLiaStatistic)).addTo(disposables)
        filteredEvents.ofType(CyvaLiaEvent.ReviewSuccess::class.java).subscribe(FunctionConsumer(::processFansReview)).addTo(disposables)
        filteredEvents.ofType(CyvaLiaEvent.SubscribeInfo::class.java).subscribe(FunctionConsumer(::processSubscribeInfo)).addTo(disposables)
    }

    private fun observeUserCyvaLia() {
        var args = arrayOfNulls<Any>(0)
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 28927).isSupported) {
            return
        }
        // The room user stream goes through RxUtils.applySchedulers before it reaches
        // ClubUserConsumer, which is handed this view model and receives each value.
        roomContext.user.asObservable().let(RxUtils::applySchedulers).subscribe(ClubUserConsumer<User>(this)).addTo(disposables)
    }

    private fun filterOthersEvent(it: CyvaLiaEvent): Boolean {
        var args = arrayOf<Any?>(it)
        val result = PatchProxy.proxy(args, this, changeQuickRedirect, false, 28925)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Events that carry no owner pass through unchanged.
        return if (it is CyvaLiaEvent.CyvaLiaMessageEvent) {
            // For example, an event whose user id is 42 passes only when the room user id is also
            // 42. An id of 0 never passes, and a null room user fails the comparison.
            it.user.id != 0L && it.user.id == roomContext.user.value?.id
        } else if (it is CyvaLiaEvent.StatusEvent) {
            // Status events pass only when isAnchor is true; a null value counts as false.
            roomContext.isAnchor.value == true
        } else {
            true
        }
    }

    private fun processCyvaLiaMessage(it: CyvaLiaEvent.CyvaLiaMessageEvent) {
        var args = arrayOf<Any?>(it)
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 28926).isSupported) {
            return
        }
        // Only message events for the room's own user reach this point, as decided by
        // filterOthersEvent.
        repository.onUserUpdated(it.user)
    }

    private fun processCyvaLiaStatistic(it: CyvaLiaEvent.Stats) {
        var args = arrayOf<Any?>(it)
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 28921).isSupported) {
            return
        }
        // Throws ClassCastException if the profile cell holds something other than
        // XtCyvaLiaProfile.
        var wrapper = (repository.xtProfileLiveData as ReducerStream<*>).value as XtCyvaLiaProfile
        // Keeps club status, level and privilege; only the first field is cleared.
        repository.updateXtCyvaLiaProfile(XtCyvaLiaProfile(
            null,
            wrapper.currentClubLevel,
            wrapper.clubStatus,
            wrapper.hasJoinWelfare))
    }

    private fun processFansReview(it: CyvaLiaEvent.ReviewSuccess) {
        var args = arrayOf<Any?>(it)
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 28924).isSupported) {
            return
        }
        var wrapper = (repository.xtProfileLiveData as ReducerStream<*>).value as XtCyvaLiaProfile
        // Unlike the stats handler, this one forces club status to Created by passing Created's
        // own value through fromValue. Level and the welfare flag are copied, and the first field
        // is cleared.
        repository.updateXtCyvaLiaProfile(XtCyvaLiaProfile(
            null,
            wrapper.currentClubLevel,
            ClubStatus.fromValue(ClubStatus.Created.value),
            wrapper.hasJoinWelfare))
    }

    private fun processSubscribeInfo(it: CyvaLiaEvent.SubscribeInfo) {
        var args = arrayOf<Any?>(it)
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 28922).isSupported) {
            return
        }
        // With no privilege barrage manager the event is ignored. Otherwise, entrance visibility
        // follows the event's subscribe flag and the toast is set to "im".
        DialogManager.getPrivilegeBarrage()?.let { manager ->
            manager.setEntranceVisible(it.subscribe)
            manager.setToast("im")
        }
    }

    public override fun onCleared() {
        var args = arrayOfNulls<Any>(0)
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 28917).isSupported) {
            return
        }
        // This ends the IM data source, all event handlers and the user observation, unless the
        // PatchProxy branch above has already returned.
        disposables.dispose()
    }
}
