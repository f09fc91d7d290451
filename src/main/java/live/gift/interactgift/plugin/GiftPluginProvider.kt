/*
 * Factory that readies gift message consumption and returns the interactive gift plugin. When
 * PatchProxy reports the call as supported, the redirect's plugin is returned and both steps are
 * skipped.
 */
package live.gift.interactgift.plugin

import android.content.Context
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.gift.factory.GiftPlugin
import app.gift.interact.InteractGiftPlugin
import live.gift.effect.consume.MsgConsumerManager

/**
 * @desc 初始化礼物消息消费管理器，并创建互动礼物插件
 */
class GiftPluginProvider : GiftPlugin.GiftPluginFactory {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun create(dataCenter: DataCenter, context: Context): GiftPlugin {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter, context),
            this,
            changeQuickRedirect,
            false,
            61830
        )
        if (redirect.isSupported) {
            return redirect.result as GiftPlugin
        }
        // Runs before the plugin is fetched. Every create call builds a new manager and sets it as
        // the shared one, which the Lynx consumers read their idle state from.
        MsgConsumerManager.setMsgConsumer(MsgConsumerManager(dataCenter, context))
        return InteractGiftPlugin.getInstance(dataCenter, context)
    }
}
