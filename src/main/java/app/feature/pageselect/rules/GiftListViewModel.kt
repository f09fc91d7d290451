/*
 * Keeps the gift panel's extra-info state for a room. Opening the panel requests gift extras, and
 * the response is merged into a map keyed by gift id. The merged map is pushed into the state
 * machine in giftState, which reports back through listener. Each method first asks PatchProxy
 * whether changeQuickRedirect handles the call; if it does, the method skips its own body.
 */
package app.feature.pageselect.rules

import com.bytedance.android.livesdk.gift.model.GiftExtraInfo
import com.bytedance.android.livesdk.gift.model.GiftExtraList
import com.bytedance.android.livesdk.gift.platform.core.api.GiftRetrofitApi
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.StateMachine
import app.common.util.rx.RxTransformers
import app.event3.findViewModel
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.GiftViewModels
import app.live.room.LiveRoomViewModel
import app.network.api.NetworkManager
import io.reactivex.functions.Consumer
import androidx.lifecycle.LifecycleOwner as r_2

/**
 * 礼物列表页数据处理.
 */
class GiftListViewModel(private val giftViewModelManager: RoomGiftViewModel, owner: r_2): GiftEventBinder(owner) {

    /**
     * 监听状态变化.
     */
    private val listener: Function1<StateMachine.StateEvent<GiftPanelState.ExtraInfoState, GiftPanelState.PanelEvent, GiftPanelState.ModeState>, Unit> =
        { event ->
            if (!PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 63837).isSupported) {
                // Only a PlayerStateChange whose side effect is DefaultModeState copies the state
                // into stateData; other events leave it unchanged.
                if (event is StateMachine.StateEvent.PlayerStateChange && event.sideEffect == GiftPanelState.ModeState.DefaultModeState) {
                    stateData.value = giftState.state
                }
            }
        }

    /**
     * The state machine is created with listener, so its transitions reach the check above.
     * listener reads giftState only when invoked, which is after this field is set.
     */
    private val giftState = GiftPanelState.getExtraInfoState(listener)

    /**
     * 礼物详情返回结果处理逻辑.
     */
    private val extraInfoCallback = { r: GiftExtraList? ->
        if (!PatchProxy.proxy(arrayOf<Any?>(r), this, changeQuickRedirect, false, 63838).isSupported) {
            mergeGiftExtras(r)
        }
        Unit
    }

    /**
     * 异常处理逻辑, 忽略请求错误.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        /**
         * A failed request never calls the callback, so the caller gets no answer and the state
         * stays as it was.
         */
        override fun accept(t: Throwable?) {
        }
    }

    /**
     * 礼物事件触发.
     */
    override fun onGiftEvent(event: GiftPanelState.PanelEvent) {
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 63849).isSupported) {
            return
        }
        when(event) {
            is GiftPanelState.PanelEvent.OpenDialogEvent -> {
                // No ids are passed, so the request covers every flagged gift in the loaded pages.
                fetchGiftExtras(callback = extraInfoCallback)
            }
            is GiftPanelState.PanelEvent.UpdateExtraInfoEvent -> {
                giftState.transition(event)
            }
            else -> {
            }
        }
    }

    /**
     * 获取礼物额外data.
     */
    fun fetchGiftExtras(
        giftIds: List<Long>? = null,
        callback: Function1<GiftExtraList?, Unit>
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(giftIds, callback), this, changeQuickRedirect, false, 63848).isSupported) {
            return
        }
        // With no room view model or no current room, the method returns without calling the
        // callback.
        val roomViewModel = LiveRoomViewModel::class.java.findViewModel<LiveRoomViewModel>() ?: return
        val currentRoom = roomViewModel.currentRoom
        if (currentRoom.value == null) return
        val giftIdsBuilder = StringBuilder()
        val pageList = GiftManager.inst().giftPageList
        // Given ids are joined with commas, e.g. [3, 7, 9] gives "3,7,9". The elvis branch runs
        // only when giftIds is null, so an empty list leaves the builder empty.
        giftIds?.forEachIndexed { index, value ->
            if (index == 0) {
                giftIdsBuilder.append(value)
            } else {
                giftIdsBuilder.append(",").append(value)
            }
        } ?: let {
            var needAddComma = false
            // needAddComma is shared across pages, so separators continue from one page to the
            // next. A gift is kept only when bit 0x1 of reqExtraType is set: 3 and 1 gives 1, so
            // it is kept; 2 and 1 gives 0, so it is dropped.
            pageList?.forEach { page ->
                val realGiftList = page?.gifts?.filter {
                    (it.reqExtraType and 0x1) == 0x1
                }
                realGiftList?.forEach { giftInfo ->
                    if (!needAddComma) {
                        giftIdsBuilder.append(giftInfo.giftId)
                        needAddComma = true
                    }else {
                        giftIdsBuilder.append(",").append(giftInfo.giftId)
                    }
                }
            }
        }
        // With no ids there is no request; the callback gets an empty GiftExtraList instead.
        if (giftIdsBuilder.length <= 0) {
            callback.invoke(GiftExtraList())
            return
        }
        var roomId = currentRoom.value!!.id
        var ownerId = currentRoom.value!!.owner?.id ?: 0L
        // 嘉宾身份时改用当前用户的房间id和用户id
        if (GiftSendHelper.isCurrentUserGuest()) {
            // Missing user fields fall back to 0. realOwnerId and realRoomId still come from the
            // viewed room, so a guest's request carries both pairs.
            roomId = giftViewModelManager.currentUser?.liveRoomId ?: 0L
            ownerId = giftViewModelManager.currentUser?.id ?: 0L
        }
        val realOwnerId = currentRoom.value!!.owner?.id ?: 0L
        val realRoomId = currentRoom.value!!.id
        disposables.add(NetworkManager.getInstance()
            .getService(GiftRetrofitApi::class.java)
            .getGiftExtraInfo(giftIdsBuilder.toString(), roomId, ownerId, realOwnerId, realRoomId)
            .compose(RxTransformers.applySchedulers())
            .subscribe({
                if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 63839).isSupported) {
                    // The response's data may be null and is passed on as is.
                    callback(it?.data)
                }
            }, IgnoreErrorConsumer))
    }

    /**
     * 合并附加data.
     */
    fun mergeGiftExtras(extras: GiftExtraList?) {

        if (PatchProxy.proxy(arrayOf<Any?>(extras), this, changeQuickRedirect, false, 63846).isSupported) {
            return
        }
        // A null result changes nothing and sends no event.
        extras?.let {
            val currentExtras = giftState.state.getLevel()
            // Existing entries are copied and then overwritten by gift id string, so a repeated id
            // keeps the newest info.
            val newExtras = currentExtras?.toMutableMap() ?: linkedMapOf<String, GiftExtraInfo>()
            it.giftExtras.forEach { info ->
                newExtras[info.giftId.toString()] = info
                // 记录关联礼物id到原礼物id的映射
                info.subscribeGiftPackInfo?.let { subscribeGiftPackInfo ->
                    GiftViewModels.getGiftViewModel()?.giftBuffIdToOriginIdMap2?.value?.put(subscribeGiftPackInfo.relatedGiftId, info.giftId)
                }
                // Buff gift ids map back to the original gift id. These writes happen only when
                // the shared map already holds a value.
                info.giftBuffInfos.forEach { giftBuffInfo ->
                    GiftViewModels.getGiftViewModel()?.giftBuffIdToOriginIdMap2?.value?.put(giftBuffInfo.buffGiftId, info.giftId)
                }
            }
            // 分发礼物额外信息同步事件
            GiftPanelState.PanelEvent.SyncGiftExtraEvent(newExtras).run {
                giftState.transition(this)
            }
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
