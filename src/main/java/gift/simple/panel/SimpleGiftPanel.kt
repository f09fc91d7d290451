/*
 * A gift presenter that accepts only items of type 5, builds special banner items for gift type 3
 * and inflates its own simple view holder layout. Accepting an item also runs
 * ensureNoSwitchStatus. Outside interactive rooms, that step either shows a toast with the mic
 * room end time to an anchor or posts a bus event. In every case it then asks the panel to locate
 * the last sent gift.
 */
package gift.simple.panel

import android.content.Context
import android.view.LayoutInflater
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.events.EventBus
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.gift.factory.BaseGiftPresenter
import app.gift.helper.GiftViewModels
import app.gift.item.ItemBase
import app.gift.item.SpecialGiftItem
import app.gift.message2.GiftInfo
import app.gift.message3.RoomUtils
import app.live.events.TypedPayload
import app.live.gift.panel.GiftViewHolder
import app.live.gift.panel.GiftViewHolder2
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

class SimpleGiftPanel(dataCenter: DataCenter, context: Context) : BaseGiftPresenter(dataCenter, context) {
   
   override fun canShow(item: ItemBase<*>?): Boolean {
      
      // A true answer also runs ensureNoSwitchStatus, so each call for a type 5 item can repeat
      // the toast and the posted events.
      if (item != null && item.type == 5) {
         ensureNoSwitchStatus()
         return true
      }
      return false
   }
   
   override fun createBannerItem(gift: GiftInfo): ItemBase<*>? {
      return if (gift.giftType == 3) {
         SpecialGiftItem(gift)
      } else {
         // Every other gift type falls through to the base presenter's banner item.
         super.createBannerItem(gift)
      }
   }
   
   override fun createViewHolder(layoutInflater: LayoutInflater): GiftViewHolder2<ItemBase<*>> {
      // Inflating with a null parent means no parent layout params are applied to the layout's
      // root.
      return GiftViewHolder(
         layoutInflater.inflate(
            R.layout.garvinia_gift_simple_view_holder,
            null
         )
      )
   }
   
   private fun ensureNoSwitchStatus() {
      val isInteractive = RoomUtils.isInteractive(dataCenter)
      
      if (!isInteractive) {
         // Missing keys fall back to not anchor and no room.
         val isAnchor = dataCenter.get("data_is_anchor", false)
         val room: Room? = dataCenter.get("data_room", null)
         
         val micRoomService = ServiceLocator.getService(
            IMicRoomService::class.java
         )
         // The toast needs all three conditions: an anchor, an available mic room service and
         // willNext returning true for the room, which may be null here.
         if (isAnchor && micRoomService != null && micRoomService.willNext(room)) {
            //need show toast
            val endTimestamp =
               room?.officialChannelInfo?.endTimestamp ?: 5 * 60L
            val format = ScreenUtils2.getFormattedString(
               R.string.garvinia_mic_room_end_status,
               (endTimestamp / 60)
            )
            ToastUtils.showToast(format)
            
         } else {
            // Viewers, and anchors who fail the mic room check, get a TypedPayload(0) event on the
            // bus instead of a toast.
            EventBus.getInstance().post(TypedPayload(0))
         }
      }
      
      //定位到上次送出的礼物
      val location = LocateGiftInfo(targetGift = GiftInfo().apply {
            // Without a view model or a last sent gift, the id becomes 0.
            giftId =
               GiftViewModels.getGiftViewModel()?.lastSendGiftId2?.value?.giftId ?: 0
            
         }).apply {
         isAutoSend = false
         isFromSwitchStreamFlag = true
      }
      // Posted outside the interactive check and the toast branch, so every accepted item requests
      // the locate event.
      GiftViewModels.postGiftEvent(PanelEvent.LocateGiftEvent(location))
      
   }
   
   
   
}
