/*
 * Implements GiftPluginFactory by building a new GiftFilter from the given DataCenter and Context
 * on every create call.
 */
package gift.filter.factory

import android.content.Context
import app.gift.factory.GiftPlugin
import com.bytedance.ies.sdk.widgets.DataCenter
import gift.filter.GiftFilter

class GiftFilterFactory : GiftPlugin.GiftPluginFactory {
    override fun create(dataCenter: DataCenter, context: Context): GiftPlugin {
        return GiftFilter(dataCenter, context)
    }
}
