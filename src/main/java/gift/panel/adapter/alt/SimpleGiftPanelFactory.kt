/*
 * Supplies GiftPlugin instances by handing each DataCenter and Context to a new SimpleGiftPanel,
 * so every create call yields a fresh instance.
 */
package gift.panel.adapter.alt

import android.content.Context
import app.gift.factory.GiftPlugin
import com.bytedance.ies.sdk.widgets.DataCenter
import gift.simple.panel.SimpleGiftPanel

class SimpleGiftPanelFactory : GiftPlugin.GiftPluginFactory {
   
   override fun create(dataCenter: DataCenter, context: Context): GiftPlugin {
      return SimpleGiftPanel(dataCenter, context)
   }
   
}
