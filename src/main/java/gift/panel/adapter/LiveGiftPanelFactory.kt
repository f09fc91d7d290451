/*
 * Supplies GiftPlugin instances by handing each DataCenter and Context to a new
 * MicRoomGiftInterceptor, so every create call yields a fresh instance.
 */
package gift.panel.adapter

import android.content.Context
import app.gift.factory.GiftPlugin
import app.gift.microom.MicRoomGiftInterceptor
import com.bytedance.ies.sdk.widgets.DataCenter

class LiveGiftPanelFactory : GiftPlugin.GiftPluginFactory {
   
   override fun create(dataCenter: DataCenter, context: Context): GiftPlugin {
      return MicRoomGiftInterceptor(dataCenter, context)
   }
   
}
