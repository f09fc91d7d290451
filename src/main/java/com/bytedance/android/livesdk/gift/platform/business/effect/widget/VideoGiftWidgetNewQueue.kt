/*
 * Routes incoming gift, asset-effect and reply messages to the gift view model's MessageConverter
 * dispatcher, and paces video playback through the shared VideoPriorityManager singleton. On bind
 * the widget becomes the manager's primaryListener, but only when a gift view model exists and
 * MessageConverter.isTrayQueueOptimized() is true. A play start in a non-interactive room marks
 * the tray busy. A play end or error marks it idle and asks the manager to consume the next
 * priority message. The manager is cleared when the widget is prepared and again on release.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.widget

import com.bytedance.live.datacontext.IMutableNullable
import app.gift.effect.LiveGiftViewModel
import app.gift.helper.GiftViewModels
import app.gift.message3.GiftMsgLog
import app.gift.message3.RoomUtils
import app.gift.tray2.MessageConverter
import app.gift.tray2.VideoPriorityManager
import app.calnevio.PriorityMessage
import app.live.message.AssetEffectMessage
import app.live.message.GiftMessage
import app.live.message.ReplyMessage

class VideoGiftWidgetNewQueue
  : BaseVideoGiftWidgetNewQueue() {
  // Adds no filtering of its own; the base class decides whether the message is consumed.
  override fun consume(message: PriorityMessage): Boolean {
    return super.consume(message)
  }
  override fun prepareWidget() {
    // The manager comes from getInstance(), so this clear acts on the same instance that other
    // callers of getInstance() use.
    VideoPriorityManager.getInstance().clear();
  }
  fun resumeQueue() {
    // The idle flag is set before the consume attempt so that the attempt sees a free tray.
    VideoPriorityManager.getInstance().setHasIdleTray(true);
    VideoPriorityManager.getInstance().tryConsumePriorityMessage();
  }
  override fun onWidgetBind() {
    // Both conditions must hold, otherwise this widget is never set as primaryListener.
    if (GiftViewModels.getGiftViewModel() != null && MessageConverter.isTrayQueueOptimized()) {
      VideoPriorityManager.getInstance().primaryListener = this;
    }
  }
  override fun onGiftPlayEnd() {
    if (GiftViewModels.getGiftViewModel() != null && MessageConverter.isTrayQueueOptimized()) {
      // As in resumeQueue, the tray is marked idle before tryConsumePriorityMessage, so the next
      // message can be taken at once.
      VideoPriorityManager.getInstance().onTrayIdle();
      VideoPriorityManager.getInstance().tryConsumePriorityMessage();
    }
  }
  override fun onPlayError(throwable: Throwable) {
    if (GiftViewModels.getGiftViewModel() != null && MessageConverter.isTrayQueueOptimized()) {
      VideoPriorityManager.getInstance().onTrayIdle();
      VideoPriorityManager.getInstance().tryConsumePriorityMessage();
    }
  }
  override fun onPlayStart() {
    val viewModel: LiveGiftViewModel? = GiftViewModels.getGiftViewModel();
    // Interactive rooms leave the idle flag unchanged. Only a non-interactive room with a view
    // model and the flag on marks the tray busy.
    if (RoomUtils.isInteractive(dataCenter)) {
    }
    else {
      if (viewModel != null && MessageConverter.isTrayQueueOptimized()) {
        VideoPriorityManager.getInstance().setHasIdleTray(false);
      }
    }
  }
  // All three message handlers follow the same path: drop the message if the view is invalid, then
  // walk viewModel, messageDispatcher2 and its value. If any link is null the message is not
  // dispatched and only the error below is logged.
  override fun onQueueSizeMessage(message: ReplyMessage) {
    if (!isViewValid()) {
      return;
    }
    val viewModel: LiveGiftViewModel? = GiftViewModels.getGiftViewModel();
    if (viewModel != null) {
      val dispatcherCell: IMutableNullable<MessageConverter>? = viewModel.messageDispatcher2;
      if (dispatcherCell != null) {
        val dispatcher: MessageConverter? = dispatcherCell.value;
        if (dispatcher != null) {
          dispatcher.dispatchMessage(message);
          // Returning here skips the error log, which is reached only when some link in the chain
          // was null.
          return;
        }
      }
    }
    GiftMsgLog.logError(logTag, "ERROR:messageDispatcher is null cannot dispatch !!!");
  }
  override fun onNoticeMessage(message: AssetEffectMessage) {
    if (!isViewValid()) {
      return;
    }
    val viewModel: LiveGiftViewModel? = GiftViewModels.getGiftViewModel();
    if (viewModel != null) {
      val dispatcherCell: IMutableNullable<MessageConverter>? = viewModel.messageDispatcher2;
      if (dispatcherCell != null) {
        val dispatcher: MessageConverter? = dispatcherCell.value;
        if (dispatcher != null) {
          dispatcher.dispatchMessage(message);
          return;
        }
      }
    }
    GiftMsgLog.logError(logTag, "ERROR:messageDispatcher is null cannot dispatch !!!");
  }
  override fun onGiftMessage(message: GiftMessage) {
    if (!isViewValid()) {
      return;
    }
    val viewModel: LiveGiftViewModel? = GiftViewModels.getGiftViewModel();
    if (viewModel != null) {
      val dispatcherCell: IMutableNullable<MessageConverter>? = viewModel.messageDispatcher2;
      if (dispatcherCell != null) {
        val dispatcher: MessageConverter? = dispatcherCell.value;
        if (dispatcher != null) {
          dispatcher.dispatchMessage(message);
          return;
        }
      }
    }
    GiftMsgLog.logError(logTag, "ERROR:messageDispatcher is null cannot dispatch !!!");
  }
  override fun releaseResources() {
    // Gated only on the flag, not on the view model, so removeListener can run even when
    // onWidgetBind never registered this widget.
    if (MessageConverter.isTrayQueueOptimized()) {
      VideoPriorityManager.getInstance().removeListener(this);
      VideoPriorityManager.getInstance().clear();
    }
  }

  init {
    logTag = "VideoGiftWidgetNewQueue";
  }
}
