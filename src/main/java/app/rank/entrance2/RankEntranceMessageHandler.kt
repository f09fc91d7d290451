/*
 * Listens for live room messages about the rank entrance and daily rank awards. Construction
 * subscribes to the room's message manager and registers this handler for both message types on
 * the manager the callback receives. Entrance updates are pushed to entranceSubject, while
 * qualifying award messages are turned into PrizeNoticeMessage objects and inserted back into the
 * same manager.
 */
package app.rank.entrance2

import app.live.message.PrizeNoticeMessage
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.message.model.RankEntranceMessage
import com.bytedance.android.livesdk.message.model.RankListAwardMessage
import com.bytedance.android.livesdk.rank.RankEntranceInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.subjects.PublishSubject
import message.type.MessageType

class RankEntranceMessageHandler(val roomContext: LiveRoomViewModel) : OnMessageListener {

    /**
     * A PublishSubject replays nothing, so only observers subscribed before a message arrives
     * receive its RankEntranceInfo.
     */
    val entranceSubject: PublishSubject<RankEntranceInfo> = PublishSubject.create()

    init {
        roomContext.getMessageManager().observe { it: IMessageManager ->
            if (PatchProxy.proxy(
                            arrayOf(it),
                            this,
                            changeQuickRedirect,
                            false,
                            83907
                    ).isSupported
            ) {
                return@observe
            }
            // Runs inside the observe callback, so registration targets whatever manager the
            // callback is handed rather than happening once at a fixed point in the constructor.
            it.addMessageListener(MessageType.RANK_ENTRANCE.intType, this)
            it.addMessageListener(MessageType.DAILY_RANK_AWARD.intType, this)
        }
    }

    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 83908).isSupported) {
            return
        }
        // Message types other than these two fall through with no effect.
        if (message is RankEntranceMessage) {
            entranceSubject.onNext(message.rankEntranceInfo)
        } else if (message is RankListAwardMessage) {
            if (!shouldShowAward(message)) {
                return
            }
            // Copies the asset id and priority, both widened to Long, plus the base message. If
            // the manager's current value is null, the notice is silently dropped.
            val prizeNotice = PrizeNoticeMessage()
            prizeNotice.assetId = message.giftAssetId.toLong()
            prizeNotice.baseMessage = message.baseMessage
            prizeNotice.playPriority = message.playPriority.toLong()
            roomContext.getMessageManager().value?.insertMessage(prizeNotice, true)
        }
    }

    /** Only awards of rank type 12 are inserted into the message queue. */
    private fun shouldShowAward(message: RankListAwardMessage): Boolean {
        val result = PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 83909)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return message.rankType == 12
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
