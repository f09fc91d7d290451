/*
 * Drives the display of lynx-rendered interactive gift effects, one at a time. Effect messages
 * land in effectQueue, which is built over the effects asset manager and has this object
 * registered as its consumer. consumeAll and the timeout callback onConsume both lead into
 * consumeEffectMessage. That method proceeds only while the shared MsgConsumerManager reports
 * idle; it polls one message and validates its gift, asset, resource path and display mode, then
 * clears the idle flag and asks InteractGiftPlugin to show the dialog. Skipped messages lead
 * straight to another poll, and when nothing gets through, VideoGiftWidgetV2's cache is asked to
 * schedule the next consume.
 */
package live.gift.effect.consume

import android.content.Context
import android.os.Message
import android.text.TextUtils
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import com.bytedance.android.livesdk.gift.platform.business.effect.widget.VideoGiftWidgetV2
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.gift.config.GiftConfigKey
import app.gift.helper.GiftViewModels
import app.gift.interact.InteractGiftPlugin
import app.gift.message3.GiftMsgLog
import app.gift.message3.GiftReporter
import app.gift.message3.RoomUtils
import app.live.assets.AssetsManager2
import app.live.assets.AssetsManagerRegistry
import live.msg.manager.EffectMsgManager
import live.msg.manager.MsgConsumer
import gift.interact.dialog.InteractGiftDialogHolder

/**
 * description: 处理互动礼物 lynx 特效的展示逻辑
 */
class LynxEffectConsumer(context: Context?, @JvmField val dataCenter: DataCenter?) : MsgConsumer {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Looked up once by key; the effect id lookups in consumeEffectMessage go through it.
     */
    @JvmField
    val assetsManager: AssetsManager2
    @JvmField
    val effectQueue: EffectMsgManager

    /**
     * Order matters: the queue is built from assetsManager, and only then is this object
     * registered with it as its consumer.
     */
    init {
        assetsManager = AssetsManagerRegistry.getManager("effects")
        effectQueue = EffectMsgManager(assetsManager)
        //注册消费者回调
        effectQueue.registerConsumer(this, 0)
    }

    /**
     * Fallback for a display that times out. It dismisses the interactive gift dialog and tries
     * the next message. That attempt still passes through the idle gate, so it proceeds only once
     * the shared flag reads idle.
     */
    override fun onConsume(message: Message?) {
        //兜底超时释放逻辑
        if (PatchProxy.proxy(
                arrayOf<Any?>(message),
                this,
                changeQuickRedirect,
                false,
                61840
            ).isSupported
        ) {
            return
        }
        GiftMsgLog.logDebug(
            "LynxEffectConsumer",
            "onConsumeTimeout , force Idle,then notify consume next message"
        )

        InteractGiftDialogHolder.dismissDialog()
        //在此链接下个消息
        consumeEffectMessage()
    }

    /**
     * 消费消息的入口
     */
    fun consumeEffectMessage() {
        // Set to true only after a message passes the gift, asset and path checks, or from a
        // redirected result. While it stays false, the cache is asked at the end to schedule
        // another consume.
        var consumed = false
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61841).isSupported) {
            return
        }
        // A missing manager does not block; a busy one returns before any scheduling.
        val msgConsumer = MsgConsumerManager.getInstance()
        if (msgConsumer != null) {
            if (!msgConsumer.idle) {
                GiftMsgLog.logDebug("LynxEffectConsumer", "consumeEffectMessage: idle is false")
                return
            }
        }
        //返回false 说明没有消息处理，需要请求下一个消息
        val shouldCloseConsumer = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            61842
        )
        // When this redirect is supported, its Boolean replaces the whole polling block.
        if (shouldCloseConsumer.isSupported) {
            consumed = shouldCloseConsumer.result as Boolean
        } else {
            val msgConsumer2 = MsgConsumerManager.getInstance()
            // If the manager is busy, nothing is polled and consumed stays false, so a consume is
            // still scheduled at the end.
            if (msgConsumer2 != null && !msgConsumer2.idle) {
                GiftMsgLog.logDebug("LynxEffectConsumer", "onConsumeEffectMessage: idle is false")
            } else {
                // A null message means nothing is queued, and control falls through to scheduling.
                val message: EffectMessage? = effectQueue.pollNextMessage()
                if (message != null) {
                    val gift = GiftManager.inst().findGiftById(message.giftId)
                    //再次校验
                    if (gift == null) {
                        GiftMsgLog.logError(
                            "LynxEffectConsumer",
                            "onConsumeEffectMessage：this gift is null and the msg is $message"
                        )
                    } else {
                        val asset = assetsManager.findById(message.effectId)
                        // When no asset exists for the effect id, the miss is reported through
                        // GiftReporter with the gift id, the message id and the log extra.
                        if (asset == null) {
                            GiftReporter.logGiftStatus(
                                "特效列表找不到该Id",
                                message.giftId.toString(),
                                message.msgId.toString(), "", message.logExtra
                            )
                        } else {
                            val resourcePath = message.resourcePath
                            // An empty resource path is rejected, even though the lynx URL comes
                            // from the asset.
                            if (resourcePath.isEmpty()) {
                                GiftMsgLog.logError(
                                    "LynxEffectConsumer",
                                    "tryConsumeEffectMessage: the resource path is empty"
                                )
                            } else {

                                //横屏等场景下不展示 lynx 特效
                                val landScape = PatchProxy.proxy(
                                    arrayOf<Any?>(message),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    61838
                                )
                                // True means suppress the effect. It is true if primary mode is
                                // on, if the room is not portrait and the landscape effect setting
                                // is off, if the message forces degrade, or if quaternary mode is
                                // on. Example: a portrait room with both modes off and no forced
                                // degrade gives false, and the effect plays.
                                val isLandScape = if (landScape.isSupported) {
                                    landScape.result as Boolean
                                } else {
                                    val isQuaternaryModeOn =
                                        RoomUtils.isQuaternaryModeOn(dataCenter)
                                    // With no DataCenter this is false, so the landscape setting
                                    // then decides; with a DataCenter, true is passed as the
                                    // default.
                                    val isPortrait =
                                        dataCenter?.get("data_is_portrait", true) ?: false
                                    RoomUtils.isPrimaryModeOn(dataCenter)
                                            || (!isPortrait && !GiftViewModels.getGiftRepository()
                                        .getValueOrDefault(GiftConfigKey.KEY_VIDEO_GIFT_ENABLE_LANDSCAPE_EFFECT, false))
                                            || message.forceDegrade
                                            || isQuaternaryModeOn
                                }

                                if (!isLandScape) {
                                    //播放
                                    if (asset.lynxSchema != null && !TextUtils.isEmpty(asset.lynxSchema)) {
                                        GiftMsgLog.logDebug(
                                            "LynxEffectConsumer",
                                            "tryConsumeEffectMessage: call lynx dialog"
                                        )
                                        // Clearing idle makes later consumeEffectMessage calls
                                        // return at the first gate until the shared flag is set
                                        // back, as LynxMsgConsumer.forceIdle does.
                                        if (InteractGiftPlugin.isInfoGiftPluginExist) {
                                            //设置为工作状态 不再分发其它消息
                                            val consumer = MsgConsumerManager.getInstance()
                                            consumer?.setIdle(false)
                                            // The plugin receives the asset's lynx schema, the
                                            // resolved gift and the message's lynx extra data.
                                            val lynxUrl = asset.lynxSchema
                                            val lynxData = message.lynxExtra
                                            if (!PatchProxy.proxy(
                                                    arrayOf<Any?>(lynxUrl, gift, lynxData),
                                                    this,
                                                    changeQuickRedirect,
                                                    false,
                                                    61839
                                                ).isSupported
                                            ) {
                                                InteractGiftPlugin.showInteractGift(
                                                    lynxUrl,
                                                    gift,
                                                    lynxData
                                                )
                                            }
                                        } else {
                                            // Without the plugin, the message is dropped and the
                                            // next one is polled at once, with idle left
                                            // untouched.
                                            GiftMsgLog.logError(
                                                "LynxEffectConsumer",
                                                "tryConsumeEffectMessage: interactGiftWidget is null"
                                            )
                                            //重复获取下一个消息
                                            consumeEffectMessage()
                                        }
                                    } else {
                                        // Each skip recurses immediately, so a run of unusable
                                        // messages nests one call per message. The innermost call
                                        // does the scheduling when the queue runs dry.
                                        GiftMsgLog.logError(
                                            "LynxEffectConsumer",
                                            "lynx interact scheme is null or empty!"
                                        )
                                        //重复取消息
                                        consumeEffectMessage()
                                    }
                                } else {
                                    GiftMsgLog.logDebug(
                                        "LynxEffectConsumer",
                                        "tryConsumeEffectMessage: landScape don't need to show lynx"
                                    )
                                    //不展示，继续取下一个消息
                                    consumeEffectMessage()
                                }
                                // Also reached after a skip; the recursive call has already
                                // handled what follows, so this call must not schedule again.
                                consumed = true
                            }
                        }
                    }
                }
            }
        }
        if (!consumed) {
            // Reached on every path that found nothing to show. Asking VideoGiftWidgetV2's shared
            // cache to schedule consumption keeps messages flowing.
            GiftMsgLog.logDebug(
                "LynxEffectConsumer",
                "consumeEffectMessage: request next message"
            )
            //没有消息处理，请求下一个消息
            VideoGiftWidgetV2.cache.scheduleConsume()
        }
    }

    /**
     * Called when new messages arrive. msgSize goes only to the redirect; outside it, the result
     * is always true after one consume attempt.
     */
    override fun consumeAll(msgSize: Int): Boolean {
        //发现新消息来，则重新开始
        val shouldCloseConsumer = PatchProxy.proxy(
            arrayOf<Any>(msgSize),
            this,
            changeQuickRedirect,
            false,
            61836
        )
        if (shouldCloseConsumer.isSupported) {
            return shouldCloseConsumer.result as Boolean
        }
        GiftMsgLog.logDebug(
            "LynxEffectConsumer",
            "onNewMessageArrived: new message arrival"
        )
        consumeEffectMessage()
        return true
    }
}
