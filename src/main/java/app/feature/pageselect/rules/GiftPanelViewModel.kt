/*
 * Runs the gift panel. Each incoming panel event first gets its own side effect, such as a login
 * prompt, a recharge dialog, the wallet, a guide link or hiding the panel, and is then passed to a
 * state machine built by SelectionReducers. That machine reports each transition to stateListener.
 * Valid transitions that carry a mode side effect publish the current state to stateData, and
 * leaving the dismiss state zeroes the gift event timestamps. Most shared state is held outside
 * the class and reached through GiftViewModels, DataCenter and setting keys. For anchors, init
 * also starts a repeating timer, and the reporting methods send analytics built from room and
 * panel data.
 */
package app.feature.pageselect.rules

import app.prefs.LiveSettingKeys2
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.LongSparseArray
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ScreenUtils2
import app.common.util.StateMachine
import app.ui.util.IntervalTimer
import app.common.util.rx.RxUtils
import app.core.ServiceManager
import app.event3.findViewModel
import app.events.EventBus
import app.feature.pageselect.rules.GiftPanelState.ModeState
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.feature.pageselect.rules.GiftPanelState.SelectionState
import app.gift.effect.GiftEventTime
import app.gift.effect.HotRoomInfo
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.GiftViewModels
import app.gift.helper.challengeGiftPositionMap
import app.gift.helper.fetchGiftExtraInfos
import app.gift.helper.getCurrentPageGifts
import app.gift.helper.getCurrentTabIndex
import app.gift.item.GiftPanelActionItem
import app.gift.item.ItemBase
import app.gift.message2.GiftInfo
import app.gift.message3.GiftReporter
import app.gift.message3.RechargePathHelper
import app.live.events.TimedMessage
import app.live.room.LiveRoomViewModel
import app.live.ui2.CommonDialog
import app.logging.LogUtils
import app.net.url.UrlBuilder
import app.recharge.model.ChargeRequest
import app.user.model.FeatureFlags
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.model.GiftPage
import com.bytedance.android.livesdk.gift.model.Prop
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import live.base.robust.JsonUtils
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Every method here starts with a PatchProxy.proxy check on changeQuickRedirect under its own
 * numeric id. When that check reports isSupported, a patched body has already run, so the local
 * body is skipped. Some methods return early and others wrap their body in the negated check; both
 * forms behave the same way.
 */
class GiftPanelViewModel(
    val dataCenter: DataCenter?,
    val giftViewModelManager: RoomGiftViewModel,
    lifecycleOwner: LifecycleOwner
) : GiftEventBinder(lifecycleOwner) {

    /**
     * Receives every transition of eventDispatcher. It is declared before eventDispatcher because
     * SelectionReducers.create needs it as an argument. It only reads eventDispatcher, through
     * updateState, when a transition actually fires.
     */
    val stateListener: (StateMachine.Transition<SelectionState, PanelEvent, ModeState>) -> Unit = { stateEvent ->
        if (!PatchProxy.proxy(arrayOf<Any?>(stateEvent), this, changeQuickRedirect, false, 63806).isSupported) {
            // Only valid transitions are handled, so a rejected event leaves stateData and the
            // timestamps untouched.
            if (stateEvent is StateMachine.Transition.Valid) {
                // The side effect is the mode state produced by the transition. Default, open and
                // closed modes all end in updateState, and any other value publishes nothing.
                val newModeState = stateEvent.sideEffect
                if (newModeState == ModeState.DefaultModeState) {
                    updateState()
                } else if (newModeState is ModeState.OpenModeState) {
                    onOpenMode()
                } else if (newModeState is ModeState.ClosedModeState) {
                    onClosedMode()
                }
                // This runs after the mode handling, whatever side effect the transition produced.
                // Leaving the dismiss state clears the recorded gift event times by replacing them
                // with an all-zero GiftEventTime.
                if (stateEvent.fromState is SelectionState.DismissState) {
                    val giftViewModel = GiftViewModels.getGiftViewModel()
                    if (giftViewModel != null) {
                        val lastEventTimeStamp = giftViewModel.giftEventTime
                        if (lastEventTimeStamp != null) {
                            lastEventTimeStamp.value = GiftEventTime(0L, 0L, 0L, 0L, 0L)
                        }
                    }
                }
                // Each valid transition is logged with its from and to states as described by
                // describe2.
                LogUtils.info(
                    "GiftDialogViewModel", "GiftViewModelNew map is:" + mapOf(
                        "from_state" to stateEvent.fromState.describe2(),
                        "to_state" to stateEvent.toState.describe2()
                    ).toString()
                )
            }
        }
    }
    /**
     * The single state machine for the panel. onGiftEvent feeds it, and its transitions come back
     * through stateListener.
     */
    val eventDispatcher: StateMachine<SelectionState, PanelEvent, ModeState> = SelectionReducers.create(stateListener)

    /**
     * The repeating timer is set up only when the room view model exists, the anchor flag is true
     * and the hot-room report setting is open.
     */
    init {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63828).isSupported) {
            val liveRoomViewModel = LiveRoomViewModel.getOrCreate(dataCenter, 0L)
            if (liveRoomViewModel != null) {
                val isAnchor = liveRoomViewModel.isAnchor
                if (isAnchor != null && isAnchor.value as Boolean) {
                    val reportConfig = LiveConfigSettingKeys.LIVE_GIFT_REPORT_HOT_ROOM_EVENT.value
                    // The interval starts with a zero delay, so the first tick comes at once and
                    // later ticks follow every reportConfig.interval seconds. Ticks are observed
                    // on the main thread, and the subscription is added to disposables with the
                    // other subscriptions.
                    if (reportConfig.isOpenReport) {
                        // Periodically report the room performance while the anchor is live
                        RxUtils.addTo(
                            IntervalTimer.interval(0L, reportConfig.interval, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(RefreshConsumer(this)), disposables
                        )
                    }
                }
            }
        }
    }

    /**
     * Each event gets its side effect first and is then given to the state machine. Send and
     * group-send events are the exception: they return early and never reach the machine from
     * here.
     */
    override fun onGiftEvent(event: PanelEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 63833).isSupported) {
            return
        }
        if (event is PanelEvent.SelectGiftEvent) {
            onSelectGiftEvent(event)
        } else if (event is PanelEvent.LoginEvent) {
            onLoginEvent(event.code)
        } else {
            if (event is PanelEvent.SendGiftEvent || event is PanelEvent.SendGroupGiftEvent) {
                return
            }
            if (event is PanelEvent.OpenRechargeDialogEvent) {
                // When the event has no attached message, a fixed click message for the gift
                // recharge scene is used instead, so a missing message still opens recharge.
                val chargeEvent = event.message ?: TimedMessage("click", "gift_recharge", 0L)
                onOpenRechargeDialogEvent(chargeEvent, event.fromGift)
            } else if (event is PanelEvent.HideDialogEvent) {
                onHideDialogEvent()
            } else if (event is PanelEvent.ChangeTabEvent) {
                // A tab change that asks for a reset runs ResetDialogEvent through the machine
                // directly. That happens before the ChangeTabEvent itself is transitioned below.
                if (event.reset) {
                    eventDispatcher.transition(PanelEvent.ResetDialogEvent)
                }
            } else if (event is PanelEvent.ChangeReceiverEvent) {
                // A receiver change does not transition the reset here. It posts ResetDialogEvent
                // through GiftViewModels instead.
                GiftViewModels.postGiftEvent(PanelEvent.ResetDialogEvent)
            } else if (event is PanelEvent.OpenGiftBagDialogEvent) {
                onOpenGiftBagDialogEvent()
            } else if (event is PanelEvent.OpenRechargeRecommendDialogEvent) {
                onOpenRechargeRecommendDialogEvent(
                    event.url,
                    event.amount,
                    event.diamonds,
                    event.count,
                    event.rechargeId,
                    event.giftSendType,
                    event.extra
                )
            }
        }
        // This line is reached for every event except the send events, including the kinds that
        // have no branch above.
        eventDispatcher.transition(event)
    }

    private fun onOpenMode() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63824).isSupported) {
            updateState()
        }
    }

    private fun onClosedMode() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63817).isSupported) {
            updateState()
        }
    }

    /**
     * Publishes the machine's current state to stateData. The default, open and closed mode side
     * effects all end here.
     */
    fun updateState() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63823).isSupported) {
            return
        }
        stateData.setValue(eventDispatcher.state)
    }

    /**
     * Hides the panel through the hideDialog2 channel, then sets the selected-position flag to
     * false. Each step is skipped separately when the gift view model or its field is null.
     */
    private fun onHideDialogEvent() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63831).isSupported) {
            val giftViewModel = GiftViewModels.getGiftViewModel()
            if (giftViewModel != null) {
                val hideDialog = giftViewModel.hideDialog2
                if (hideDialog != null) {
                    hideDialog.send(Unit)
                }
            }
            val giftViewModel2 = GiftViewModels.getGiftViewModel()
            if (giftViewModel2 != null) {
                val currentSelectedGiftPosition = giftViewModel2.currentSelectedGiftPosition
                if (currentSelectedGiftPosition != null) {
                    currentSelectedGiftPosition.value = false
                }
            }
        }
    }

    /**
     * Selecting an item can do up to three things: fetch extra gift info, report a show event, and
     * open a manual dialog or guide link for action items.
     */
    private fun onSelectGiftEvent(selectGiftEvent: PanelEvent.SelectGiftEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(selectGiftEvent), this, changeQuickRedirect, false, 63829).isSupported) {
            return
        }
        val item = selectGiftEvent.panel
        val state = selectGiftEvent.selectType
        // Only DEFAULT_SELECTED and LOCATED count as a selection for the gift show report. The
        // Prop branch does not check this flag.
        val isSelectState = state == ItemBase.State2.DEFAULT_SELECTED || state == ItemBase.State2.LOCATED
        val giftPositionMaps = challengeGiftPositionMap
        val data = item.data
        if (data is GiftInfo) {
            val gift = data
            // Extra info is fetched only when bit 2 of reqExtraType is set. For example, 3 and 2
            // is 2, so it fetches, while 1 and 2 is 0, so it does not.
            if ((gift.reqExtraType and 2) == 2) {
                fetchGiftExtraInfos(listOf(gift.giftId))
            }
            var giftPage: GiftPage? = null
            var positionMap: LongSparseArray<Int>? = null
            // Takes the first page in challengeGiftPositionMap whose pageType equals the current
            // tab index. If none matches, giftPage and positionMap stay null and no gift show is
            // reported.
            for (page in giftPositionMaps.keys) {
                if (page.pageType == getCurrentTabIndex()) {
                    giftPage = page
                    positionMap = giftPositionMaps[page]
                    break
                }
            }
            // The report needs a selecting state and either a forced event or the jump-optimize
            // setting switched off. A LOCATED event with force false and the setting on reports
            // nothing.
            if (isSelectState && (selectGiftEvent.force || !LiveSettingKeys.LIVE_GIFT_DEFAULT_SELECT_JUMP_OPTIMIZE.value)) {
                if (giftPage != null) {
                    reportGiftShow(giftPage.pageType, gift.giftId)
                }
            }
            if (positionMap != null && positionMap[gift.giftId] != null) {
                val position: Int = positionMap[gift.giftId]
            }
        } else if (data is Prop) {
            if (selectGiftEvent.force || !LiveSettingKeys.LIVE_GIFT_DEFAULT_SELECT_JUMP_OPTIMIZE.value) {
                // Props are always reported under page type 5, and a prop without a gift uses id
                // 0.
                reportGiftShow(5, data.gift?.giftId ?: 0L)
            }
        }
        if (item is GiftPanelActionItem<*>) {
            val panel = item
            // The manual check comes first, so an item with both a manual and a guide only shows
            // the manual. The dialog has a single OK button handled by DismissClickListener.
            if (panel.isManualVisible()) {
                val builder = CommonDialog.Builder(GiftViewModels.getGiftConfig()?.getContext(), 1)
                builder.params.message = panel.manual
                builder.setButton(2, R.string.garvinia_ok, DismissClickListener).show()
                // The showed-manual id set is read, extended with this item's id and written back,
                // so the setting holds the updated set.
                val showedManual = LiveSettingKeys2.GIFT_PANEL_SHOWED_MANUAL
                val showedIds = showedManual.value
                showedIds.add(item.id)
                LiveSettingKeys2.GIFT_PANEL_SHOWED_MANUAL.value = showedIds
            } else if (panel.isGuideVisible()) {
                val url = panel.guideUrl
                // Opening the guide URL has its own patch id, so it can be replaced on its own.
                // The URL goes through UrlBuilder and is handed to the ILiveActionHandler service
                // with the panel's context.
                if (!PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 63825).isSupported) {
                    val uri = Uri.parse(UrlBuilder(url).build())
                    val handler = ServiceManager.getService(ILiveActionHandler::class.java)
                    handler.handle(GiftViewModels.getGiftConfig()?.getContext(), uri)
                }
                // Guide-opened ids are stored as strings, while manual ids are stored as raw ids.
                val openedGuideUrl = LiveSettingKeys2.GIFT_PANEL_OPENED_GUIDE_URL
                val openedIds = openedGuideUrl.value
                openedIds.add(item.id.toString())
                LiveSettingKeys2.GIFT_PANEL_OPENED_GUIDE_URL.value = openedIds
            }
        }
    }

    /**
     * Recharge opens only when sender and receiver are non-empty, the user is logged in and the
     * user service does not intercept RECHARGE. A logged-out user gets a LoginEvent with code 1002
     * instead.
     */
    private fun onOpenRechargeDialogEvent(event: TimedMessage, withGift: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(event, withGift), this, changeQuickRedirect, false, 63815).isSupported) {
            return
        }
        if (TextUtils.isEmpty(event.sender) || TextUtils.isEmpty(event.receiver)) {
            return
        }
        if (!ServiceManager.getService(IUserService::class.java).user().isLogin) {
            GiftViewModels.postGiftEvent(PanelEvent.LoginEvent(1002))
            return
        }
        if (!ServiceManager.getService(IUserService::class.java).user().interceptOperation(FeatureFlags.RECHARGE)) {
            val value = LiveSettingKeys.LIVE_ROOM_CHARGE_TYPE.value
            // When the charge type setting is 1, the in-app recharge dialog is shown. Any other
            // value, or null, opens the host wallet, but only when the config context is an
            // Activity.
            if (value != null && value == 1) {
                // The message fields map by position: sender becomes chargeReason, receiver
                // becomes chargeScene, and duration, timeout, endTime, startTime and reason fill
                // the gift id, money and send-type parameters.
                showRechargeDialog(
                    event.sender,
                    event.receiver,
                    event.duration,
                    event.timeout,
                    event.endTime,
                    event.startTime,
                    event.reason,
                    withGift
                )
            } else {
                val giftConfig = GiftViewModels.getGiftConfig()
                if (giftConfig != null) {
                    val context = giftConfig.getContext()
                    if (context != null && context is Activity) {
                        ServiceManager.getService(IHostApp::class.java).openWallet(context)
                    }
                }
            }
        }
    }

    /**
     * Posts a ChargeRequest with gift_no_balance as both values on the global EventBus. It does
     * not touch the state machine itself.
     */
    private fun onOpenGiftBagDialogEvent() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63835).isSupported) {
            return
        }
        EventBus.getInstance().post(ChargeRequest("gift_no_balance", "gift_no_balance"))
    }

    private fun showRechargeDialog(
        chargeReason: String,
        chargeScene: String,
        giftId: Long,
        giftMoney: Long,
        payMoney: Long,
        lackMoney: Long,
        giftSendType: String,
        withGift: Boolean
    ) {
        // Any missing link stops the dialog without a message. That covers a null config, null
        // context, a context that is not a FragmentActivity, no room view model and an unknown
        // anchor flag.
        if (!PatchProxy.proxy(arrayOf<Any?>(chargeReason, chargeScene, giftId, giftMoney, payMoney, lackMoney, giftSendType, withGift), this, changeQuickRedirect, false, 63827).isSupported) {
            val giftConfig = GiftViewModels.getGiftConfig()
            if (giftConfig != null) {
                val context = giftConfig.getContext()
                if (context != null) {
                    val fragmentActivity = context as? FragmentActivity
                    if (fragmentActivity != null) {
                        val bundle = Bundle()
                        // The room view model is looked up by the DataCenter's hash code, or by 0
                        // when dataCenter is null.
                        val liveRoomViewModel = findViewModel(dataCenter?.hashCode() ?: 0) as LiveRoomViewModel?
                        if (liveRoomViewModel != null) {
                            val isAnchor = liveRoomViewModel.isAnchor
                            if (isAnchor != null) {
                                val value = isAnchor.value as Boolean?
                                if (value != null) {
                                    bundle.putBoolean("key_bundle_is_anchor", value)
                                    bundle.putString("KEY_CHARGE_REASON", chargeReason)
                                    bundle.putString("key_charge_scene", chargeScene)
                                    if (GiftViewModels.getGiftViewModel() != null) {
                                        bundle.putString(
                                            "gift_dialog_request_id",
                                            GiftViewModels.getGiftViewModel()!!.giftListResultLogId.value as String?
                                        )
                                    }
                                    // The show type is click only for the gift_recharge scene;
                                    // every other scene is marked as call.
                                    if (TextUtils.equals("gift_recharge", chargeScene)) {
                                        bundle.putString("key_show_type", "click")
                                    } else {
                                        bundle.putString("key_show_type", "call")
                                    }
                                    // The lack-money reason code and amount are added only when
                                    // lackMoney is positive. A lackMoney of 0 leaves both keys out
                                    // of the bundle.
                                    if (lackMoney > 0L) {
                                        bundle.putInt("key_bundle_charge_reason_code", 1)
                                        bundle.putLong("key_bundle_lack_money_number", lackMoney)
                                    }
                                    bundle.putLong("key_bundle_inner_gift_id", giftId)
                                    bundle.putLong("key_bundle_inner_gift_money", giftMoney)
                                    bundle.putLong("key_bundle_inner_pay_money", payMoney)
                                    bundle.putString("key_bundle_inner_gift_send_type", giftSendType)
                                    // A missing request id is written as an empty string.
                                    val requestId = GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value as String? ?: ""
                                    bundle.putString("gift_dialog_request_id", requestId)
                                    val dialog = ServiceManager.getService(IRechargeService::class.java)
                                        .showRechargeDialogFragment(fragmentActivity, bundle, dataCenter, null)
                                    // The dismiss listener is attached and the panel hidden only
                                    // when the recharge service returns a CommonDialogFragment and
                                    // the recharge came from a gift.
                                    if (dialog is CommonDialogFragment && withGift) {
                                        dialog.setOnDismissListener(GiftPanelDismissListener(this))
                                        GiftViewModels.postGiftEvent(PanelEvent.HideDialogEvent())
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The event's url, amount, diamonds, count, rechargeId, giftSendType and extra arrive here as
     * reason, balance, price, count, payMoney, sendType and giftCount. Nothing happens when there
     * is no config context.
     */
    private fun onOpenRechargeRecommendDialogEvent(
        reason: String,
        balance: Long,
        price: Long,
        count: Long,
        payMoney: Long,
        sendType: String,
        giftCount: Long
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(reason, balance, price, count, payMoney, sendType, giftCount), this, changeQuickRedirect, false, 63822).isSupported) {
            return
        }
        val context = GiftViewModels.getGiftConfig()?.getContext()
        if (context != null) {
            RechargePathHelper.openRechargeRecommend(
                context,
                reason,
                balance,
                price,
                count,
                payMoney,
                sendType,
                giftCount
            )
        }
    }

    /**
     * Posts a dialog reset first, then asks the user service to load the current user using the
     * login builder. The request code is stored as the builder's level.
     */
    private fun onLoginEvent(requestCode: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(requestCode), this, changeQuickRedirect, false, 63821).isSupported) {
            GiftViewModels.postGiftEvent(PanelEvent.ResetDialogEvent)
            val user = ServiceManager.getService(IUserService::class.java).user()
            val context = GiftViewModels.getGiftConfig()?.getContext()
            val builder = GiftViewModelManager.newBuilder()
            builder.key = ScreenUtils2.getString(R.string.garvinia_login_dialog_2_1_live_gift)
            builder.level = requestCode
            builder.label = "live_detail"
            builder.note = "gift_send"
            builder.tag = "enableGift"
            // Success goes to RechargeSyncConsumer and errors go to ErrorLogConsumer. The
            // subscription is kept in disposables.
            disposables.add(
                user.loadCurrentUser(context, builder.build())
                    .subscribe(
                        RechargeSyncConsumer(this),
                        ErrorLogConsumer
                    )
            )
        }
    }

    /**
     * Builds the room log fields from DataCenter keys. The show is reported only when a config
     * context exists, though currentUser is read either way.
     */
    fun reportGiftShow(pageType: Int, giftId: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(pageType, giftId), this, changeQuickRedirect, false, 63816).isSupported) {
            return
        }
        val context = GiftViewModels.getGiftConfig()?.getContext()
        val room: Room? = dataCenter?.get("data_room", null)
        val `object` = JSONObject()
        // Any exception while filling the JSON is printed and swallowed. The report still goes out
        // with whatever fields were set before the failure.
        try {
            `object`.put("source", room?.userFrom)
            `object`.put("live_source", dataCenter?.get<String>("log_live_feed_layout", null))
            `object`.put("request_id", room?.requestId)
            `object`.put("log_pb", room?.log_pb)
            `object`.put("enter_from", dataCenter?.get<String>("log_enter_live_source", null))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val currentUser: User = giftViewModelManager.currentUser
        val id = currentUser.id
        if (context != null) {
            // isPropShow is true only when the current tab index is 5 and the current page has
            // gifts.
            val isPropShow = getCurrentTabIndex() == 5 && !getCurrentPageGifts().isEmpty()
            val requestId = GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value as String? ?: ""
            GiftReporter.reportShow(
                context,
                dataCenter,
                room,
                `object`,
                id,
                pageType,
                requestId,
                isPropShow,
                giftId
            )
        }
    }

    /**
     * Returns early only when the anchor flag is known to be false. A missing room view model or a
     * null flag still goes on to report.
     */
    fun reportPerformance() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63832).isSupported) {
            return
        }
        val liveRoomViewModel = LiveRoomViewModel.getOrCreate(dataCenter, 0L)
        if (liveRoomViewModel != null) {
            val isAnchor = liveRoomViewModel.isAnchor
            if (isAnchor != null && !(isAnchor.value as Boolean)) {
                return
            }
        }
        val hashMap = HashMap<String, Any>()
        // Missing values become sentinels: -1.0f for temperature and -1 for the two frame rates.
        hashMap["deviceTemp"] = (GiftViewModels.getGiftViewModel()?.hotRoomInfo?.value as HotRoomInfo?)?.temperature ?: -1.0f
        hashMap["uiFps"] = (GiftViewModels.getGiftViewModel()?.hotRoomInfo?.value as HotRoomInfo?)?.uiFPS?.toInt() ?: -1
        hashMap["fps"] = (GiftViewModels.getGiftViewModel()?.hotRoomInfo?.value as HotRoomInfo?)?.upStreamFPS?.toInt() ?: -1
        hashMap["giftQueueSizeSmall"] = GiftSendHelper.getGiftQueueSize()
        hashMap["giftQueueSizeBig"] = GiftSendHelper.getPendingGiftCount()
        hashMap["platform"] = 1
        val json = JsonUtils.getGson().toJson(hashMap)
        // An upstream fps of -1, meaning no hot-room data, stops the report after the JSON has
        // already been built.
        if (hashMap["fps"] == -1) {
            return
        }
        // Nothing is sent when the current room is null. Otherwise the JSON goes to the broadcast
        // service's reportRoomEvent under the room's id, with success, error and completion
        // consumers kept in disposables.
        val room = LiveRoomViewModel.getOrCreate(dataCenter)?.currentRoom?.value as Room?
        if (room != null) {
            RxUtils.addTo(
                ServiceManager.getService(IBroadcastService::class.java).reportRoomEvent(
                    4,
                    room.id,
                    5,
                    json
                ).subscribe(
                    ReportSuccessConsumer.instance,
                    ReportErrorConsumer.instance,
                    ReportCompleteAction.instance
                ), disposables
            )
        }
    }

    /**
     * changeQuickRedirect is the shared redirect object that every PatchProxy check in this class
     * consults.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
