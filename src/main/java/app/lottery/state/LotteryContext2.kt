/*
 * Holds shared lottery state for one screen as observable cells and event channels: the view-model
 * cells start empty, the current lottery store is nullable, the permission flag starts false, and
 * a LoadCountObserver is built once from this context. Producers such as LotteryViewModel2 send
 * finished and rejected lottery states into these channels. Consumers read them through the
 * LotteryContext overrides and the extra public getters. Every getter first asks PatchProxy, so a
 * patch registered in changeQuickRedirect can replace the returned channel or cell; otherwise the
 * backing delegate is returned unchanged.
 */
package app.lottery.state

import app.event3.CompletableViewModel
import app.event3.EventChannel
import app.event3.MaybeValueCell
import app.event3.ObservableValueCell
import app.event3.WrappedObservableState
import app.event3.constant
import app.event3.event
import app.event3.nullable
import app.event3.nullableConstant
import app.event3.property
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LotteryContext2 : LotteryContext, CompletableViewModel() {

    companion object {
        /**
         * Stays null unless a patch is installed; while it is null, each getter below falls
         * through to its own backing field.
         */
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Empty until the room's lottery helper widget puts the room's LotteryViewModel in it; consumers
     * observe it for the repository-side view model.
     */
    private val lotteryRepository by nullableConstant<LotteryViewModel?>()

    /**
     * Exposed through viewModelCell; nothing in this class writes it, so it stays empty until a
     * caller sets it.
     */
    private val lotteryViewModel by nullableConstant<LotteryViewModel2?>()

    /**
     * Backs stateSource; null means no lottery store is current.
     */
    private val currentLottery by nullable<LotteryStore?>()

    /**
     * Public and starts false; unlike the other fields it has no patchable getter.
     */
    val hasLotteryPermission by property(false)

    /**
     * Created once during construction with a reference to this context, while the event fields
     * declared below are not yet initialized, and published read-only as resultStream.
     */
    private val lotteryPluginStore by constant<LoadCountObserver?>(LoadCountObserver(this))

    /**
     * Each event channel is private; outside code reaches it only through the getters below.
     */
    private val onSubmit by event<Unit>()
    private val onToolbarButtonClick by event<Unit>()
    private val onIconClick by event<Unit>()
    private val onFinish by event<LotteryState.Finished>()
    private val onReject by event<LotteryState.Rejected>()

    private val onHidePanel by event<Unit>()

    override val closeEvents: EventChannel<Unit>
        get() {
            // If a patch installed through changeQuickRedirect handles this call, its result is
            // returned in place of the field; the cast fails at runtime if the patch returns
            // another type.
            var result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29306);
            if (result.isSupported) {
                return result.result as EventChannel<Unit>
            }
            return onIconClick
        }
    override val retryEvents: EventChannel<Unit>
        get() {
            var result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29299);
            if (result.isSupported) {
                return result.result as EventChannel<Unit>
            }
            return onToolbarButtonClick
        }
    override val resultStream: MaybeValueCell<LoadCountObserver?>
        get() {
            var result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29301);
            if (result.isSupported) {
                return result.result as MaybeValueCell<LoadCountObserver?>
            }
            return lotteryPluginStore
        }

    override val showEvents: EventChannel<Unit>
        get() {
            var result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29302);
            if (result.isSupported) {
                return result.result as EventChannel<Unit>
            }
            return onHidePanel
        }

    override val finishEvents: EventChannel<LotteryState.Finished>
        get() {
            var result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29297);
            if (result.isSupported) {
                return result.result as EventChannel<LotteryState.Finished>
            }
            return onFinish
        }

    override val stateSource: WrappedObservableState<LotteryStore?>
        get() {
            var result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29307);
            if (result.isSupported) {
                return result.result as WrappedObservableState<LotteryStore?>
            }
            return currentLottery
        }

    /**
     * Has no override, so it is not part of LotteryContext; only holders of LotteryContext2 reach
     * the submit channel.
     */
    val submitEvents: EventChannel<Unit>
        get() {
            var result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29304);
            if (result.isSupported) {
                return result.result as EventChannel<Unit>
            }
            return onSubmit
        }
    /**
     * LotteryViewModel2 sends the first rejected state of each lottery store here.
     */
    val rejectEvents: EventChannel<LotteryState.Rejected>
        get() {
            var result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29300);
            if (result.isSupported) {
                return result.result as EventChannel<LotteryState.Rejected>
            }
            return onReject
        }
    /**
     * Read by LotteryViewModel2, which subscribes to the lottery stream of each non-null view
     * model placed here.
     */
    val repositoryCell: ObservableValueCell<LotteryViewModel?>
        get() {
            var result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29298);
            if (result.isSupported) {
                return result.result as ObservableValueCell<LotteryViewModel?>
            }
            return lotteryRepository
        }
    val viewModelCell: ObservableValueCell<LotteryViewModel2?>
        get() {
            var result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29305);
            if (result.isSupported) {
                return result.result as ObservableValueCell<LotteryViewModel2?>
            }
            return lotteryViewModel
        }
}
