/*
 * Supplies gift plugins through the GiftPluginFactory interface: create returns a new
 * GiftPopularCardPanel built from the given data center and context.
 */
package gift.panel.factory

import android.content.Context
import app.gift.panel.GiftPopularCardPanel
import app.gift.factory.GiftPlugin
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SecondPanelFactory : GiftPlugin.GiftPluginFactory {
  override fun create(dataCenter: DataCenter, context: Context): GiftPlugin {
    // When a patch supports the call, its result replaces the GiftPopularCardPanel.
    PatchProxy.proxy(arrayOf(
        dataCenter,
        context
    ), this, changeQuickRedirect, false, 61392).let {  if (it.isSupported) {
                return it.result as GiftPlugin    }
            }
    return GiftPopularCardPanel(dataCenter, context)
  }

  companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
