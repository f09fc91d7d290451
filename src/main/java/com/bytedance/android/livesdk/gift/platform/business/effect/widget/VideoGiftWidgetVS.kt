/*
 * Feeds gift and reply messages, tagged with the room owner, into the shared MessageQueue2
 * instance, and drives that queue after each playback. The widget becomes the queue's
 * secondaryListener, and after a play end, a play error or a resume it calls processQueueHead(2).
 * Those calls and reset run only in interactive rooms, while clear and addMessage run in every
 * room. Notice messages are ignored.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.widget

import app.gift.message3.RoomUtils
import app.gift.tray2.MessageQueue2
import app.live.message.AssetEffectMessage
import app.live.message.GiftMessage
import app.live.message.ReplyMessage

class VideoGiftWidgetVS
  : BaseVideoGiftWidgetNewQueue() {
  override fun prepareWidget() {
    MessageQueue2.instance.clear();
  }
  fun resumeQueue() {
    if (RoomUtils.isInteractive(dataCenter)) {
      // The same argument, 2, is passed at every processQueueHead call in this class.
      MessageQueue2.instance.processQueueHead(2);
    }
  }
  override fun onWidgetBind() {
    if (RoomUtils.isInteractive(dataCenter)) {
      MessageQueue2.instance.secondaryListener = this;
    }
  }
  override fun onGiftPlayEnd() {
    if (RoomUtils.isInteractive(dataCenter)) {
      MessageQueue2.instance.processQueueHead(2);
    }
  }
  override fun onPlayError(throwable: Throwable) {
    if (RoomUtils.isInteractive(dataCenter)) {
      MessageQueue2.instance.processQueueHead(2);
    }
  }
  override fun onPlayStart() {
  }
  override fun onQueueSizeMessage(message: ReplyMessage) {
    if (!isViewValid()) {
      return;
    }
    // Unlike the playback hooks, adding to the queue is not gated on the room being interactive.
    MessageQueue2.instance.addMessage(message, RoomUtils.getOwner(dataCenter, null));
  }
  override fun onNoticeMessage(message: AssetEffectMessage) {
  }
  override fun onGiftMessage(message: GiftMessage) {
    if (!isViewValid()) {
      return;
    }
    MessageQueue2.instance.addMessage(message, RoomUtils.getOwner(dataCenter, null));
  }
  override fun releaseResources() {
    if (RoomUtils.isInteractive(dataCenter)) {
      // Release resets the queue only in interactive rooms, whereas prepareWidget clears it in
      // every room.
      MessageQueue2.instance.reset();
    }
  }

  init {
    logTag = "VideoGiftWidgetVS";
  }
}
