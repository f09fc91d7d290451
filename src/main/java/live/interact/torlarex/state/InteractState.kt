/*
 * Keeps a snapshot of room and interaction flags that layout height queries read. At construction
 * the class registers itself for several data center keys, and onChanged copies each event's
 * payload into its fields. Query methods answer either from those fields or by reading the data
 * center or room on each call. bindDataCenter subscribes to the KTV card state stream, and
 * onDestroy disposes what it collected. Until an event arrives, a field keeps its default value.
 */
package live.interact.torlarex.state

import app.common.util.isAnchor
import app.common.util.room

class InteractState(val dataCenter: com.bytedance.ies.sdk.widgets.DataCenter, val roomDataContext: app.live.room.InteractionViewModel, val pageUIAdapter: app.live.torlarex.FlagProvider) : app.live.interact.height.UserIdentityQuery, app.live.interact.height.RoomTypeQuery, app.live.interact.height.RoomStatus, k.o.y_2<com.bytedance.ies.sdk.widgets.KVData?>, app.live.list.listener.TorlaRexView {

    /**
     * Read once at construction: true only when the height-optimize setting equals 1 and
     * message-layout-optimize is off; it only decides whether draw-and-guess events are observed.
     */
    val torlaRexEnabled = com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_PUBLIC_SCREEN_HEIGHT_OPTIMIZE_ENABLE.value == 1 && !com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_MESSAGE_LAYOUT_OPTIMIZE_ENABLE.getValue()

    var multiStateActive = false

    var multiRoomPkOn = false

    /**
     * multiStateType and multiStateFlag are written together with multiStateActive from each
     * cmd_multi_state_change payload.
     */
    @JvmField
    var multiStateType = 0

    @JvmField
    var multiStateFlag = 0

    /**
     * Stays 0 until bindDataCenter's subscription emits; each non-null emission replaces it.
     */
    @JvmField
    var ktvRightMargin = 0

    /**
     * Read once; isMultiKtvNewStyle dereferences it with !! only while the voice KTV room is open.
     */
    val multiKtvNewEntranceStyle = com.bytedance.android.livesdk.config.LiveSettingKeys.LIVE_MULTI_KTV_NEW_ENTRANCE_STYLE.value

    var drawGuessOn = false

    var interactPlayerViewOn = false

    var interactPlayerViewValue = 0

    var promotionCardShown = false

    var paidTicketCardShown = false

    var interactiveComponentShown = false

    // -10086 marks that no height has been requested
    var textMessageHeight = -10086

    /**
     * Every bindDataCenter call may add another subscription, and onDestroy disposes and clears
     * all of them.
     */
    val disposables = mutableListOf<io.reactivex.disposables.Disposable>()

    init {
        if (torlaRexEnabled) {
            // With the feature off, draw-and-guess events are never observed, so drawGuessOn stays
            // false.
            dataCenter.observe("cmd_draw_guess_game_state_change", this)
        }
        dataCenter.observe("cmd_interact_player_view_change", this)
            .observe("data_promotion_right_card_container_show", this)
            .observe("cmd_live_request_text_message_height_change", this)
            .observe("data_paid_live_ticket_card_show", this)
            .observe("data_live_interactive_component_show", this)
            .observe("cmd_multi_room_pk_state_change", this)
            .observeForever("cmd_multi_state_change", this)
        // Seeds the flag from the stored value, with false as the default when the key is absent.
        interactiveComponentShown = dataCenter.get("data_live_interactive_component_show", false)!!
    }

    override fun isLinkStateActive(): Boolean {
        // Starts at 0, so if get or toInt throws (for example on a non-Number value) the bit test
        // runs on 0.
        var linkInfo = 0
        try {
            linkInfo = dataCenter.get<Number>("data_link_state", 0).toInt()
        } catch (e: Exception) {
            // a missing or malformed link state counts as 0
        }
        return app.live.callback.BitFlags.hasFlags(linkInfo, 4)
    }

    override fun isPkRoom(): Boolean {
        // Defaults to VIDEO when unset, so this is true only when the stored mode is AUDIO.
        val liveMode = dataCenter.get("data_live_mode", app.live.model3.LiveMode.VIDEO)
        return liveMode == app.live.model3.LiveMode.AUDIO
    }

    override fun bindDataCenter(dataCenter: com.bytedance.ies.sdk.widgets.DataCenter) {
        // The !! throws if no KTV service is registered; a null card state or event stream gives
        // no subscription.
        val disposable = (app.core.ServiceLocator.getService(com.bytedance.android.livesdk.ktvapi.IKtvService::class.java)!!.ktvCardState()?.onEvent())?.subscribe(io.reactivex.functions.Consumer { next ->
            next?.let {
                this@InteractState.ktvRightMargin = it
            }
        })
        disposable?.let { disposables.add(disposable) }
    }

    override fun isRoomEnabled(): Boolean {
        return roomDataContext.roomEnabled.value!!
    }

    override fun isMultiStateOn(): Boolean {
        return multiStateActive
    }

    override fun isVoiceRoom(): Boolean {
        return isScreenRecordOrThirdParty(dataCenter.room(), roomDataContext)
    }

    private fun isScreenRecordOrThirdParty(room: com.bytedance.android.livesdkapi.depend.model.live.Room?, roomDataContext: app.live.room.InteractionViewModel?): Boolean {
        // A missing room gives false without reading any stream type.
        if (room == null || roomDataContext == null) {
            return false
        }
        val streamType = room.streamType
        // Only SCREEN_RECORD and THIRD_PARTY stream types count; VIDEO or AUDIO give false.
        return streamType == app.live.model3.LiveMode.SCREEN_RECORD || streamType == app.live.model3.LiveMode.THIRD_PARTY
    }

    override fun hasSytaTo(): Boolean {
        return dataCenter.room().isWithSytaTo()
    }

    override fun isPageUiVisible(): Boolean {
        return pageUIAdapter.isEnabled
    }

    override fun isMultiKtvNewStyle(): Boolean {
        // When the KTV room is closed, the setting is not read at all.
        return if (roomDataContext.openVoiceKtvRoom.value) multiKtvNewEntranceStyle!! else false
    }

    override fun isScoreOpen(): Boolean {
        // Absent or non-Boolean values count as false.
        return (dataCenter.get<Any?>("data_is_score_open", null) as? Boolean) ?: false
    }

    override fun isDrawGuessOn(): Boolean {
        return drawGuessOn
    }

    override fun isAnchor(): Boolean {
        return dataCenter.isAnchor(false)
    }

    override fun isMediaRoom(): Boolean {
        return dataCenter.room().isMediaRoom()
    }

    override fun isMultiRoomPkOn(): Boolean {
        return multiRoomPkOn
    }

    override fun isMultiAnchorRoom(): Boolean {
        return false
    }

    override fun onDestroy() {
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    override fun isInteractPlayerViewOn(): Boolean {
        return interactPlayerViewOn
    }

    override fun onChanged(t: com.bytedance.ies.sdk.widgets.KVData?) {
        // A null event is ignored.
        val data = t as com.bytedance.ies.sdk.widgets.KVData? ?: return
        when (data.key) {
            "cmd_interact_player_view_change" -> {
                (data.data as? app.live.layout2.StateFlags)?.let {
                    interactPlayerViewOn = it.enabled
                    interactPlayerViewValue = it.count
                }
            }
            "data_promotion_right_card_container_show" -> {
                (data.data as? Boolean)?.let { promotionCardShown = it }
            }
            "data_paid_live_ticket_card_show" -> {
                (data.data as? Boolean)?.let { paidTicketCardShown = it }
            }
            "cmd_multi_state_change" -> {
                (data.data as? app.live.events.ViewLayout)?.let {
                    // Example: a payload with x=1, y=3, height=5 gives active true, type 3, flag
                    // 5; with x=0, active turns false but type and flag are still overwritten.
                    multiStateActive = it.x == 1
                    multiStateType = it.y
                    multiStateFlag = it.height
                }
            }
            "data_live_interactive_component_show" -> {
                (data.data as? Boolean)?.let { interactiveComponentShown = it }
            }
            "cmd_draw_guess_game_state_change" -> {
                (data.data as? app.live.events.IntPairEvent)?.let { event ->
                    if (event.startValue == 0) {
                        live.interact.height.adjust.DrawGuessHeightAdjust.heightOverride = event.endValue
                        drawGuessOn = true
                    } else {
                        drawGuessOn = false
                    }
                }
            }
            "cmd_multi_room_pk_state_change" -> {
                (data.data as? Boolean)?.let {
                    multiRoomPkOn = it
                }
            }
            "cmd_live_request_text_message_height_change" -> {
                (data.data as? Int)?.let {
                    // Any Int replaces the sentinel, including negative values.
                    textMessageHeight = it
                }
            }
            else -> {

            }
        }
    }

    override fun isInteractAudioOn(): Boolean {
        // An absent value or one that is not a BoolParam gives false.
        return (dataCenter.get<Any?>("cmd_interact_audio", null) as? app.live.event.BoolParam)?.enabled ?: false
    }

    override fun getMultiStateFlag(): Int {
        return multiStateFlag
    }

    override fun getScoreOpenTargetValue(): Int {
        // An absent or non-Int value gives 0.
        return (dataCenter.get<Any?>("data_is_score_open_targety", null) as? Int) ?: 0
    }

    override fun getKtvRightMargin(): Int {
        // Logs on every read, including reads through ktvHeight.
        app.live.torlarex.TorlaRexLogger.logInfo("get ktv right margin : $ktvRightMargin")
        return ktvRightMargin
    }

    override fun getMultiStateType(): Int {
        return multiStateType
    }

    override fun isPadAdjustDisabled(): Boolean = false

    override fun getVideoBottom(): Int = 0

    override fun getAnchorCount(): Int = 1

    /**
     * True as soon as any one of the promotion card, paid ticket card or interactive component is
     * shown.
     */
    override fun needsBottomPadding(): Boolean = promotionCardShown || paidTicketCardShown || interactiveComponentShown

    // Nothing in the room state marks the public screen as fixed-size or hidden.
    override fun isFixedSize(): Boolean = false

    override fun isTorlaRexHidden(): Boolean = false

    override val isGaming: Boolean get() = drawGuessOn

    /**
     * Reads the data center on every access, not a cached field.
     */
    override val isMicOn: Boolean get() = isInteractAudioOn()

    /**
     * Recomputes the link-state bit 4 test on every access.
     */
    override val isTalking: Boolean get() = isLinkStateActive()

    override val isOnStage: Boolean get() = interactPlayerViewOn

    override val ktvMode: Boolean get() = roomDataContext.openVoiceKtvRoom.value

    override val ktvHeight: Int get() = ktvRightMargin

    override fun isLinkStateOpen(): Boolean {
        // Unlike isLinkStateActive, this casts straight to Int, so a stored Long or other Number
        // gives false; for an Int, the result is true only when hasFlags accepts mask 32.
        return (dataCenter.get<Any?>("data_link_state", null) as? Int)?.let { if (app.live.callback.BitFlags.hasFlags(it, 32)) it else null } != null
    }

}
