/*
 * Holds gift panel state for a room and intercepts gift messages from the shared MessageQueue2. A
 * state machine receives loading events and mirrors player state changes into stateLiveData.
 * messageInterceptor is registered as the queue's primary listener at construction, and for each
 * message it decides whether to send a danmaku and whether to publish the message to
 * messageLiveData. A true result from the interceptor marks the message consumed, while false
 * leaves it to the queue. Clearing the view model resets the queue.
 */
package app.gift.panel.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.util.StateMachine
import app.core.ServiceLocator
import app.gift.danmaku.util.DanmakuGiftUtils
import app.gift.message.MessageComparator
import app.gift.message3.RoomUtils
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import app.gift.tray.BasicMessage
import app.gift.tray.FlaggedMessage
import app.gift.tray2.MessageQueue2
import app.calnevio.MessageConsumer
import app.calnevio.PriorityMessage
import app.live.room.VsPlayerContext
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.NextLiveData
import live.gift.level.config.GiftLevelProviderFactory

internal class GiftPanelViewModel(val dataCenter: DataCenter?) : ViewModel() {
    /**
     * Passed to the danmaku helpers for each self or others gift.
     */
    val strategy = GiftLevelProviderFactory.create()

    val store: StateMachine<BannerState, GiftState, PanelState>

    init {
        val transitionConfig = TransitionConfig {
            // Only player state change events are copied into stateLiveData.
            if (it is StateMachine.StateEvent.PlayerStateChange) {
                stateLiveData.value = store.state
            }
        }
        store = StateMachine.create(transitionConfig)
    }

    val stateLiveData: MutableLiveData<BannerState> = NextLiveData()
    var messageLiveData: MutableLiveData<GiftMessage?> = NextLiveData()

    val messageInterceptor = object : MessageConsumer {
        override fun consume(msg: PriorityMessage): Boolean {
            return run {
                if (msg is GiftMessage) {
                    if (msg is BasicMessage) {
                        //加载显示Loading
                        dispatchEvent(GiftState.Loading)
                        // A BasicMessage is consumed right after the loading event, with no
                        // danmaku or banner handling.
                        return@run true
                    }
                    //处理弹幕显示
                    val isDataPortrait = dataCenter?.get("data_is_portrait", true) ?: true
                    var showDanmaku = true
                    // Danmaku is suppressed only when primary mode is off, the room is portrait
                    // (true when the key is missing) and the player context is absent or not a
                    // vertical video.
                    if (!RoomUtils.isPrimaryModeOn(dataCenter) && isDataPortrait) {
                        val vsCtx = VsPlayerContext.findByCenter(dataCenter)
                        if (vsCtx?.isVerticalVideo?.value != true) showDanmaku = false
                    }
                    if (showDanmaku) {
                        val fromSelf = msg.user2?.idStr ==
                                ServiceLocator.getService(IUserService::class.java)?.user()?.getCurrentUserId()?.toString()
                        // Only flagged or private messages go to the danmaku helpers, and the
                        // sender decides which one.
                        if (msg is FlaggedMessage || msg.isPrivate) {
                            if (fromSelf) {
                                DanmakuGiftUtils.sendIfSelfGift(msg, strategy)
                            } else {
                                DanmakuGiftUtils.sendIfOthersGift(msg, strategy)
                            }
                        }
                    }
                    // With the banner hidden the message stays unconsumed, though the danmaku step
                    // above has already run.
                    if (stateLiveData.value == BannerState.Hidden) return@run false
                    // A public message that differs from the shown one, while the banner is
                    // neither ready nor hidden, is left to the queue.
                    if (stateLiveData.value == BannerState.Ready) {
                        messageLiveData.postValue(msg)
                    } else if (msg.isPrivate) {
                        messageLiveData.postValue(msg)
                    } else if (MessageComparator.isSameMessage(messageLiveData.value, msg)) {
                        // only replace the shown message when the new one does not lower the count
                        if ((messageLiveData.value?.totalCount ?: 0) <= msg.totalCount) {
                            // If the shown total is 5, a new total of 7 replaces it, while a new
                            // total of 3 is dropped but still reported as consumed.
                            messageLiveData.postValue(msg)
                        }
                    } else return@run false
                    return@run true
                }
                false
            }
        }
    }

    init {
        // Placed after the property initializers, which Kotlin runs in declaration order, so
        // stateLiveData and messageInterceptor already exist.
        init()
    }

    fun init() {
        // Starting at Ready lets the first gift message be posted directly.
        stateLiveData.value = BannerState.Ready
        // Replaces whatever primary listener the shared queue had before.
        MessageQueue2.instance.primaryListener = messageInterceptor
    }

    fun dispatchEvent(event: GiftState) {
        store.transition(event)
    }

    fun reset() {
        MessageQueue2.instance.processQueueHead(1)
    }

    override fun onCleared() {
        super.onCleared()
        MessageQueue2.instance.reset()
    }
}
