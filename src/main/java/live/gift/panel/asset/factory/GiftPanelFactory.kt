/*
 * Plugin factory that returns a new AssetEffectPanel for each create call, bound to the given data
 * center and context.
 */
package live.gift.panel.asset.factory

import android.content.Context
import app.gift.factory.GiftPlugin
import live.gift.panel.asset.AssetEffectPanel
import com.bytedance.ies.sdk.widgets.DataCenter

class GiftPanelFactory : GiftPlugin.GiftPluginFactory {
    override fun create(dataCenter: DataCenter, context: Context): GiftPlugin = AssetEffectPanel(dataCenter, context)
}
