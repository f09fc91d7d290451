/*
 * Builds a GiftInfo from a gift message and posts it on the global event bus. The info includes a
 * level that the provider picks from the total count. The two filter functions send only messages
 * from other users, or only the current user's own messages. They compare the sender's id string
 * with the current user id.
 */
package app.gift.danmaku.util

import android.text.TextUtils
import android.util.Log
import app.barrage.gift.GiftInfo
import app.core.ServiceLocator
import app.events.EventBus
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import app.gift.tray.FlaggedMessage
import app.live.text2.TextPieceHelper
import com.bytedance.android.live.user.IUserService
import live.gift.level.config.GiftLevelProvider

object DanmakuGiftUtils {

    fun sendGiftDanmaku(giftMessage: GiftMessage, strategy: GiftLevelProvider) {
        val baseCount = giftMessage.count
        val combo = giftMessage.multiplier
        // For example, a count of 5 with a multiplier of 3 gives 15. That total chooses the level
        // index and is also passed as the named level argument.
        val totalCount = baseCount * combo

        val level: Int = strategy.getLevelIndex(totalCount)
        var giftName: String? = giftMessage.text
        // Name fallbacks, in order: the message text, then the group gift's name, then the text
        // built from the tray display text.
        if (giftName.isNullOrBlank()) {
            giftMessage.groupGiftInfo?.gift?.giftName?.run {
                giftName = this
            }
            if (giftName.isNullOrBlank()) {
                val text = TextPieceHelper.buildMessageText(giftMessage.groupGiftInfo?.trayDisplayText, null)
                giftName = text.text?.toString()
            }
        }
        // The shown count adds the pending amount to the total, for example 10 + 2 shown as x12.
        val displayCount = giftMessage.totalCount + giftMessage.pendingCount
        EventBus.getInstance().post(
            GiftInfo(
                giftMessage.key,
                TextUtils.equals(
                    giftMessage.user2?.idStr,
                    ServiceLocator.getService(IUserService::class.java)?.user()?.currentUserId?.toString()
                ),
                giftMessage.image,
                "${giftMessage.user2?.nickName} $giftName",
                level,
                combo,
                displayCount,
                giftMessage is FlaggedMessage,
                giftMessage.gift?.forCyvalia ?: false,
                level = totalCount
            )
        )

        Log.d("Danmaku", "${giftMessage.user2?.nickName} $giftName x$displayCount")

    }

    fun sendIfOthersGift(giftMessage: GiftMessage?, strategy: GiftLevelProvider) {
        // A null message is dropped.
        giftMessage ?: return
        // If both ids are null, TextUtils.equals treats them as equal, so the message counts as
        // the user's own.
        if (!TextUtils.equals(
                giftMessage.user2?.idStr,
                ServiceLocator.getService(IUserService::class.java)?.user()?.currentUserId?.toString()
            )
        ) {
            sendGiftDanmaku(giftMessage, strategy)
        }
    }

    fun sendIfSelfGift(giftMessage: GiftMessage?, strategy: GiftLevelProvider) {
        giftMessage ?: return
        if (TextUtils.equals(
                giftMessage.user2?.idStr,
                ServiceLocator.getService(IUserService::class.java)?.user()?.currentUserId?.toString()
            )
        ) {
            sendGiftDanmaku(giftMessage, strategy)
        }
    }
}
