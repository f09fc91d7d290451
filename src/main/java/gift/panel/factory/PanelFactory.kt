/*
 * Supplies gift plugins through the GiftPluginFactory interface: create returns a new
 * GiftSimpleFactory built from the given data center and context.
 */
package gift.panel.factory

import android.content.Context
import app.gift.panel.GiftSimpleFactory
import app.gift.factory.GiftPlugin
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PanelFactory : GiftPlugin.GiftPluginFactory {
    override fun create(dataCenter: DataCenter, context: Context): GiftPlugin {
        // When a patch supports the call, its result replaces the GiftSimpleFactory.
        PatchProxy.proxy(arrayOf(
            dataCenter,
            context
        ), this, changeQuickRedirect, false, 61386).let {  if (it.isSupported) {
                return it.result as GiftPlugin    }
            }
        return GiftSimpleFactory(dataCenter, context)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
