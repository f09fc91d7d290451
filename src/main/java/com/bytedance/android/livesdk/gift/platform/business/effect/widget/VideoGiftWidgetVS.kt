/*
 * Sends reply and gift messages to the shared MessageQueue2 together with the room owner taken
 * from dataCenter. In interactive rooms, this widget registers as the queue's secondaryListener.
 * resumeQueue, playback completion and playback errors ask the queue to process its head with
 * argument 2, in interactive rooms only. detachQueue resets the queue under the same condition.
 * Asset-effect messages are ignored, and messages that arrive while the view is invalid are
 * dropped.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.widget

import app.gift.message3.RoomUtils
import app.gift.tray2.MessageQueue2
import app.live.message.AssetEffectMessage
import app.live.message.GiftMessage
import app.live.message.ReplyMessage

class VideoGiftWidgetVS
  : BaseVideoGiftWidgetNewQueue() {
  override fun clearQueue() {
    MessageQueue2.getInstance().clear();
  }
  override fun resumeQueue() {
    if (RoomUtils.isInteractive(dataCenter)) {
      MessageQueue2.getInstance().processQueueHead(2);
    }
  }
  override fun attachQueue() {
    if (RoomUtils.isInteractive(dataCenter)) {
      MessageQueue2.getInstance().secondaryListener = this;
    }
  }
  override fun onPlayComplete(remaining: Long) {
    if (RoomUtils.isInteractive(dataCenter)) {
      MessageQueue2.getInstance().processQueueHead(2);
    }
  }
  override fun onPlayError(throwable: Throwable) {
    if (RoomUtils.isInteractive(dataCenter)) {
      MessageQueue2.getInstance().processQueueHead(2);
    }
  }
  override fun onPlayStart() {
  }
  override fun handleReplyMessage(message: ReplyMessage) {
    if (!isViewValid()) {
      return;
    }
    // Unlike attach, resume and the playback callbacks, adding a message is not limited to
    // interactive rooms.
    MessageQueue2.getInstance().addMessage(message, RoomUtils.getOwner(dataCenter, null));
  }
  override fun handleAssetEffectMessage(message: AssetEffectMessage) {
  }
  override fun handleGiftMessage(message: GiftMessage) {
    if (!isViewValid()) {
      return;
    }
    MessageQueue2.getInstance().addMessage(message, RoomUtils.getOwner(dataCenter, null));
  }
  override fun detachQueue() {
    if (RoomUtils.isInteractive(dataCenter)) {
      // Detaching uses reset, while clearQueue uses clear.
      MessageQueue2.getInstance().reset();
    }
  }

  init {
    setWidgetName("VideoGiftWidgetVS");
  }
}
