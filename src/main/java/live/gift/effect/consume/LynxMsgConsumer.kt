/*
 * Front stage for gift messages whose effect is lynx based. canConsume accepts a message only when
 * its gift type is 13 and its primary effect asset has resource type 10, the pair its log calls an
 * interact gift with a lynx resource. consume refuses degraded messages and turns the rest into
 * EffectMessages for the owned LynxEffectConsumer's queue. A free message with such an asset only
 * triggers scheduling of the next consume. Busy state lives in the shared MsgConsumerManager:
 * isIdle reads it and forceIdle resets it.
 */
package live.gift.effect.consume

import android.content.Context
import com.bytedance.android.livesdk.gift.platform.business.effect.widget.VideoGiftWidgetV2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.gift.effect.popup.GiftDegradeManager
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import app.gift.message3.EffectMessageFactory
import app.gift.message3.GiftMsgLog
import app.gift.message3.RoomUtils
import app.live.assets.AssetsManager2
import app.live.assets.AssetsManagerRegistry
import app.live.gift.consume.MessageConsumer

class LynxMsgConsumer(@JvmField val context: Context?, @JvmField val dataCenter: DataCenter?) :
    MessageConsumer<GiftMessage> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    @JvmField
    val assetsManager: AssetsManager2
    @JvmField
    val effectConsumer: LynxEffectConsumer
    /**
     * Resolved once at construction. Its owner goes into every EffectMessage, or null when no room
     * was found.
     */
    @JvmField
    val room: Room?

    init {
        assetsManager = AssetsManagerRegistry.getManager("effects")
        // Each instance owns its own effect consumer, which registers itself on its own new queue.
        effectConsumer = LynxEffectConsumer(context, dataCenter)
        room = RoomUtils.getRoom(dataCenter, null)
    }

    override fun isIdle(): Boolean {
            val idle = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                61847
            )
            if (idle.isSupported) {
                return idle.result as Boolean
            }
            // No manager counts as idle.
            return MsgConsumerManager.getInstance()?.idle ?: true
        }

    override fun canConsume(msg: GiftMessage): Boolean {
        val redirect = PatchProxy.proxy(
            arrayOf<Any>(msg),
            this,
            changeQuickRedirect,
            false,
            61845
        )
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        // Holds the accept decision; it stays false when the message has no gift.
        var shouldCloseConsumer = false
        val gift = msg.gift
        if (gift == null) {
            GiftMsgLog.logDebug(
                "LynxMsgConsumer",
                "onConsumeMessage: gift is null, the message is $msg"
            )
        } else {
            val showModel = assetsManager.findById(gift.primaryEffectId)
            val gift1 = msg.gift
            // Example: gift type 13 with resource type 10 is accepted; type 13 with no asset, or
            // with another resource type, is not.
            shouldCloseConsumer = gift1.giftType == 13
                    && showModel != null && showModel.resourceType == 10
            if (shouldCloseConsumer) {
                GiftMsgLog.logDebug(
                    "LynxMsgConsumer",
                    "canHandleMsg: the gift type is interact gift , the resource type is lynx, so handle"
                )
            }
        }
        return shouldCloseConsumer
    }

    override fun consume(msg: GiftMessage): Boolean {
        val redirect = PatchProxy.proxy(
            arrayOf<Any>(msg),
            this,
            changeQuickRedirect,
            false,
            61846
        )
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        //查询是否需要降级
        val degraded = GiftDegradeManager.handleGiftMessage(msg, null)
        if (degraded) {
            GiftMsgLog.logInfo(
                "LynxMsgConsumer",
                "onConsumeMessage: not consume,because of interceptGiftMsg $msg"
            )
            return false
        }
        val gift = msg.gift
        if (gift != null) {
            val showModel = assetsManager.findById(gift.primaryEffectId)
            // The message is enqueued unless the asset has resource type 10 and the message is
            // free. Example: a resource type 10 asset with a paid message is enqueued; the same
            // asset with a free message takes the scheduling path below.
            if (showModel == null || showModel.resourceType != 10 || !msg.isFree) {
                val effectMessage = EffectMessageFactory.createEffectMessage(
                    msg,
                    if (room != null) room.owner else null
                )
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(effectMessage),
                    effectConsumer,
                    LynxEffectConsumer.changeQuickRedirect,
                    false,
                    61837
                )
                if (result.isSupported) {
                    return result.result as Boolean
                }
                // Returns whatever the queue reports for accepting the message.
                return effectConsumer.effectQueue.onMessageReceived(effectMessage)
            }
            GiftMsgLog.logDebug(
                "LynxMsgConsumer",
                "onConsumeMessage: the message is a local message and the message is $msg"
            )
            // Nothing is queued; the cache is asked for the next message, and true marks this one
            // handled.
            VideoGiftWidgetV2.cache.scheduleConsume()
            return true
        }
        GiftMsgLog.logDebug(
            "LynxMsgConsumer",
            "onConsumeMessage: gift is null, the message is $msg"
        )
        // A message without a gift is refused.
        return false
    }

    /**
     * Sets the shared flag back to idle so the next consumeEffectMessage can pass its gate. This
     * is skipped when no manager exists or when a redirect on the manager is supported.
     */
    override fun forceIdle() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61843).isSupported) {
            return
        }
        GiftMsgLog.logDebug("LynxMsgConsumer", "forceTurnIdle: force to idle")
        val m = MsgConsumerManager.getInstance()
        if (m != null && !PatchProxy.proxy(
                arrayOf<Any?>(),
                m,
                MsgConsumerManager.changeQuickRedirect,
                false,
                61865
            ).isSupported
        ) {
            m.setIdle(true)
        }
    }
}
