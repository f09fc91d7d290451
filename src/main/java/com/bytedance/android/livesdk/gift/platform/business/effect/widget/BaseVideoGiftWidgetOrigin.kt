/*
 * Queues effect messages, loads their assets and plays them one at a time on a video view or an
 * effect view. Messages wait in an arrival-ordered list, and those not inserted at the head are
 * also kept in a priority heap. loadEffectResource requests the asset with an
 * AssetDownloadCallback bound to this widget. addSpecialMessage enqueues a message and calls
 * tryConsumeEffectMessage, which takes the list head, removes it from the heap, validates its
 * asset and dispatches on the resource type. The shared isGiftPlaying flag blocks consumption
 * while a gift plays. An external stop event clears that flag.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.widget

import android.text.TextUtils
import com.bef.effectsdk.EffectSDKUtils
import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage

import app.common.util.rx.AutoDisposeHelper
import livecore.android.live.sdk.collection.MessageHeap
import app.gift.config.GiftConfigKey
import app.live.player.texture.GiftPlayController
import app.gift.render.StickerGiftUtils
import app.gift.effect.util.ResourceLoader
import app.gift.effect.util.ResourceMatcher
import app.gift.effect.widget.AssetDownloadCallback
import app.gift.tray2.MessageConverter
import app.gift.tray2.VideoPriorityManager
import app.gift.message3.EffectMessageFactory
import app.gift.message3.GiftMsgLog
import app.gift.message3.GiftReporter
import app.gift.message3.RoomUtils
import app.gift.effect.befview.BefViewLogHelper
import app.gift.helper.GiftViewModels

abstract class BaseVideoGiftWidgetOrigin : BaseVideoGiftWidget() {

    companion object {
        /**
         * Read once for the companion and shared by every instance; a null value makes the heap
         * construction below throw at the `!!`.
         */
        private val maxQueueLength = LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.getValue()

        /**
         * Add a message to the special message heap & message list
         *
         * @param effectMessage the message to be added
         */
        @JvmStatic
        fun addSpecialMessage(widget: BaseVideoGiftWidgetOrigin, effectMessage: EffectMessage?) {
            // Static entry point that forwards to the private instance method, so callers without
            // access to it can still enqueue.
            widget.addSpecialMessage(effectMessage)
        }


    }

    /**
     * Arrival order decides playback order, since consumption always takes index 0; head-inserted
     * messages go in front and are never added to the heap.
     */
    private val effectMessageList = mutableListOf<EffectMessage?>()

    /**
     * Lower priority compares true; on equal priority the message found later in the list compares
     * true, e.g. indices 3 and 1 give true. indexOf is a linear scan and returns -1 for a message
     * already removed from the list.
     */
    private val messageComparator = object : MessageHeap.Comparator<EffectMessage> {
        override fun compare(
            message1: EffectMessage,
            message2: EffectMessage
        ): Boolean {
            return if (message1.priority == message2.priority) {
                effectMessageList.indexOf(message1) > effectMessageList.indexOf(message2)
            } else {
                message1.priority < message2.priority
            }
        }
    }

    /**
     * 特殊资源消息堆，容量为消息队列最大长度+1
     */
    private val specialMessageHeap = MessageHeap(maxQueueLength!! + 1, messageComparator)

    /**
     * Returns true only when the asset is already downloaded and its resource type is not 9, and
     * in that case requests it again through the callback. It returns false for a null message, a
     * missing or undownloaded asset, or type 9.
     */
    fun loadEffectResource(effectMessage: EffectMessage?): Boolean {
        if (effectMessage == null) {
            GiftMsgLog.logInfo(logTag, "loadEffectResource: effectMessage is null")
            return false
        }
        val assets = assetsManager.findById(effectMessage.effectId)
        if (!assetsManager.isDownloaded(assets)) {
            GiftMsgLog.logInfo(
                logTag, "loadEffectResource: assets is not valid ; assets = ${assets?.id ?: "null"}"
            )
            return false
        } else if (assets != null && assets.resourceType == 9) {
            // Type 9 assets are refused even when downloaded.
            return false
        }
        // The callback receives this widget and the message; the last argument passed is 4.
        assetsManager.download(effectMessage.effectId, AssetDownloadCallback(this, effectMessage), 4)
        return true
    }

    /**
     * Always returns true, whether it plays or skips; tryConsumeEffectMessage ignores the value.
     */
    open fun playSpecialEffect(msg: EffectMessage, assets: AssetsModel): Boolean {
        var giftLibraryLoaded: Boolean
        try {
            // Only a probe: any Throwable from this call marks the effect library as unavailable.
            EffectSDKUtils.getSdkVersion()
            giftLibraryLoaded = true
        } catch (e: Throwable) {
            // Reports with currentMessage, which tryConsumeEffectMessage has already set to msg
            // before calling here.
            reportEffectSdkUnavailable(currentMessage, assets)
            giftLibraryLoaded = false
        }

        // 全局开关关闭、特效SDK已加载且消息未要求降级时才播放
        if (LiveSettingKeys.DISABLE_EFFECT_GIFT_ANIMATION.getValue() || !giftLibraryLoaded || msg.forceDegrade) {
            // Skipping still ends the play through onGiftPlayEnd, like the other no-play paths.
            BefViewLogHelper.skipBefView()
            onGiftPlayEnd()
        } else {
            if (!TextUtils.isEmpty(msg.resourcePath)) {
                // Set before starting, so a tryConsumeEffectMessage call made meanwhile returns
                // without taking another message.
                isGiftPlaying = true
                // A "top" overlay attaches to this widget's layout; any other position attaches to
                // the container from StickerGiftUtils.
                if (StickerGiftUtils.getOverlayPosition(msg) == "top") {
                    befGiftView?.attachToParent(giftWidgetLayout)

                    befGiftView?.start(msg)
                } else {
                    befGiftView?.attachToParent(StickerGiftUtils.getGiftContainer())

                    befGiftView?.start(msg)
                }

                reportEffectShow(msg)
            } else {
                // An empty resource path is handled as a failed download.
                onEffectDownloadFailed(msg)
                onGiftPlayEnd()
            }
        }
        return true
    }

    /**
     *  Check if the message can be consumed.
     *
     * @return true if the message is consumed.
     */
    open fun tryConsumeEffectMessage(): Boolean {
        // When any of the four checks fails, the list is left untouched and false is returned.
        val needResource = effectMessageList.isNotEmpty() && !isGiftPlaying && videoGiftView != null && room != null

        if (!needResource) {
            GiftMsgLog.logError(logTag, "[tryConsumeEffectMessage] not consume, mEffectMessageList:${effectMessageList.size} mIsPlayingSpecialGift:${isGiftPlaying} mVideoGiftView(null?):${videoGiftView==null} mRoom(null?):${room==null}")
            return false
        }
        // Move the message from list to current message
        val effectMessage = effectMessageList.removeAt(0)

        // The null entry has already been removed, so it is simply dropped.
        if (effectMessage == null) {
            GiftMsgLog.logError(logTag, "msg from EffectMessageList is null")
            return false
        }
        // 进度打点， 点播队列消费完成
        ResourceLoader.report(
            ResourceLoader.LoadEvent.consume_effect_message,
            effectMessage.msgId,
            effectMessage.giftId,
            effectMessage.effectId
        )
        // Set before validation, so the skip paths below (e.g. the log call using
        // currentMessage?.logExtra) refer to this message.
        currentMessage = effectMessage

        // 在特殊资源消息堆中删除当前消息
        specialMessageHeap.deleteMessageInHeap(effectMessage)

        /* 如果当前消息在特效资源列表中没有找到，直接丢弃，不播放 */
        val assets = assetsManager.findById(effectMessage.effectId)
        // The message is already out of the list and heap, so a missing asset drops it for good.
        if (assets == null) {
            GiftReporter.logGiftStatus(
                "特效列表找不到该Id", effectMessage.giftId.toString(),
                effectMessage.msgId.toString(), "", currentMessage?.logExtra ?: ""
            )
            onGiftPlayEnd()
            GiftMsgLog.logError(
                logTag, "assets not found consume next one, effectId:${effectMessage.effectId}"
            )
            return false
        }

        // 资源类型校验，不匹配时跳过当前消息
        if (isResourceTypeMismatch(effectMessage)) {
            // Any non-zero render mode skips the message here; a converted copy may already have
            // been requested again inside isResourceTypeMismatch.
            GiftMsgLog.logError(logTag, "resource type not match" + effectMessage.effectId)
            onGiftPlayEnd()
            return false
        }

        val resourceType = assets.resourceType
        when (resourceType) {
            4 -> {
                // As in playSpecialEffect, an empty path counts as a failed download.
                if (TextUtils.isEmpty(effectMessage.resourcePath)) {
                    onEffectDownloadFailed(effectMessage)
                    onGiftPlayEnd()
                } else {
                    isGiftPlaying = true
                    GiftMsgLog.logDebug(logTag, "ConsumeEffectMessage(), giftId = ${effectMessage.giftId}")
                    playerHelper.loadAssets(effectMessage.effectId)

                    val isQuaternaryModeOn = RoomUtils.isQuaternaryModeOn(dataCenter)
                    // Falls back to displayEffect in primary mode, in landscape unless the
                    // landscape setting (default false) is on, on forceDegrade, or in quaternary
                    // mode. Otherwise the video view plays the message.
                    if (RoomUtils.isPrimaryModeOn(dataCenter) || (!isPortrait && !GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_VIDEO_GIFT_ENABLE_LANDSCAPE_EFFECT, false)) || effectMessage.forceDegrade || isQuaternaryModeOn) {
                        displayEffect(effectMessage)
                    } else {
                        videoGiftView!!.enableEffect(isContainerVisible)
                        val type = ResourceMatcher.matchResourceType(effectMessage.effectId, effectMessage.resourcePath)
                        // True only for matched type 2 with player setting 4. Type 2 with setting
                        // 3 gives false, and type 1 gives false.
                        val playByGift = when (type) {
                            2 -> {
                                val giftPlayerUseType = LiveSettingKeys.LIVE_GIFT_PLAYER_USE_TYPE.value
                                giftPlayerUseType == 4
                            }
                            else -> false
                        }
                        // Both values were checked non-null at entry of this method.
                        videoGiftView!!.play(effectMessage, room!!.owner, playByGift)
                        // 上报播放效果礼物事件
                        reportEffectShow(effectMessage, type)
                    }

                    // Logged for both branches whenever a type 4 message had a path.
                    GiftReporter.logGiftStatus(
                        "播放视频礼物", effectMessage.giftId.toString(),
                        effectMessage.msgId.toString(), "", effectMessage.logExtra
                    )
                }
            }
            8 -> {
                // The return value is not used.
                playSpecialEffect(effectMessage, assets)
            }
            else -> {
                // 资源不支持
                reportInvalidAssetType(effectMessage, assets)
                // Unsupported types are reported and end at once, yet the method still returns
                // true.
                onGiftPlayEnd()
            }
        }

        return true
    }

    /**
     * 资源类型与消息预期不一致时，按需重新加载资源
     *
     * @return true if the resource type does not match.
     */
    private fun isResourceTypeMismatch(effectMessage: EffectMessage): Boolean {
        // Mode 0 means no mismatch. Mode 1 tries applyMp4Asset and mode 2 tries applyGiftEffect,
        // reloading only when that call returns true. Any non-zero mode, including other values,
        // returns true.
        val mismatchType = StickerGiftUtils.getRenderMode(effectMessage, dataCenter)
        if (mismatchType == 0) {
            return false
        }
        if (mismatchType == 1) {
            if (EffectMessageFactory.applyMp4Asset(effectMessage)) {
                GiftMsgLog.logError(logTag, "recycle resource" + effectMessage.effectId)
                loadEffectResource(effectMessage)
            }
        } else if (mismatchType == 2 && EffectMessageFactory.applyGiftEffect(effectMessage)) {
            GiftMsgLog.logError(logTag, "recycle resource" + effectMessage.effectId)
            loadEffectResource(effectMessage)
        }
        return true
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////// Queue Logic     ////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Add a message to the special message list & heap, then try to consume it.
     *
     * @param effectMessage the message to be added
     */
    private fun addSpecialMessage(effectMessage: EffectMessage?) {
        // Messages arriving while the view is invalid, or null messages, are logged and dropped.
        if (isViewValid() && effectMessage != null) {
            if (effectMessage.insertAtHead) {
                // Head-inserted messages bypass the heap, so the heap deletion during consumption
                // has nothing to find for them.
                effectMessageList.add(0, effectMessage)
            } else {
                effectMessageList.add(effectMessage)
                specialMessageHeap.insertPossibleMessage(effectMessage)
            }

            // we need to try to consume the message we added.
            tryConsumeEffectMessage()
        } else {
            GiftMsgLog.logInfo(
                logTag, "addSpecialMessage failed: message$effectMessage"
            )
        }
    }

    /**
     * Get an EffectMessageChecker for checking whether there are pending messages.
     */
    override fun createEffectListener(): GiftPlayController.GiftMessageChecker {
        // Reports only the list, so head-inserted messages count as pending too.
        return object : GiftPlayController.GiftMessageChecker {
            override fun hasPendingMessage(): Boolean {
                return effectMessageList.isNotEmpty()
            }
        }
    }

    /**
     * Bound to this widget through AutoDisposeHelper; when no view model exists, no subscription
     * is made.
     */
    init {
        // 监听外部停止事件，停止当前礼物播放
        GiftViewModels.getGiftViewModel()?.needStopEffect2?.onEvent()?.`as`(AutoDisposeHelper.bind(this))?.subscribe {
            // 进行人为打断礼物播放逻辑
            if (isGiftPlaying && it == true) {
                // Acts only when a gift is playing and the event value is true. The flag is
                // cleared directly, without onGiftPlayEnd and without starting the next message.
                videoGiftView?.stopPlayback()

                // 关闭礼物播放标识
                isGiftPlaying = false

                // The tray is told it is idle only when the tray queue optimization is on.
                if (MessageConverter.isTrayQueueOptimized()) {
                    VideoPriorityManager.getInstance().onTrayIdle()
                }
            }
        }
    }
}
