/*
 * Decides whether the rank entrance loops through several pages or shows one static page, and
 * publishes each decision as a RankEntranceAction on liveData. Entrance info comes in through
 * subscribeRankData and RankEntranceConsumer into onEntranceInfo. That method converts the info,
 * runs it through updateData's state machine on animState, and schedules one delayed check message
 * on the WeakHandler. When the message fires, handleMsg sends the statically converted data back
 * through updateData. onCleared removes the pending message and disposes the subscriptions.
 */
package rank.entrance

import android.os.Message
import app.logging.LogUtils
import com.bytedance.common.utility.collection.WeakHandler
import g.a.a.a.anchorrank.RankSettingEntrance
import app.rank.anim.RankEntranceData
import app.rank.anim.RankEntranceAction
import g.a.a.a.u3.o.i.rankentrance.RankEntranceConverter
import rank.entrance.switcher.AnimState
import rank.entrance.switcher.SwitchMode
import com.bytedance.android.livesdk.rank.RankEntranceInfo
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import k.o.f0

class RankEntranceRepository(val rankContext: RankSettingEntrance) : f0(), WeakHandler.IHandler {
    companion object {
        private const val TAG = "RankEntranceRepository"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the entrance-info subscription. Once reset disposes it, it stays disposed, so a
     * subscription added afterwards is disposed at once.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Messages sent through this handler are delivered to handleMsg.
     */
    val handler: WeakHandler = WeakHandler(this)
    /**
     * Starts as UNKNOWN and returns to it on reset, so the next data chooses loop or static
     * afresh.
     */
    var animState: AnimState = AnimState.ANIM_STATE_UNKNOWN
    /**
     * The instance is created on first read of liveData; a supported PatchProxy result replaces
     * the new instance.
     */
    val liveDataLazy = lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83817)
        if (result.isSupported) result.result as NextLiveData<RankEntranceAction> else NextLiveData<RankEntranceAction>()
    }

    val liveData: NextLiveData<RankEntranceAction>
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83824)
            return (if (result.isSupported) result.result else liveDataLazy.value) as NextLiveData<RankEntranceAction>
        }

    fun changeToLoop(data: RankEntranceData) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 83826).isSupported) {
            return
        }
        // The state is set before posting, so the next updateData call already sees LOOP.
        animState = AnimState.ANIM_STATE_LOOP
        liveData.postValue(RankEntranceAction(SwitchMode.CHANGE_TO_LOOP, data))
    }

    fun changeToStatic(data: RankEntranceData) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 83818).isSupported) {
            return
        }
        animState = AnimState.ANIM_STATE_STATIC
        liveData.postValue(RankEntranceAction(SwitchMode.CHANGE_TO_STATIC, data))
    }

    fun reset() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83819).isSupported) {
            return
        }
        disposables.dispose()
        animState = AnimState.ANIM_STATE_UNKNOWN
    }

    fun updateData(data: RankEntranceData) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 83821).isSupported) {
            return
        }
        Logger.d(TAG, "current mode: $animState, data: $data")
        // Data with zero pages leaves both the state and the observers untouched.
        if (data.pageCount == 0) {
            return
        }

        // A mode change is posted only when hasMultiplePages differs from the current state;
        // otherwise the same mode receives fresh data. Example: from UNKNOWN, three pages give
        // CHANGE_TO_LOOP, then one page gives CHANGE_TO_STATIC, then another single page gives
        // UPDATE_STATIC_DATA.
        when (animState) {
            AnimState.ANIM_STATE_UNKNOWN -> {
                if (data.hasMultiplePages()) {
                    changeToLoop(data)
                } else {
                    changeToStatic(data)
                }
            }
            AnimState.ANIM_STATE_LOOP -> {
                if (data.hasMultiplePages()) {
                    // The state stays LOOP, and observers only get the new pages.
                    if (!PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 83829).isSupported) {
                        animState = AnimState.ANIM_STATE_LOOP
                        liveData.postValue(RankEntranceAction(SwitchMode.UPDATE_LOOP_DATA, data))
                    }
                } else {
                    changeToStatic(data)
                }
            }
            AnimState.ANIM_STATE_STATIC -> {
                if (data.hasMultiplePages()) {
                    changeToLoop(data)
                } else {
                    // The state stays STATIC, and observers only get the new page data.
                    if (!PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 83820).isSupported) {
                        animState = AnimState.ANIM_STATE_STATIC
                        liveData.postValue(RankEntranceAction(SwitchMode.UPDATE_STATIC_DATA, data))
                    }
                }
            }
        }
        Logger.d(TAG, "current mode: $animState")
    }


    override fun handleMsg(msg: Message) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 83827).isSupported) {
            return
        }
        when (msg.what) {
            // Only messages with what equal to 1 and a RankEntranceData payload are handled;
            // anything else is dropped.
            1 -> if (msg.obj is RankEntranceData) {
                Logger.d(TAG, "refresh data: " + msg.obj)
                updateData(msg.obj as RankEntranceData)
            }
        }
    }

    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 83823).isSupported) {
            return
        }
        // The pending check is removed before reset, so no delayed data reaches updateData
        // afterwards.
        handler.removeMessages(1)
        reset()
    }

    /**
     * Feeds every entrance info of the room's rank view model (its position-0 pages) into
     * onEntranceInfo through RankEntranceConsumer; the subscription is held in disposables.
     */
    fun subscribeRankData() {
        disposables.add(rankContext.rankEntranceRepo.value.rankInfoSubject.subscribe(RankEntranceConsumer<RankEntranceInfo>(this)))
    }

    fun onEntranceInfo(info: RankEntranceInfo?) {
        if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 83830).isSupported) {
            return
        }
        Logger.d(TAG, "current mode: $animState, RankEntranceInfo: $info")
        LogUtils.info("garvinia_rank_entrance", "current mode: $animState, RankEntranceInfo: $info")
        // The state update runs first, and the next check is scheduled only after it.
        updateData(RankEntranceConverter.convert(info))
        // deltaTime is in seconds; without info, wait one hour
        val delayTime = if (info != null) info.deltaTime * 1000L else 3600 * 1000L
        sendCheckMsg(delayTime, info)
    }

    private fun sendCheckMsg(delayTime: Long, info: RankEntranceInfo?) {
        if (PatchProxy.proxy(arrayOf(delayTime, info), this, changeQuickRedirect, false, 83822).isSupported) {
            return
        }
        // At most one check message is pending, since each new info replaces the earlier one.
        handler.removeMessages(1)
        // 5s after the delay, the data built from the default pages is applied
        val message = handler.obtainMessage(1, RankEntranceConverter.convertStatic(info))
        // With deltaTime 30, the message fires after 35000 ms, and handleMsg passes
        // convertStatic(info) to updateData.
        handler.sendMessageDelayed(message, delayTime + 5000L)
    }
}
