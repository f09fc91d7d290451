/*
 * Holds the fast-gift state for a live room. It listens on the EventBus for fast-gift updates,
 * recharge success and popup requests, publishes the results through LiveData fields for the UI,
 * and sends the fast gift through GiftSendHelper. Every subscription goes into subscriptions,
 * which onCleared disposes, so handlers stop once the ViewModel is cleared. Most members first ask
 * PatchProxy, and when it reports isSupported, its result replaces the body. Gift lookups go to
 * the GiftManager singleton on each read.
 */
package live.gift.fastgift

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util3.NetworkUtils2
import app.common.util.rx.RxTransformers
import app.common.util.MainThreadUtils
import app.event.RechargeDialogPaySuccessEvent
import app.events.EventBus
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.info.PluginContext
import app.gift.info.SendGiftFrom
import app.gift.info.SendGiftParams
import app.gift.info.SendGiftStrategy
import app.gift.message2.GiftActionResult
import app.gift.message2.GiftInfo
import app.gift.trace.GiftWidgetTraceHelper
import app.loading.ApiException as ApiException2
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.events.FastGiftUpdateEvent
import app.live.room.InteractionViewModel
import app.live.ticketsale.PaidLiveUtils
import app.live.widget.OpenPopupGiftDialogEvent
import app.prefs.LivePluginProperties
import app.prefs.PluginProperty
import app.prefs.LiveSettingKeys2
import app.user.model.UserService2
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.event3.findViewModel

class FastGiftViewModel : ViewModel() {

    var room: Room? = null

    val isGiftEnabled: Boolean
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61570)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Gifting counts as enabled only when room is set and its auth status allows gifts; a
            // null room or a null status yields false.
            return room?.roomAuthStatus?.enableGift ?: false
        }

    var isPopupShown: Boolean = false

    var fastGiftStatus: PluginContext? = null

    var giftSender: UserService2? = null

    var roomType: Int = 0
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61552)
            if (result.isSupported) {
                return result.result as Int
            }
            // A stored non-zero value wins. Otherwise the value is derived: 1 while the
            // InteractionViewModel's recharge context is loading, else 2. Example: with field 0
            // and loading true, the result is 1; after onRechargeSuccessEvent stores 2, the result
            // is 2 from then on.
            return when {
                field != 0 -> field
                (findViewModel(InteractionViewModel::class.java) as? InteractionViewModel)?.rechargeContext?.value?.isLoading == true -> 1
                else -> 2
            }
        }

    val fastGift: GiftInfo?
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61557)
            return if (result.isSupported) {
                (result.result as GiftInfo?)
            } else {
                // The gift is read fresh from GiftManager on each access, so hasFastGift and
                // sendFastGift see the current fast gift.
                GiftManager.inst().fastGift
            }
        }

    val fastGiftLiveData = MutableLiveData<GiftInfo>()

    val giftPanelShown = MutableLiveData<Boolean>()

    val fastGiftDataLiveData = MutableLiveData<GiftActionResult>()

    val giftPriceLiveData = MutableLiveData<ApiException2>()

    val hiddenGiftIdLiveData = MutableLiveData<String>()

    val fastGiftVisibleLiveData = MutableLiveData<Boolean>()

    var lastRechargeGiftId: Long = 0

    val firstRechargeGiftId: Long
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61565)
            return if (result.isSupported) {
                result.result as Long
            } else when {
                isFirstRechargeGiftValid ->
                    GiftManager.inst().firstRechargePopupGiftId
                else -> fastGift?.giftId ?: 0L
            }
        }

    val confirmPriceLiveData = MutableLiveData<Boolean>()

    val hideRemindLiveData = MutableLiveData<Boolean>()

    val popupLiveData: NextLiveData<Boolean>
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61576)
            return if (result.isSupported) {
                (result.result as NextLiveData<Boolean>)
            } else {
                nextLiveDataHolder.value
            }
        }

    /**
     * The NextLiveData is created on the first access of popupLiveData and then reused for the
     * ViewModel's lifetime.
     */
    val nextLiveDataHolder: Lazy<NextLiveData<Boolean>> = lazy(LiveDataFactory)

    var popupCountLiveData = MutableLiveData<Int>()

    val popupVisibleData = MutableLiveData<Boolean>()

    val eventDisposables = CompositeDisposable()

    val subscriptions = CompositeDisposable()

    var lastClickTime: Long = 0

    var giftIdText: String = ""

    var giftIdCache: String = ""

    fun sendFastGift() {
        // Does nothing when there is no fast gift. The request is added to subscriptions so
        // onCleared cancels it. On success the response data is stored; on failure the error is
        // stored only if it is an ApiException2, and null otherwise.
        val gift = fastGift ?: return
        subscriptions.add(GiftSendHelper.createGiftObservable(SendGiftParams(gift.giftId, SendGiftFrom.FastGift, null, null, 4, 126, "convenient", "shortcut"), 1)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ fastGiftDataLiveData.value = it.data }, { giftPriceLiveData.value = it as? ApiException2 }))
    }

    fun setSendConfirmed(confirmed: Boolean) {
        confirmPriceLiveData.value = confirmed
        // Only a confirmed send records giftIdCache in the hide-confirm set.
        if (confirmed) {
            saveHiddenGiftId()
        }
    }

    fun hasFastGift(): Boolean {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61559)
        return if (result.isSupported) {
            result.result as Boolean
        } else if (this.fastGift != null) {
            true
        } else {
            false
        }
    }

    /**
     * The setting is read once, on first use, so later changes to it are not seen by this
     * ViewModel.
     */
    val hideRemindSetting: Lazy<Boolean> = lazy(HideRemindSettingGetter)

    fun shouldConfirmByPrice(): Boolean {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61572)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            this.hideRemindSetting.value
        }
    }

    val hideConfirmSet: PluginProperty<HashSet<String>>
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61582)
            return if (result.isSupported) {
                (result.result as PluginProperty<HashSet<String>>)
            } else {
                when {
                    // Price mode and id mode keep separate stored sets, so entries stay in the set
                    // of the mode that wrote them.
                    shouldConfirmByPrice() -> LiveSettingKeys2.FAST_GIFT_HIDE_CONFIRM_GIFT_BY_PRICE
                    else -> LiveSettingKeys2.FAST_GIFT_HIDE_CONFIRM_GIFT_BY_ID
                }
            }
        }

    fun saveHiddenGiftId() {
        if (!(PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61575).isSupported)) {
            // A missing stored set starts empty.
            var set = hideConfirmSet.getValue() as HashSet<String>?
            when (set) {
                null -> set = hashSetOf()
            }
            when {
                // In price mode the set is cleared first, so it holds only the latest id; in id
                // mode ids accumulate. Example: with a stored set {"a"} and giftIdCache "b", price
                // mode stores {"b"} while id mode stores {"a","b"}.
                shouldConfirmByPrice() -> set!!.clear()
            }
            set!!.add(this.giftIdCache)
            val propertyHideConfirm = hideConfirmSet
            // The getter is evaluated again here, but shouldConfirmByPrice reads a lazy value, so
            // it picks the same property that was read above.
            propertyHideConfirm.setValue(set!!)
        }
    }

    val isFirstRechargeGiftValid: Boolean
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61573)
            return if (result.isSupported) {
                result.result as Boolean
            } else {
                GiftManager.inst().isFirstRechargePopupGiftValid
            }
        }

    val isGiftEnabledInRoom: Boolean
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61580)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return when {
                // Returns false whenever PaidLiveUtils.needsTicketPurchase answers no for this
                // room; only otherwise does the room's enableGift flag decide, with a null room or
                // status giving false.
                !PaidLiveUtils.needsTicketPurchase(this.room) -> false
                else -> room?.roomAuthStatus?.enableGift ?: false
            }
        }

    init {
        when {
            // When the network is available at construction, FastGiftUpdateEvent is observed on a
            // worker thread through ToolbarEventConsumer; otherwise it is observed on the main
            // thread through subscribeEvent. The network is checked only once, here.
            !PatchProxy.proxy(arrayOf<Any?>(FastGiftUpdateEvent::class.java), this, changeQuickRedirect, false, 61568).isSupported -> when {
                NetworkUtils2.isNetworkAvailable() -> subscriptions.add(EventBus.instance.observeOnWorker(FastGiftUpdateEvent::class.java).subscribe(ToolbarEventConsumer<FastGiftUpdateEvent>(this)))
                else -> subscribeEvent(FastGiftUpdateEvent::class.java)
            }
        }
        // Recharge success and popup requests always go through the main-thread dispatcher in
        // subscribeEvent.
        subscribeEvent(RechargeDialogPaySuccessEvent::class.java)
        subscribeEvent(OpenPopupGiftDialogEvent::class.java)
        // The popup counter starts at 0, giving onFastGiftVisible a base to increment.
        popupCountLiveData.value = 0
    }

    override fun onCleared() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61579).isSupported) {
            return
        }
        // Disposing both composites ends every event subscription and any pending send; a disposed
        // CompositeDisposable also disposes anything added to it later.
        this.eventDisposables.dispose()
        this.subscriptions.dispose()
        super.onCleared()
    }

    fun <T> subscribeEvent(eventClass: Class<T>) {
        if (!(PatchProxy.proxy(arrayOf<Any?>(eventClass), this, changeQuickRedirect, false, 61558).isSupported)) {
            // One consumer serves every event class by dispatching on the event's runtime type; an
            // event that matches none of the three branches is ignored.
            this.subscriptions.add(EventBus.instance.observeMain(eventClass).subscribe(object : Consumer<T> {
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun accept(t: T) {
                    if (!(PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 61550).isSupported)) {
                        when (t) {
                            is FastGiftUpdateEvent -> onFastGiftUpdateEvent(this@FastGiftViewModel, (t as FastGiftUpdateEvent?)!!)
                            is OpenPopupGiftDialogEvent -> onOpenPopupGiftEvent(this@FastGiftViewModel, (t as OpenPopupGiftDialogEvent?)!!)
                            is RechargeDialogPaySuccessEvent -> onRechargeSuccessEvent(this@FastGiftViewModel, (t as RechargeDialogPaySuccessEvent?)!!)
                        }
                    }
                }
            }))
        }
    }

    fun onFastGiftVisible(isVisible: Boolean?) {
        if (!(PatchProxy.proxy(arrayOf<Any?>(isVisible), this, changeQuickRedirect, false, 61577).isSupported)) {
            when (isVisible) {
                // Only a true visibility counts as a showing; false and null leave the counter
                // unchanged. Example: counter 2 plus true gives 3.
                true -> popupCountLiveData.value = (popupCountLiveData.value ?: 0) + 1
                else -> {}
            }
            when (fastGiftStatus) {
                // The gift context is resolved once, on the first call, using firstRechargeGiftId
                // at that moment; later calls reuse it even if that id has changed.
                null -> fastGiftStatus = GiftSendHelper.resolveGiftContext(SendGiftParams(firstRechargeGiftId, SendGiftFrom.FastGift, null, null, 4, 126, "convenient", "shortcut", "", "", 0, "", null, false,
                        SendGiftStrategy.REQUEST_AFTER_RESPONSE, 0, false, 0, null, 0L, 0))
            }
            val fastGiftStatus = fastGiftStatus
            fastGiftStatus?.resolveCode(1)
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun onFastGiftUpdateEvent(viewModel: FastGiftViewModel, result: FastGiftUpdateEvent) {
            // Each companion handler checks PatchProxy twice, once at static level and once
            // against the viewModel instance, and runs its body only when neither check reports
            // isSupported.
            if (!(PatchProxy.proxy(arrayOf<Any>(viewModel as Any, result), null, changeQuickRedirect, true, 61567).isSupported)) {
                if (!(PatchProxy.proxy(arrayOf<Any>(result), viewModel, FastGiftViewModel.changeQuickRedirect, false, 61569).isSupported)) {
                    val manager = GiftManager.inst()
                    // While GiftManager holds a temporary fast gift, only events with count 1 are
                    // handled. Example: a temporary gift with count 2 ignores the whole event,
                    // while count 1 proceeds.
                    if (!(manager.isTemporaryFastGiftPresent) || result.count == 1) {
                        val count = result.count
                        // Only counts 1 and 2 update giftPanelShown; any other count still updates
                        // the gift and the toolbar.
                        if (count == 2 || count == 1) {
                            viewModel.giftPanelShown.postValue(result.ready)
                        }
                        viewModel.fastGiftLiveData.postValue(result.data)
                        when (result.data) {
                            // A null gift hides the fast-gift button right away.
                            null -> {
                                GiftWidgetTraceHelper.logTrace("onUpdateFastGiftEvent")
                                ToolbarManager2.getInstance().hide(ToolbarButton.FAST_GIFT.extended())
                            }
                            else -> when {
                                // The start-room optimisation may ask for the toolbar button to appear later
                                LiveSettingKeys.LIVE_START_ROOM_OPT_SWITCH.value.enablePreRoomEnter && LiveSettingKeys.LIVE_START_ROOM_OPT_SWITCH.value.delayFastGift > 0L -> {
                                    // The button appears after delayFastGift milliseconds through
                                    // FastGiftUpdateRunnable. Example: a delay of 300 shows it 300
                                    // ms later, on the main handler.
                                    MainThreadUtils.mainHandler.postDelayed(FastGiftUpdateRunnable,
                                            LiveSettingKeys.LIVE_START_ROOM_OPT_SWITCH.value.delayFastGift)
                                }
                                else -> {
                                    GiftWidgetTraceHelper.logTrace("onUpdateFastGiftEvent")
                                    ToolbarManager2.getInstance().show(ToolbarButton.FAST_GIFT.extended())
                                }
                            }
                        }
                    }
                }
            }
        }

        fun onOpenPopupGiftEvent(viewModel: FastGiftViewModel, pop: OpenPopupGiftDialogEvent) {
            when {
                !(PatchProxy.proxy(arrayOf<Any>(viewModel, pop), null, changeQuickRedirect, true, 61556).isSupported) -> {
                    if (!(PatchProxy.proxy(arrayOf<Any>(pop), viewModel, FastGiftViewModel.changeQuickRedirect, false, 61578).isSupported)) {
                        viewModel.giftIdText = pop.clickSource
                        // roomType 2, which is stored after a recharge success or is the derived
                        // default, is reported as charged; any other value is reported as not
                        // charged.
                        val isCharged = when (viewModel.roomType) {
                            2 -> 1
                            else -> 0
                        }
                        // The report uses GiftManager's first-recharge popup id directly rather
                        // than firstRechargeGiftId, so no fast-gift fallback applies here.
                        val firstRechargePopupGiftId = GiftManager.inst().firstRechargePopupGiftId
                        GiftAlertStats.reportExclusiveGiftGuideClick(firstRechargePopupGiftId, pop.clickSource, when (isCharged) {
                            1 -> true
                            else -> false
                        })
                        // LiveData setValue needs the main thread, and that holds because
                        // subscribeEvent observes on main.
                        viewModel.popupLiveData.value = true
                    }
                }
            }
        }

        fun onRechargeSuccessEvent(viewModel: FastGiftViewModel, event: RechargeDialogPaySuccessEvent) {
            when {
                // Storing 2 makes roomType return 2 from then on, in place of the derived value.
                !(PatchProxy.proxy(arrayOf<Any>(viewModel, event), null, FastGiftViewModel.changeQuickRedirect, true, 61560).isSupported) -> viewModel.roomType = 2
            }
        }
    }

    /**
     * Supplies the lazy holder's single NextLiveData, unless PatchProxy provides one.
     */
    object LiveDataFactory : Function0<NextLiveData<Boolean>> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): NextLiveData<Boolean> {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61548)
            return if (result.isSupported) {
                result.result as NextLiveData<Boolean>
            } else {
                NextLiveData<Boolean>()
            }
        }
    }

    object HideRemindSettingGetter : Function0<Boolean> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Gives shouldConfirmByPrice its value; true selects the by-price hide-confirm set, which
         * keeps one id at a time.
         */
        override fun invoke(): Boolean {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 61551)
            return if (result.isSupported) {
                result.result as Boolean
            } else {
                LiveSettingKeys.LIVE_HIDE_REMIND_WHEN_FAST_GIFT_PRICE_NOT_CHANGED.value
            }
        }
    }
}
