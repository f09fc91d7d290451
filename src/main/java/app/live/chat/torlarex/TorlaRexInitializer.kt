/*
 * Runs as a callback on an ItemPresenter and wires public-screen chat handling into it. invoke
 * passes through three PatchProxy checks. It then asks ITorlaRexPluginService to load its plugin
 * into the presenter. Finally, if the LIVE_SUBSCRIBE_VIP_SHOW setting is true, it sets a new
 * EmojiChatPlugin as the presenter's listener.
 */
package app.live.chat.torlarex

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.interactivity.api.ITorlaRexPluginService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import app.room.item.ItemPresenter
import live.util2.LiveUtils

/**
 * Implementing the function type (ItemPresenter) -> Unit lets an instance be passed wherever such
 * a callback is expected.
 */
class TorlaRexInitializer(
    private val roomContext: LiveRoomViewModel,
    private val dataCenter: DataCenter
): (ItemPresenter) -> Unit {

    companion object {
        @JvmStatic var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 初始化公屏消息处理
     *
     * # 执行步骤
     * 1. 加载插件
     *    - 通过 ITorlaRexPluginService 加载公屏插件
     *
     * 2. VIP 消息处理
     *    - 检查 LIVE_SUBSCRIBE_VIP_SHOW 开关配置
     *    - 根据开关状态决定是否注册表情消息插件
     */
    override fun invoke(context: ItemPresenter) {
        if (
            PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 40149).isSupported
        ) return

        // Both checks must report not supported. The first is static, with a null target and the
        // static flag set. The second uses TorlaRexHolder as its target. Either one can stop the
        // whole load.
        TorlaRexHolder.let { provider ->
            if (!PatchProxy.proxy(
                    arrayOf(provider, context, roomContext, dataCenter),
                    null,
                    TorlaRexHolder.changeQuickRedirect,
                    true,
                    40150
                ).isSupported
                && !PatchProxy.proxy(
                    arrayOf(context, roomContext, dataCenter),
                    provider,
                    TorlaRexHolder.changeQuickRedirect,
                    false,
                    40152
                ).isSupported
            ) {
                // When the service lookup returns null, the safe call skips the load but the VIP
                // step still runs. The setting value is cast with as Boolean, so a non-Boolean
                // value throws here.
                ServiceLocator.getService(ITorlaRexPluginService::class.java)
                    ?.loadInTorlaRexContext(context, roomContext,dataCenter)

                //VIP 消息处理
                if (LiveUtils.getSettingKeyValue(
                        LiveSettingKeys.LIVE_SUBSCRIBE_VIP_SHOW,
                        "LiveSettingKeys.LIVE_SUBSCRIBE_VIP_SHOW",
                        "LiveSettingKeys.LIVE_SUBSCRIBE_VIP_SHOW.value"
                    ) as Boolean
                ) {
                    //注册表情消息插件
                    if (!PatchProxy.proxy(
                            arrayOf(context, roomContext, dataCenter),
                            EmojiChatPlugin,
                            EmojiChatPlugin.changeQuickRedirect,
                            false,
                            40127
                        ).isSupported
                    ) {
                        // Each invoke creates a fresh EmojiChatPlugin. dataCenter is passed to it,
                        // but the plugin's constructor does not keep it.
                        context.setListener(EmojiChatPlugin(dataCenter, roomContext))
                    }
                }
            }
        }
    }
}
