/*
 * Moves gift messages from a queue shared by every instance of this widget to on-screen effect
 * playback. Incoming gift, reply and asset-effect messages become tray messages in messageQueue.
 * The shared dispatcher then calls consume, which turns each accepted GiftMessage into an
 * EffectMessage held by effectMessageManager. consumeNextMessage polls that manager, looks up
 * assets by effect id, and sends each message to mp4 playback, the overlay sticker view or a
 * registered handler, trying the next message whenever one fails. isGiftPlaying is the single busy
 * flag: it gates consume and consumeNextMessage, and onGiftPlayEnd restarts the loop.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.widget

import android.os.Message
import android.text.TextUtils
import com.bef.effectsdk.EffectSDKUtils
import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import app.gift.effect.befview.BefViewLogHelper
import app.gift.effect.popup.GiftDegradeManager
import app.gift.message3.EffectMessageFactory
import app.gift.message3.GiftMsgLog
import app.gift.message3.GiftReporter
import app.gift.message3.RoomUtils
import live.gift.consume.report.ErrorCode
import live.gift.consume.report.ErrorInfo
import live.gift.consume.report.GiftRecorderManager
import app.gift.config.GiftConfigKey
import app.gift.effect.util.ResourceLoader
import app.gift.effect.util.ResourceMatcher
import app.live.player.texture.GiftPlayController
import app.gift.render.StickerGiftUtils
import app.gift.tray2.GiftTrayMessageManager
import live.msg.manager.CMessageManager
import live.msg.manager.EffectMsgManager
import live.msg.manager.MsgConsumer
import live.msg.manager.MsgManager
import app.live.gift.consume.GiftConsumeDispatcher
import app.live.gift.consume.GiftDispatcher
import app.live.gift.consume.MessageConsumer
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import app.gift.helper.GiftViewModels
import app.calnevio.PriorityMessage
import app.live.message.AssetEffectMessage
import app.live.message.GiftMessage as GiftDispatchMessage
import app.live.message.ReplyMessage

class VideoGiftWidgetV2 : BaseVideoGiftWidget(), MsgConsumer, MessageConsumer<GiftMessage> {

    /**
     * Defaults to the companion's sharedQueue, so unless reassigned every instance reads and
     * writes the same queue.
     */
    var messageQueue: MsgManager<GiftMessage> = VideoGiftWidgetV2.queue
    var effectMessageManager = EffectMsgManager(assetsManager)
    /**
     * Reading the companion's cache first attaches sharedQueue when the dispatcher has no gift
     * manager yet, so the dispatcher is never returned without a source queue.
     */
    var cacheManager: GiftDispatcher<GiftMessage> = VideoGiftWidgetV2.cache

    /**
     * Priority used when this widget registers with effectMessageManager in onWidgetBind; the
     * dispatcher registration uses 0 instead.
     */
    val queuePriority: Int = 1

    init {
        logTag = "VideoGiftWidgetV2"
    }

    /**
     * Same test as isIdle; consume and consumeNextMessage both gate on it.
     */
    fun isIdle2(): Boolean {
        return !isGiftPlaying
    }

    override fun isIdle(): Boolean {
        return !isGiftPlaying
    }

    /**
     * Starts at most one playback at a time: it returns at once while isGiftPlaying is set and
     * otherwise drains effect messages through tryConsumeEffectMessage.
     */
    fun consumeNextMessage() {
        if (!isIdle2()) {
            return
        }
        // Claimed before polling so that a nested call arriving during consumption sees the widget
        // as busy and returns.
        isGiftPlaying = true
        System.currentTimeMillis()
        val consumed = tryConsumeEffectMessage()
        if (!consumed) {
            isGiftPlaying = false
            GiftMsgLog.logDebug(logTag, "consumeNextMessage not trigger playing effect ,set isPlayingEffectGift to false")
            // Nothing started, so the flag is released and the dispatcher is asked to schedule
            // another consume, which can feed new effect messages in.
            cacheManager.scheduleConsume()
        }

    }

    /**
     * Probes the effect SDK by asking for its version; any Throwable marks it unavailable. Returns
     * true only when no skip condition holds and resourcePath is non-empty; the skip path returns
     * false without reporting a download failure.
     */
    fun playOverlayEffect(effMessage: EffectMessage, assets: AssetsModel): Boolean {
        var playSuccess = false
        var supportSdk = false
        try {
            EffectSDKUtils.getSdkVersion()
            supportSdk = true
        } catch (e: Throwable) {
            reportEffectSdkUnavailable(currentMessage, assets)
        }
        // Any one of these skips the overlay: the setting that disables effect animations, a
        // missing SDK, or a message flagged forceDegrade.
        if (LiveSettingKeys.DISABLE_EFFECT_GIFT_ANIMATION.value || !supportSdk || effMessage.forceDegrade) {
            BefViewLogHelper.skipBefView()
            GiftRecorderManager.router.recordWithCallback(effMessage.msgId, "skip befview isItrpt:${effMessage.forceDegrade} effstat:$supportSdk") {
                it.birthdayFlag = true
            }
        } else if (!TextUtils.isEmpty(effMessage.resourcePath)) {
            // Marked busy here because the overlay view starts playing right away.
            isGiftPlaying = true
            val overlayPosition = StickerGiftUtils.getOverlayPosition(effMessage)
            startLokiEff(overlayPosition)
            playSuccess = true
            reportEffectShow(effMessage)
        } else {
            onEffectDownloadFailed(effMessage)
        }
        return playSuccess
    }

    /**
     * An overlay value of "top" attaches the view to giftWidgetLayout; any other value attaches it
     * to StickerGiftUtils.giftViewGroup. Both paths require currentMessage to be non-null, which
     * tryConsumeEffectMessage ensures before reaching here.
     */
    private fun startLokiEff(overlay: String) {
        GiftRecorderManager.router.recordWithCallback(currentMessage?.msgId ?: "", "startLokiEff :$overlay") {
            it.birthdayFlag = true
        }
        if (overlay == "top") {
            befGiftView?.attachToParent(giftWidgetLayout)
            befGiftView?.start(currentMessage!!)
        } else {
            befGiftView?.attachToParent(StickerGiftUtils.giftViewGroup)
            befGiftView?.start(currentMessage!!)
        }
    }

    /**
     * Works as a loop written as recursion. A missing asset, a type mismatch or a failed play
     * drops the current message and calls itself again. It ends with false when the manager is
     * empty or no view or room exists, and with true once a play starts, so stack depth grows with
     * each consecutive failure.
     */
    fun tryConsumeEffectMessage(): Boolean {
        if (videoGiftView == null || room == null) {
            return false
        }
        val effectMessage = effectMessageManager.pollNextMessage()
        if (effectMessage == null) {
            GiftMsgLog.logDebug(logTag, "no more EffectMessage")
            return false
        }
        ResourceLoader.report(ResourceLoader.LoadEvent.consume_effect_message, effectMessage.msgId, effectMessage.giftId, effectMessage.effectId)

        // Set before the asset lookup so that error logging and startLokiEff see this message.
        currentMessage = effectMessage

        val assetsModel = assetsManager.findById(effectMessage.effectId)
        if (assetsModel == null) {
            // error effectId not found
            GiftReporter.logGiftStatus("特效列表找不到该Id", effectMessage.giftId.toString(), effectMessage.msgId.toString(), "", currentMessage?.logExtra ?: "")
            // consume other EffectMessage
            GiftMsgLog.logError(logTag, "${effectMessage.effectId} assets is null !!!,tryConsumeEffectMessage next")
            // The message is dropped, not re-queued, when its effect id has no assets.
            return tryConsumeEffectMessage()
        }

        GiftRecorderManager.router.recordWithCallback(effectMessage.msgId, "consume effect msg get assets${effectMessage.effectId}") {
            it.extraInfo = "eid:${effectMessage.effectId}"
            it.senderId = effectMessage.effectId.toString()
        }
        // check resource type
        if (checkResourceType(effectMessage)) {
            val msg = "resource type not match"
            GiftMsgLog.logError(logTag, "$msg${effectMessage.effectId}")
            // record error & try next message
            GiftRecorderManager.router.recordError(effectMessage.msgId, "$msg ${effectMessage.giftId} ${effectMessage.effectId}",
                    ErrorInfo(ErrorCode.RESOURCE_ERROR, msg))
            // A true result from checkResourceType skips this message. As checkResourceType is
            // written, that is every render mode except 0.
            return tryConsumeEffectMessage()

        }
        // play effect
        var isPlaying = onPlayEffectGift(effectMessage, assetsModel)
        // A false result from onPlayEffectGift also drops the message and moves on to the next
        // one.
        if (!isPlaying) {
            GiftRecorderManager.router.recordError(effectMessage.msgId, "onPlayEffectGift giftId:" +
                    "${effectMessage.giftId} aid:${assetsModel.id}", ErrorInfo(ErrorCode.NORMAL_ERROR, "not trigger onPlayEffectGift"))
            GiftMsgLog.logError(logTag, "not onPlayEffectGift false, ${effectMessage.giftId} ${assetsModel.id} ,tryConsumeEffectMessage next")
            return tryConsumeEffectMessage()
        }
        GiftRecorderManager.router.recordEnd(effectMessage.msgId, "trigger play success")

        return true
    }

    /**
     * Returns false only for render mode 0. For mode 1 or 2, when the factory apply call returns
     * true, the message is put back into effectMessageManager so it can be polled again. Any mode
     * other than 0 returns true, so the caller drops the current copy.
     */
    private fun checkResourceType(effMessage: EffectMessage): Boolean {
        val renderMode = StickerGiftUtils.getRenderMode(effMessage, dataCenter)
        when (renderMode) {
            0 -> {
                return false
            }
            1 -> {
                if (EffectMessageFactory.applyMp4Asset(effMessage)) {
                    GiftMsgLog.logError(logTag, "recycle resource${effMessage.effectId}")
                    effectMessageManager.onMessageReceived(effMessage)
                }
            }
            2 -> {
                if (EffectMessageFactory.applyGiftEffect(effMessage)) {
                    GiftMsgLog.logError(logTag, "recycle resource${effMessage.effectId}")
                    effectMessageManager.onMessageReceived(effMessage)
                }
            }
        }
        return true
    }

    /**
     * Chooses the playback path by asset resourceType: 4 goes to mp4, 8 goes to the overlay, and
     * any other type goes to a handler registered for it. Unknown types are reported and return
     * false.
     */
    private fun onPlayEffectGift(effMessage: EffectMessage, assets: AssetsModel): Boolean {
        var isPlaying = false
        GiftRecorderManager.router.recordEnd(
            effMessage.msgId,
            "onPlayEffectGift resourceType:${assets.resourceType} aid:${assets.id}"
        )
        isPlaying = when (assets.resourceType) {
            // mp4 video
            4 -> {
                playMp4Effect(effMessage, assets)
            }
            // effect sdk sticker
            8 -> {
                playOverlayEffect(effMessage, assets)
            }
            else -> {
                if (handlers.containsKey(assets.resourceType)) {
                    // The safe call with false as fallback also covers a key that maps to a null
                    // handler.
                    handlers[assets.resourceType]?.handleEffect(effMessage, assets) ?: false
                } else {
                    reportInvalidAssetType(effMessage, assets)
                    GiftRecorderManager.router.recordError(effMessage.msgId, " assets type err aid:${assets.id}", ErrorInfo(ErrorCode.RESOURCE_ERROR, "onPlay assets type err"))
                    false
                }
            }
        }

        return isPlaying
    }

    /**
     * An empty resourcePath is treated as a failed download and returns false. Otherwise assets
     * are loaded and playback goes either to displayEffect or to videoGiftView.
     */
    private fun playMp4Effect(effMessage: EffectMessage, assets: AssetsModel): Boolean {
        var isPlaying = false
        GiftRecorderManager.router.recordEnd(effMessage.msgId, "playMp4Effect ")
        if (TextUtils.isEmpty(effMessage.resourcePath)) {
            onEffectDownloadFailed(effMessage)
            GiftRecorderManager.router.recordError(effMessage.msgId, "playMp4Effect err, ${effMessage.giftId} ${effMessage.effectId}",
                    ErrorInfo(ErrorCode.RESOURCE_ERROR, "mp4 resource local path empty"))
        } else {
            GiftMsgLog.logDebug(logTag, "ConsumeEffectMessage(), giftId = ${effMessage.giftId}")
            playerHelper.loadAssets(effMessage.effectId)
            val useFallbackPlayer = RoomUtils.isQuaternaryModeOn(dataCenter)
            // displayEffect is used when primary mode is on, when the screen is landscape and the
            // landscape config is off, when the message is forceDegrade, or when quaternary mode
            // is on.
            if (RoomUtils.isPrimaryModeOn(dataCenter)
                    || !(isPortrait || GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_VIDEO_GIFT_ENABLE_LANDSCAPE_EFFECT, false))
                    || effMessage.forceDegrade || useFallbackPlayer) {
                isPlaying = displayEffect(effMessage)
            } else {
                videoGiftView!!.setPlayListener(playListener)
                // isPlaying is preset to true only when the matched resource type is 2 and the
                // player-type setting is 4. It is passed to play, whose return value replaces it.
                if (ResourceMatcher.matchResourceType(effMessage.effectId, effMessage.resourcePath) == 2
                        && LiveSettingKeys.LIVE_GIFT_PLAYER_USE_TYPE.value == 4) {
                    isPlaying = true
                }
                // Both non-null assertions rely on tryConsumeEffectMessage returning early when
                // videoGiftView or room is null.
                isPlaying = videoGiftView!!.play(effMessage, room!!.owner, isPlaying)
                reportEffectShow(effMessage, ResourceMatcher.matchResourceType(effMessage.effectId, effMessage.resourcePath))
            }
            GiftRecorderManager.router.recordEnd(effMessage.msgId, "playMp4Effect $isPlaying")
            GiftReporter.logGiftStatus("播放视频礼物", effMessage.giftId.toString(), effMessage.msgId.toString(), "", effMessage.logExtra)
        }
        return isPlaying
    }

    override fun onConsume(msg: Message?) {
        GiftMsgLog.logDebug(logTag, "onConsumeTimeout type ${msg?.arg1} msgId:${msg?.obj}")
        // arg1 is read as the type and defaults to 3 when msg is null, but consumeAll ignores it.
        consumeAll(msg?.arg1 ?: 3)
    }

    override fun onReleaseData() {
        // The recorder is reset before the superclass releases its data.
        GiftRecorderManager.router.reset()
        super.onReleaseData()
    }

    override fun prepareWidget() {
        // messageQueue is the shared queue by default, so this clears pending messages for every
        // instance.
        messageQueue?.clear()
        effectMessageManager?.clear()
    }

    override fun onGiftPlayEnd() {
        // Pulls the next effect after a play ends; this does nothing if isGiftPlaying is still
        // set.
        consumeNextMessage()
    }

    override fun createEffectListener(): GiftPlayController.GiftMessageChecker {
        return object : GiftPlayController.GiftMessageChecker {
            override fun hasPendingMessage(): Boolean {
                // Lets the play controller know whether more effect messages are waiting.
                return effectMessageManager.size() > 0
            }
        }
    }

    override fun onWidgetBind() {
        // The queue is attached before registering, so the dispatcher has a source by the time it
        // calls consume.
        cacheManager.setGiftManager(messageQueue)
        cacheManager.registerConsumer(this, 0)
        effectMessageManager?.registerConsumer(this, queuePriority)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Ignores type and always reports true; the real work is a single consumeNextMessage attempt.
     */
    override fun consumeAll(type: Int): Boolean {
        GiftMsgLog.logDebug(logTag, "onNewMessageArrived")
        consumeNextMessage()
        return true
    }


    // giftAssetMessage
    override fun onQueueSizeMessage(giftAssetMessage: ReplyMessage) {
        // While the view is invalid, incoming messages are dropped without being queued.
        if (!isViewValid) {
            return
        }
        GiftRecorderManager.router.recordEnd(giftAssetMessage.messageId, "receiveAssetMessage ")
        // trayMsg is null when the view model or its dispatcher is absent, and it is passed on
        // unchanged.
        val trayMsg = GiftViewModels.getGiftViewModel()?.messageDispatcher2?.value?.toTrayMessage(giftAssetMessage)
        messageQueue.onMessageReceived(trayMsg)
    }

    // giftResultMessage
    override fun onNoticeMessage(giftResultMessage: AssetEffectMessage) {
        if (!isViewValid) {
            return
        }
        val trayMsg = GiftViewModels.getGiftViewModel()?.messageDispatcher2?.value?.toTrayMessage(giftResultMessage)
        messageQueue.onMessageReceived(trayMsg)
    }


    // giftDispatchMessage
    override fun onGiftMessage(giftDispatchMessage: GiftDispatchMessage) {
        if (!isViewValid) {
            GiftRecorderManager.router
                .recordError(giftDispatchMessage.messageId,
                    logTag.plus(" receiveVideoGiftMessage not ViewValid"),
                    ErrorInfo(ErrorCode.OBJECT_NULL,
                        logTag.plus(" View not Valid")))
            return
        }
        GiftRecorderManager.router.recordEnd(giftDispatchMessage.messageId, "$logTag receiveVideoGiftMessage")
        // Gift dispatch messages also go to the tray manager before they are queued for effects.
        GiftTrayMessageManager.getInstance().onNewMessage(giftDispatchMessage)
        val trayMsg = GiftViewModels.getGiftViewModel()?.messageDispatcher2?.value?.toTrayMessage(giftDispatchMessage)
        messageQueue.onMessageReceived(trayMsg)
    }

    override fun releaseResources(){
        messageQueue?.release()
        effectMessageManager?.release()
        sharedQueue.release()
        // Removes this widget from the shared dispatcher so it no longer receives consume calls.
        sharedCache.unregisterConsumer(this)
    }

    override fun canConsume(msg: GiftMessage): Boolean {
        // Accepts every message; the busy check happens in consume.
        return true
    }

    /**
     * Returns false while a gift is playing, so the dispatcher can offer the message again later.
     * Exceptions thrown during dispatch are logged and turned into false.
     */
    override fun consume(msg: GiftMessage): Boolean {
        GiftRecorderManager.router.recordWithCallback(msg.giftId, "onConsumeCGiftMessage ") { record ->
            record.birthdayFlag = true
        }
        if (!isIdle2()) {
            GiftRecorderManager.router.recordEnd(msg.giftId, "isEffectPlayDone: false")
            return false
        }
        try {
            return dispatchMessage(msg)
        } catch (e: Exception) {
            e.printStackTrace()
            GiftMsgLog.logError(logTag, "onConsumeMessage ${e.message}")
        }
        return false
    }

    override fun forceIdle() {
        isGiftPlaying = false
    }

    fun dispatchMessage(msg: GiftMessage): Boolean {
        // When GiftDegradeManager intercepts the message, nothing is queued and false is returned.
        if (GiftDegradeManager.handleGiftMessage(msg,null)) {
            GiftMsgLog.logInfo(logTag, "onConsumeMessage: not consume,because of interceptGiftMsg $msg")
            GiftRecorderManager.router.recordEnd(msg.giftId, "dispatchToEffectMsgManager interceptGiftMsg ")
            return false
        }
        reportConsumeMessage(msg)
        // The result is whatever effectMessageManager returns on receipt; room owner may be null
        // when no room is set.
        return effectMessageManager.onMessageReceived(EffectMessageFactory.createEffectMessage(msg,room?.owner))
    }

    private fun reportConsumeMessage(normalMessage: GiftMessage) {
        ResourceLoader.report(ResourceLoader.LoadEvent.consume_message, normalMessage.giftId, normalMessage.roomId, normalMessage.messageId)
    }

    override fun consume(message: PriorityMessage): Boolean {
        // Priority messages are acknowledged as consumed with no other action.
        return true
    }

    companion object {

        /**
         * JvmField static state shared by all instances and by Java callers.
         */
        @JvmField
        var sharedQueue: MsgManager<GiftMessage> = CMessageManager()
        @JvmField
        var sharedCache: GiftDispatcher<GiftMessage> = GiftConsumeDispatcher()

        val queue: MsgManager<GiftMessage>
            get() {
                return sharedQueue
            }

        /**
         * Links sharedQueue into sharedCache lazily on first read, and again after any
         * reassignment leaves it without a manager.
         */
        val cache : GiftDispatcher<GiftMessage>
            get(){
                if(!sharedCache.hasGiftManager()){
                    sharedCache.setGiftManager(sharedQueue)
                }
                return sharedCache
            }

    }
}
