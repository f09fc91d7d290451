/*
 * Plays video gifts through the shared MessagePriorityManager. The on*Message handlers filter
 * incoming messages and enqueue them. The manager then hands each one to consume, which converts
 * it with EffectMessageFactory and loads its effect resource. The widget registers as a consumer
 * on bind and removes itself on release. After a play ends or fails it clears the manager's busy
 * flag and calls consumeNext to pull the next item. Reply and notice messages are enqueued only if
 * assetsManager knows their asset. Gift messages also need a room, a gift of type 2 or 8, and a
 * status other than 1.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.widget

import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdkapi.depend.model.live.Room

import app.gift.effect.popup.GiftDegradeManager
import app.gift.effect.util.ResourceLoader
import app.gift.message3.EffectMessageFactory
import app.gift.message3.GiftMsgLog
import app.gift.message2.GiftInfo as Gift
import app.calnevio.MessagePriorityManager
import app.calnevio.PriorityMessage
import app.live.message.AssetEffectMessage
import app.live.message.GiftMessage
import app.live.message.ReplyMessage

class VideoGiftWidgetOldQueue
  : BaseVideoGiftWidgetOrigin() {
  // The degrade check runs first: when it intercepts, nothing is reported or loaded and false is
  // returned. Otherwise the result of loadEffectResource is returned, and message types other than
  // the three below return false.
  override fun consume(message: PriorityMessage): Boolean {
    if (GiftDegradeManager.handleGiftMessage(message, null)) {
      GiftMsgLog.logInfo(logTag, "onConsumeMessage: not consume,because of interceptGiftMsg " + message);
      return false;
    }
    if (message is GiftMessage) {
      val giftMessage: GiftMessage = message as GiftMessage;
      val gift: Gift? = giftMessage.gift;
      // A null gift only skips the report; the effect object is still built and loaded.
      if (gift != null) {
        ResourceLoader.report(
            ResourceLoader.LoadEvent.consume_message,
            giftMessage.messageId,
            giftMessage.giftId,
            gift.primaryEffectId);
      }
      // The room owner is passed as the sender, or null when there is no room.
      val room: Room? = room;
      val messageObj =
          EffectMessageFactory.createFromGiftMessageWithSender(
              giftMessage, room?.getOwner());
      return loadEffectResource(messageObj);
    }
    else if (message is ReplyMessage) {
      // Reply and asset messages carry no gift, so they report -1L for the gift id and their
      // assetId as the effect id.
      ResourceLoader.report(
          ResourceLoader.LoadEvent.consume_message,
          (message as ReplyMessage).getMessageId(),
          -1L,
          (message as ReplyMessage).assetId);
      val messageObj = EffectMessageFactory.createFromGiftMessage(message as ReplyMessage);
      return loadEffectResource(messageObj);
    }
    else if (message is AssetEffectMessage) {
      ResourceLoader.report(
          ResourceLoader.LoadEvent.consume_message,
          (message as AssetEffectMessage).getMessageId(),
          -1L,
          (message as AssetEffectMessage).assetId);
      val messageObj = EffectMessageFactory.createFromGiftModel(message as AssetEffectMessage);
      return loadEffectResource(messageObj);
    }
    return false;
  }
  override fun prepareWidget() {
    MessagePriorityManager.getInstance().clearQueues();
  }
  fun resumeQueue() {
    // consumeNext is called first, and a pending message held by effectCallback is then tried as
    // well.
    MessagePriorityManager.getInstance().consumeNext();
    if (effectCallback.hasPendingMessage()) {
      tryConsumeEffectMessage();
    }
  }
  override fun onPlayStart() {
  }
  override fun onWidgetBind() {
    MessagePriorityManager.getInstance().addConsumer(this);
  }
  override fun onGiftPlayEnd() {
    // The busy flag is cleared before consumeNext, so the manager can hand over the next message
    // right away.
    MessagePriorityManager.getInstance().busy = false;
    MessagePriorityManager.getInstance().consumeNext();
  }
  // Clears the busy flag and calls consumeNext, so the next message is played without waiting for a
  // later resume or completion.
  override fun onPlayError(throwable: Throwable) {
    MessagePriorityManager.getInstance().busy = false;
    MessagePriorityManager.getInstance().consumeNext();
  }
  override fun onQueueSizeMessage(message: ReplyMessage) {
    if (!isViewValid()) {
      return;
    }
    // Messages whose asset is not known to assetsManager are silently dropped.
    val model: AssetsModel? = assetsManager.findById(message.assetId);
    if (model != null) {
      MessagePriorityManager.getInstance().enqueue(message);
    }
  }
  override fun onNoticeMessage(message: AssetEffectMessage) {
    if (!isViewValid()) {
      return;
    }
    val model: AssetsModel? = assetsManager.findById(message.assetId);
    if (model != null) {
      MessagePriorityManager.getInstance().enqueue(message);
    }
  }
  override fun onGiftMessage(message: GiftMessage) {
    // The receive event is reported before the type and status checks, so gifts that are later
    // dropped are still reported. The effect id is -1L when the message has no gift.
    if (isViewValid() && room != null) {
      ResourceLoader.report(
          ResourceLoader.LoadEvent.receive_message,
          message.getMessageId(),
          message.giftId,
          if (message.gift == null) -1L else message.gift.primaryEffectId);
      val giftInfo: Gift? = GiftManager.inst().findGiftById(message.giftId);
      // only gifts of type 2 or 8 go through this queue
      if (giftInfo != null &&
          (giftInfo.giftType == 2 || giftInfo.giftType == 8)) {
        // A status of 1 ends here, after the receive report, without enqueuing.
        if (message.status == 1) {
          return;
        }
        MessagePriorityManager.getInstance().enqueue(message);
      }
    }
  }
  override fun releaseResources() {
    // Only the consumer registration is removed; the queues are cleared in prepareWidget, not
    // here.
    MessagePriorityManager.getInstance().removeConsumer(this);
  }

  init {
    logTag = "VideoGiftWidgetOldQueue";
  }
}
