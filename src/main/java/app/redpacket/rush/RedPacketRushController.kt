/*
 * Turns a red packet rush result into UI state: a tip string stream, an optional gift guide
 * stream, a refresh signal and one deferred action. handleRushResult resets the deferred action
 * first. For successful coin or property rewards it then publishes the tip and guide and stores
 * what runPendingAction will later do: either send the guided gift or open the gift dialog. Any
 * other outcome ends by clearing the tip and emitting None for the guide.
 */
package app.redpacket.rush

import android.content.Context
import app.core.ServiceLocator
import app.event.value.None
import app.event.value.Option2
import app.event.value.fromNullable
import app.gift.info.SendGiftFrom
import app.gift.info.SendGiftParams
import app.live.chatroom.proto.GiftBoxResult.GiftGuide
import app.redpacket.RedPacketInfo
import app.redpacket.RedPacketStats
import app.redpacket.isCoinReward
import app.redpacket.isOptimized
import app.redpacket.isPropertyReward
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import com.bytedance.android.live.core.gift.IGiftCoreService
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.live.profit.redpacket.RedPacketRushResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 抢红包事件controller
 * 处理礼物引导逻辑
 * 对外提供红包信息、tip以及礼物信息
 */
internal class RedPacketRushController
constructor(
  redPacketInfo: RedPacketInfo,
  private val isAnchor: Boolean,
) {

  private val tipSubject = ReducerStream("")

  val packetInfo: RedPacketInfo = redPacketInfo
  
  val tipStream: Stream2<String> = tipSubject

  val refreshSubject: PublishSubject<Unit> = PublishSubject.create()

  val refreshEvents: Observable<Unit> = refreshSubject

  private val giftSubject = ReducerStream<Option2<GiftGuide>>(None.NONE)

  val giftStream: Stream2<Option2<GiftGuide>> = giftSubject

  // Holds the action for the next runPendingAction call; each result resets it to null, and only
  // a succeeded result sets a new one.
  private var pendingAction: (() -> Unit)? = null
  
  /** 触发动作 */
  fun runPendingAction() {
    // Does nothing before any handleRushResult call or after a result that set no action; calling
    // it twice runs the action twice.
    pendingAction?.invoke()
  }

  /** 处理抢红包结果 */
  fun handleRushResult(context: Context, result: RedPacketRushResult) {
    // Both flags start true, so any branch that does not claim the tip or the guide ends with it
    // cleared below; for example, a coin reward without a guide clears both.
    var clearTip = true
    var clearGiftEvents = true
    // Reset first so an action from an earlier result can never run for this one.
    pendingAction = null

    if (result is RedPacketRushResult.Succeeded) {
      val giftGuide = result.giftGuide
      if (result.isCoinReward) {
        if (isOptimized() && giftGuide != null) {
          clearTip = false
          clearGiftEvents = false

          // 设置pendingAction
          pendingAction = {
            sendGiftAndReport(
              this@RedPacketRushController,
              result,
              giftGuide,
              false
            )
          }

          tipSubject.send(
            context.getString(
              R.string.garvinia_red_packet_gift_guide_send,
              giftGuide.giftNameOrEmpty
            )
          )
          giftSubject.onNext(giftGuide.fromNullable())
          // Refresh is only signalled when a gift guide is published.
          refreshSubject.onNext(Unit)
        }
      } else if (result.isPropertyReward) {
        // A property reward always keeps its tip: with a guide it offers to send the prop,
        // otherwise it offers to open the gift dialog and the gift stream is cleared.
        clearTip = false
        if (isOptimized() && giftGuide != null) {
          clearGiftEvents = false

          // 设置pendingAction
          pendingAction = {
            sendGiftAndReport(
              this@RedPacketRushController,
              result,
              giftGuide,
              true
            )
          }

          tipSubject.send(
            context.getString(
              R.string.garvinia_red_packet_gift_guide_send,
              giftGuide.giftNameOrEmpty
            )
          )
          giftSubject.onNext(giftGuide.fromNullable())
          refreshSubject.onNext(Unit)
        } else {
          // 设置pendingAction
          pendingAction = GiftDialogOpener
          tipSubject.send(context.getString(R.string.garvinia_red_packet_open_property))
        }
      }
    }

    if (clearTip) {
      tipSubject.onNext("")
    }
  
    if (clearGiftEvents) {
      giftSubject.onNext(None.NONE)
    }
  }

  private object GiftDialogOpener : () -> Unit {
    override fun invoke() {
      ServiceLocator.getService(IGiftCoreService::class.java)
        .openGiftDialog(5)
    }
  }

  companion object {
    private fun sendGiftAndReport(
      controller: RedPacketRushController,
      result: RedPacketRushResult,
      giftGuide: GiftGuide,
      isProperty: Boolean
    ) {
      sendGiftFromGuide(result, giftGuide, isProperty)
      // Reporting follows the send call and uses the controller's packet info and anchor flag.
      RedPacketStats.reportSendGiftClick(
        controller.packetInfo,
        result,
        controller.isAnchor
      )
    }

    private fun sendGiftFromGuide(result: RedPacketRushResult, giftGuide: GiftGuide, isProperty: Boolean) {
      val giftService = ServiceLocator.getService(IGiftService::class.java)
      // Property guides send by propDefId with isProp set, and coin guides send by giftId; both
      // pass giftCount converted with toInt.
      if (isProperty) {
        giftService.sendGift(
          SendGiftParams(
            id = giftGuide.propDefId,
            sendGiftFrom = SendGiftFrom.RedPacketGiftGuide,
            isProp = true,
          ),
          giftGuide.giftCount.toInt()
        )
      } else {
        val sendParams = SendGiftParams(
          id = giftGuide.giftId,
          sendGiftFrom = SendGiftFrom.RedPacketGiftGuide
        )
        giftService.sendGift(sendParams, giftGuide.giftCount.toInt())
      }
    }
  }
}
