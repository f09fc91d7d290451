/*
 * Manages the reduction of gift effects in a live room for both the host and the audience. The
 * init block subscribes three consumers on the main-thread event bus. Battery flags may show a
 * host or an audience dialog, gift effect events mark the audience as degraded, and flag events
 * switch giftEffectOn and clear gift messages. handleGiftMessage reads that state to decide
 * whether a message came from another user, and for some normal gifts it puts an end event into
 * the DataCenter. All state lives in mutable fields; the context, DataCenter and dialog are held
 * weakly and must be set before any dialog can appear.
 */
package app.gift.effect.popup

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.Observer
import app.battery.BatteryFlags
import app.common.util.LiveTypeHelper
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.events.EventBus
import g.a.a.a.a.n.b.p.message.GiftMessageFactory
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage as NormalGiftMessage
import app.live.message.BindingGiftMessage
import app.live.message.ChatMessage
import app.live.message.FreeCellGiftMessage
import app.live.message.GiftMessage
import app.live.message.ReplyMessage
import app.live.room.LiveRoomViewModel
import app.live.events.FlagEvent
import app.live.events.UserItem
import app.live.seat.GiftEffectEvent
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.widget.GiftType
import app.prefs.LivePluginProperties
import app.ui.dialog.CommonAlertDialog
import app.ui.dialog.DialogAction
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

@SuppressLint("CheckResult")
object GiftDegradeManager {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * When anchorDegradeEnabled is true while giftEffectOn is false, handleGiftMessage returns
     * false at once; the audience dialog also requires both switches.
     */
    var audienceDegradeEnabled = true
    var anchorDegradeEnabled = true
    /**
     * Weak references, so this object does not keep the room's context, DataCenter or dialog
     * alive; each use calls get() and skips its work once the referent is gone.
     */
    var contextRef: WeakReference<Context>? = null
    var dataCenterRef: WeakReference<DataCenter>? = null
    var dialogRef: WeakReference<AlertDialog>? = null
    var lastDegradeTime: Long = 0
    /**
     * Set from FlagEvent.show by GiftClearConsumer.
     */
    var giftEffectOn = false
    /**
     * Set to true by CloseEffectEventConsumer; the audience dialog path requires it to be false.
     */
    var audienceDegraded = false
    /**
     * Counts host dialogs; the host path stops once this reaches the configured
     * downgradeShowTimes.
     */
    var degradeCount = 0
    /**
     * A value of 0 means no host dialog has been shown yet, which skips the delay check.
     */
    var lastShowTime: Long = 0 // milliseconds

    /**
     * Created on the first read of kvLiveData and returns the same GiftEffectSwitchListener every
     * time after that.
     */
    private val kvLiveDataLazy: Lazy<Observer<KVData>> = lazy {
        GiftEffectSwitchListener
    }

    /**
     * Tracks a click on the host popup with the current user id, the room id string, the live type
     * and the chosen selection; room_id falls back to an empty string when there is no DataCenter,
     * view model or room.
     */
    fun reportPopupClick(selection: String) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(this, selection),
                    null,
                    changeQuickRedirect,
                    true,
                    66027
                ).isSupported
            ) {
                return
            }
        }
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(arrayOf<Any>(selection), this, changeQuickRedirect, false, 66025)
                    .isSupported
            ) {
                return
            }
        }
        EventTracker.getInstance().track(
            "livesdk_anchor_gift_effect_popup_click", mapOf(
                "anchor_id" to ServiceLocator.getService(IUserService::class.java).user().currentUserId.toString(),
                "room_id" to LiveRoomViewModel.getOrCreate(dataCenterRef?.get())?.currentRoom?.value?.idStr.orEmpty(),
                "live_type" to LiveTypeHelper.typeToString(LiveRoomViewModel.getOrCreate(dataCenterRef?.get())?.currentRoom?.value?.streamType),
                "selection" to selection
            )
        )
    }

    /**
     * Runs the first time the object is accessed, so the three subscriptions start only then; the
     * Disposables returned by subscribe are not stored.
     */
    init {
        EventBus.getInstance().observeMain(BatteryFlags::class.java).subscribe(DowngradeEventConsumer)
        EventBus.getInstance().observeMain(GiftEffectEvent::class.java)
            .subscribe(CloseEffectEventConsumer)
        EventBus.getInstance().observeMain(FlagEvent::class.java).subscribe(GiftClearConsumer)
    }

    /**
     * Returns whether the message sender is someone other than the current user, where a missing
     * sender also counts as another user. It returns false for null, for unknown types, or when
     * anchor degrade is on while gift effects are off. E.g. a ChatMessage from user 42 while the
     * current user is 7 gives true.
     */
    fun handleGiftMessage(message: Any?, room: Room?): Boolean {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    message,
                    room
                ), null, changeQuickRedirect, true, 66030
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        // Kotlin binds && tighter than ||, so this reads (anchorDegradeEnabled && !giftEffectOn)
        // || message == null.
        if (anchorDegradeEnabled && !giftEffectOn || message == null) {
            return false
        }
        return when (message) {
            is GiftMessage -> {
                val msg = message
                // Normal gifts sent by other users are forwarded as gift end events
                if (!msg.isSelected && isNotCurrentUser(msg.user)) {
                    // A second proxy offer with the message and room; when it is supported, only
                    // the end-event block is skipped, and the method still returns the sender
                    // check below.
                    val patched = changeQuickRedirect != null && PatchProxy.proxy(
                        arrayOf<Any?>(
                            msg,
                            room
                        ), this, changeQuickRedirect, false, 66031
                    ).isSupported
                    if (!patched && room != null) {
                        if (GiftManager.inst().getGiftType(msg.gift) == GiftType.NORMAL_GIFT) { //普通礼物
                            // Only sendType 1 builds an end event; other send types fall through
                            // to the sender check.
                            if (msg.sendType == 1) {
                                val baseMessage = msg.baseMessage
                                // Converts the incoming message into the tray gift model, passing
                                // the room owner.
                                val normalGiftMsg = GiftMessageFactory().createGiftMessage(
                                    msg,
                                    msg.gift,
                                    room.owner,
                                    true
                                )
                                // The end event takes user2, description and roomId from the
                                // converted message, and carries the original baseMessage as its
                                // badge.
                                val endEvent = UserItem(
                                    normalGiftMsg.user2,
                                    normalGiftMsg.description,
                                    normalGiftMsg.roomId
                                ).apply {
                                    this.badge = baseMessage
                                    selected = msg.isSelected
                                }
                                val giftFull = GiftManager.inst()
                                    .findGiftById(msg.gift.giftId)
                                // A gift that GiftManager cannot find is still published; only a
                                // found gift whose giftType is 8 is held back.
                                if (giftFull == null || giftFull.giftType != 8) {
                                    dataCenterRef?.get()?.put("data_normal_gift_end_event", endEvent)
                                }
                            }
                        }
                    }
                }
                // The result depends only on the sender, whether or not an end event was
                // published.
                isNotCurrentUser(msg.user)
            }
            is ChatMessage -> {
                isNotCurrentUser(message.user)
            }
            is BindingGiftMessage -> {
                // A BindingGiftMessage with no inner message passes null, which counts as another
                // user.
                isNotCurrentUser(message.message?.user)
            }
            is FreeCellGiftMessage -> {
                isNotCurrentUser(message.user)
            }
            is ReplyMessage -> {
                isNotCurrentUser(message.user)
            }
            is NormalGiftMessage -> {
                isNotCurrentUser(message.user2)
            }
            else -> false
        }
    }

    /**
     * Compares the user id with the current user id from IUserService; a null user yields true, so
     * messages without a sender are treated as coming from others.
     */
    fun isNotCurrentUser(user: User?): Boolean {
        if (changeQuickRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 66021)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        return if (user == null) {
            true
        } else {
            user.id != ServiceLocator.getService(IUserService::class.java).user().currentUserId
        }
    }

    /**
     * When no redirect is installed, or the proxy does not support the call, this returns the
     * lazily created listener, so repeated reads give the same observer instance.
     */
    val kvLiveData: Observer<KVData>
        get() = if (changeQuickRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66039)
            if (patchProxyResult.isSupported) {
                @Suppress("UNCHECKED_CAST")
                patchProxyResult.result as Observer<KVData>
            } else {
                kvLiveDataLazy.value
            }
        } else {
            kvLiveDataLazy.value
        }

    /**
     * Ignores the event's content: any GiftEffectEvent, even a null one, sets audienceDegraded,
     * which then blocks the audience dialog in DowngradeEventConsumer.
     */
    private object CloseEffectEventConsumer : Consumer<GiftEffectEvent?> {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(t: GiftEffectEvent?) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(t),
                        this,
                        changeQuickRedirect,
                        false,
                        66010
                    ).isSupported
                ) {
                    return
                }
            }
            audienceDegraded = true
        }
    }

    private object GiftClearConsumer : Consumer<FlagEvent> {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(t: FlagEvent) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect,
                        false, 66011
                    ).isSupported
                ) {
                    return
                }
            }
            // Mirrors the flag's show value; when it is true, a fresh empty object is put under
            // cmd_clear_gift_message as a signal that carries no data.
            giftEffectOn = t.show
            if (giftEffectOn) {
                dataCenterRef?.get()?.apply {
                    put("cmd_clear_gift_message", Any())
                }
            }
        }
    }

    /**
     * Ignores disabled battery flags. For enabled flags, it takes the host path or the audience
     * path depending on whether the room view model reports the current user as anchor. Before
     * each stage it offers the call to PatchProxy and returns if the call is supported.
     */
    private object DowngradeEventConsumer : Consumer<BatteryFlags> {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(t: BatteryFlags) {
            if (changeQuickRedirect != null) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(t),
                        this,
                        changeQuickRedirect,
                        false,
                        66009
                    ).isSupported
                ) {
                    return
                }
            }
            if (t.enabled) {
                // t.count is passed only to the proxy offers below and is not otherwise used.
                val downgradeType = t.count
                if (GiftDegradeManager.changeQuickRedirect != null) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(
                                GiftDegradeManager,
                                downgradeType
                            ), null, GiftDegradeManager.changeQuickRedirect, true, 66022
                        ).isSupported
                    ) {
                        return
                    }
                }
                if (GiftDegradeManager.changeQuickRedirect != null) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(downgradeType),
                            GiftDegradeManager,
                            GiftDegradeManager.changeQuickRedirect,
                            false,
                            66024
                        ).isSupported
                    ) {
                        return
                    }
                }
                // A missing DataCenter, a missing view model or a null isAnchor value all count as
                // audience.
                val isHost =
                    LiveRoomViewModel.getOrCreate(dataCenterRef?.get())?.isAnchor?.value == true
                if (isHost) {
                    //Host logic
                    if (GiftDegradeManager.changeQuickRedirect != null) {
                        if (PatchProxy.proxy(
                                arrayOf<Any>(),
                                GiftDegradeManager,
                                GiftDegradeManager.changeQuickRedirect,
                                false,
                                66038
                            ).isSupported
                        ) {
                            return
                        }
                    }
                    // There are three stop conditions: the show count has reached
                    // downgradeShowTimes, the previous dialog was within downgradeShowDelay
                    // seconds, or the host gift-open property is off. E.g. with a delay of 30 and
                    // the last show 10000 ms ago, 10000 < 30000, so it returns.
                    if (degradeCount >= LiveConfigSettingKeys.LIVE_ANCHOR_GIFT_DOWNGRADE_CONFIG.value.downgradeShowTimes ||
                        (lastShowTime > 0 && System.currentTimeMillis() - lastShowTime < LiveConfigSettingKeys.LIVE_ANCHOR_GIFT_DOWNGRADE_CONFIG.value.downgradeShowDelay * 1000) ||
                        !LivePluginProperties.LIVE_ANCHOR_GIFT_OPEN_VALUE.value
                    ) {
                        return
                    }
                    // Without a live context nothing is built, and neither the counter nor the
                    // time changes.
                    val context = contextRef?.get() ?: return
                    // The builder gets the content text and two actions: next with
                    // CancelClickListener and close with CloseGiftEffectClickListener.
                    CommonAlertDialog.Builder(context).apply {
                        content = ResUtil.getString(R.string.garvinia_anchor_gift_degrade_dialog_content)
                        actions = listOf(
                            DialogAction().apply {
                                text =
                                    context.getString(R.string.garvinia_anchor_gift_degrade_dialog_next)
                                listener = CancelClickListener
                            },
                            DialogAction().apply {
                                text =
                                    context.getString(R.string.garvinia_anchor_gift_degrade_dialog_close)
                                listener = CloseGiftEffectClickListener
                            })
                    }.build()
                    // The counter and time update after building, so the next battery event sees
                    // this show in the checks above.
                    degradeCount++
                    lastShowTime = System.currentTimeMillis()
                    if (GiftDegradeManager.changeQuickRedirect != null) {
                        if (PatchProxy
                                .proxy(
                                    arrayOf<Any>(),
                                    GiftDegradeManager,
                                    GiftDegradeManager.changeQuickRedirect,
                                    false,
                                    66035
                                ).isSupported
                        ) {
                            return
                        }
                    }
                    // Tracks the popup show with the same anchor, room and live-type fields as
                    // reportPopupClick, but without a selection.
                    EventTracker.getInstance().track(
                        "livesdk_anchor_gift_effect_popup_show", mapOf(
                            "anchor_id" to ServiceLocator.getService(IUserService::class.java).user().currentUserId.toString(),
                            "room_id" to LiveRoomViewModel.getOrCreate(dataCenterRef?.get())?.currentRoom?.value?.idStr.orEmpty(),
                            "live_type" to LiveTypeHelper.typeToString(LiveRoomViewModel.getOrCreate(dataCenterRef?.get())?.currentRoom?.value?.streamType)
                        )
                    )
                } else { //audience client logic
                    if (GiftDegradeManager.changeQuickRedirect != null) {
                        if (PatchProxy.proxy(
                                arrayOf<Any>(),
                                GiftDegradeManager,
                                GiftDegradeManager.changeQuickRedirect,
                                false,
                                66034
                            ).isSupported
                        ) {
                            return
                        }
                    }
                    // The audience dialog needs the audience switch on, no earlier
                    // GiftEffectEvent, both references still alive and the audience degrade config
                    // set to true; the ?. makes a null config key fail the check.
                    if (audienceDegradeEnabled && !audienceDegraded && dataCenterRef?.get() != null && contextRef?.get() != null && LiveConfigSettingKeys.LIVE_GIFT_AUDIENCE_DEGRADE_CONFIG?.value == true) {
                        if (GiftDegradeManager.changeQuickRedirect != null) {
                            if (PatchProxy.proxy(
                                    arrayOf<Any>(),
                                    GiftDegradeManager,
                                    GiftDegradeManager.changeQuickRedirect,
                                    false,
                                    66032
                                ).isSupported
                            ) {
                                return
                            }
                        }
                        // A further proxy offer decides needShow when it is supported; otherwise
                        // needShow is false without a context, and true if no dialog exists or the
                        // stored one is not showing.
                        val patchProxyResult = if (GiftDegradeManager.changeQuickRedirect != null) {
                            PatchProxy.proxy(
                                arrayOf<Any>(), GiftDegradeManager, GiftDegradeManager.changeQuickRedirect, false, 66036
                            )
                        } else {
                            null
                        }
                        val needShow = if (patchProxyResult != null && patchProxyResult.isSupported) {
                            patchProxyResult.result as Boolean
                        } else if (contextRef?.get() == null) {
                            false
                        } else {
                            if (dialogRef?.get() == null) {
                                true
                            } else {
                                dialogRef?.get()?.isShowing == false
                            }
                        }
                        // anchorDegradeEnabled also gates the audience dialog here.
                        if (needShow && anchorDegradeEnabled) {
                            // The new dialog cannot be cancelled, so it closes only through
                            // DialogCancelListener or DialogCloseListener; only a weak reference
                            // to it is stored, replacing the previous one.
                            dialogRef = WeakReference(
                                AlertDialog.Builder(contextRef?.get()!!)
                                    .setCancelable(false)
                                    .setTitle(R.string.garvinia_gift_close_effect_title)
                                    .setMessage(R.string.garvinia_gift_tip_close_effect_msg)
                                    .setNegativeButton(
                                        R.string.garvinia_gift_tip_close_cancel,
                                        DialogCancelListener
                                    )
                                    .setPositiveButton(
                                        R.string.garvinia_gift_tip_close_effect_sure,
                                        DialogCloseListener
                                    ).create()
                            )
                            dialogRef?.get()?.show()
                            // Tracks the show with an empty parameter map plus the Room and
                            // EventParams classes.
                            EventTracker.getInstance().track(
                                "livesdk_gift_effect_popup_show",
                                HashMap<String, String>(),
                                Room::class.java,
                                EventParams::class.java
                            )
                        }
                    }
                }
            }
        }
    }
}
