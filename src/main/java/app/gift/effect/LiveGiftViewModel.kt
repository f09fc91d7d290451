package app.gift.effect

import android.os.Bundle
import app.feature.pageselect.rules.GiftEventBinder
import app.feature.pageselect.rules.GiftPanelState
import app.gift.config.ConfigRegistry
import app.gift.error.GiftResultListener
import app.gift.factory.GiftService2
import app.gift.info.PrivilegeEntranceInfo
import app.gift.message2.LuckyBoxInfo
import app.gift.send.GiftSessionManager
import app.gift.tray2.MessageConverter
import app.live.events.CountToggle
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftComboWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.live.datacontext.IEventMember
import com.bytedance.live.datacontext.IMutableNonNull
import com.bytedance.live.datacontext.IMutableNullable
import com.bytedance.live.datacontext.createEvent
import com.bytedance.live.datacontext.createMutableNonNull
import com.bytedance.live.datacontext.createMutableNullable
import k.o.f0

/**
 * The gift module's shared data context of a room (handed out by IGiftService.provideGiftContext
 * and kept in the room's giftContext): the panel's selection and flags, the gift lookups built
 * while the list loads, the last sent gift, and the events the panel, tray and effects exchange.
 */
class LiveGiftViewModel : f0() {
    /** A sent gift with the buff level it was sent at. */
    data class GiftStruct(val giftId: Long, val buffLevel: Int)

    /** A gift just sent, with the page (or count) it was sent from. */
    data class SentGift(val giftId: Long, val extra: Long)

    val room: IMutableNullable<Room> by createMutableNullable()
    val giftConfigStore2: IMutableNullable<ConfigRegistry> by createMutableNullable()
    val giftInternalService2: IMutableNullable<GiftService2> by createMutableNullable()
    /** The room's gift send sessions. */
    val giftSendViewModel2: IMutableNullable<GiftSessionManager> by createMutableNullable()
    /** The counts of the combo being sent from the panel. */
    val dialogContext2: IMutableNullable<ComboCounter> by createMutableNullable()
    /** Turns the room's gift messages into tray messages. */
    val messageDispatcher2: IMutableNullable<MessageConverter> by createMutableNullable()
    val giftViewModelMap2: IMutableNonNull<MutableMap<String, GiftEventBinder>> by createMutableNonNull(HashMap())
    val giftActionManager2: IEventMember<GiftPanelState.PanelEvent> by createEvent()

    /** The arguments the gift dialog was opened with (gift_source, gift_show_from, ...). */
    val giftDialogBundle: IMutableNullable<Bundle> by createMutableNullable()
    val giftListResultLogId: IMutableNullable<String> by createMutableNullable()
    val giftEventTime: IMutableNullable<GiftEventTime> by createMutableNullable()
    val hotRoomInfo: IMutableNullable<HotRoomInfo> by createMutableNullable()
    val rowLocation: IMutableNullable<RowLocation> by createMutableNullable()
    val selectedPosition: IMutableNullable<Int> by createMutableNullable()
    val currentSelectedGiftPosition2: IMutableNullable<Int> by createMutableNullable()
    /** Whether the gift panel keeps its selection shown (false once the panel hides, true after the recharge dialog closes). */
    val currentSelectedGiftPosition: IMutableNullable<Boolean> by createMutableNullable()
    val bubbleBuffLevel2: IMutableNullable<BuffLevelInfo> by createMutableNullable()
    val privilegeEntranceInfo: IMutableNullable<PrivilegeEntranceInfo> by createMutableNullable()
    val liveGiftComboWidget2: IMutableNonNull<LiveGiftComboWidget> by createMutableNonNull(LiveGiftComboWidget())

    val lastSendGiftId2: IMutableNullable<GiftStruct> by createMutableNullable()
    val lastSendGift: IMutableNullable<SentGift> by createMutableNullable()

    val effectAudioSwitch2: IMutableNonNull<Boolean> by createMutableNonNull(true)
    val effectVibrateSwitch2: IMutableNonNull<Boolean> by createMutableNonNull(true)
    val needShowLynxTouchView2: IMutableNonNull<Boolean> by createMutableNonNull(false)
    val needShowTopDetailView2: IMutableNonNull<Boolean> by createMutableNonNull(true)
    val showGiftEffectSwitchState: IMutableNonNull<Boolean> by createMutableNonNull(true)
    val showGiftTraySwitchState: IMutableNonNull<Boolean> by createMutableNonNull(true)
    val vsEnabled: IMutableNonNull<Boolean> by createMutableNonNull(false)

    val giftIdMapToInfo2: IMutableNonNull<MutableMap<Long, GiftStructInfo>> by createMutableNonNull(HashMap())
    val giftExhibitionMap2: IMutableNonNull<MutableMap<Long, String>> by createMutableNonNull(HashMap())
    val giftBuffIdToOriginIdMap2: IMutableNonNull<MutableMap<Long, Long>> by createMutableNonNull(HashMap())
    val giftUrlMap: IMutableNonNull<MutableMap<Long, String>> by createMutableNonNull(HashMap())

    /** Prop id to the prop's newer expiry time. */
    val newGiftProp2: IMutableNonNull<MutableMap<Long, Long>> by createMutableNonNull(HashMap())
    val viewHolderCreateTimes: IMutableNonNull<MutableMap<Int, Int>> by createMutableNonNull(HashMap())
    val viewHolderBindTimes: IMutableNonNull<MutableMap<String, Int>> by createMutableNonNull(HashMap())
    val giftSendResultListeners2: IMutableNonNull<MutableSet<GiftResultListener>> by createMutableNonNull(HashSet())

    val needStopEffect2: IEventMember<Boolean> by createEvent()
    /** Shows (true) or hides the video gift view. */
    val videoGiftVisibleEvent: IEventMember<Boolean> by createEvent()
    val openBigGiftDialogEvent2: IEventMember<OpenBigGiftInfo> by createEvent()
    val hideDialog2: IEventMember<Unit> by createEvent()
    val updateGiftTrayPosition2: IEventMember<CountToggle> by createEvent()
    val updateGiftBanner2: IEventMember<Pair<Long, LuckyBoxInfo?>> by createEvent()
    val giftResourceLoaded: IEventMember<List<Long>> by createEvent()
}
