/*
 * Supplies the gift plugin for the panel. Unless a patch supplies one, each create call builds a
 * new FastGiftPlugin from the given DataCenter and Context.
 */
package app.gift.panel.anim

import android.content.Context
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.gift.factory.GiftPlugin
import live.gift.fastgift.FastGiftPlugin

class GiftPanelProvider : GiftPlugin.GiftPluginFactory {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun create(dataCenter: DataCenter, context: Context): GiftPlugin {
    val args = arrayOfNulls<Any>(2)
    args[0] = dataCenter
    args[1] = context
    val result = PatchProxy.proxy(
        args,
        this,
        changeQuickRedirect,
        false,
        61699
      )
    // A patched result must already be a GiftPlugin, because the cast is unchecked beyond the
    // class cast.
    return if (result.isSupported) {
      result.result as GiftPlugin
    } else FastGiftPlugin(dataCenter, context)
  }
}
