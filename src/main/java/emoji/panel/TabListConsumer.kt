/*
 * Rx consumer that hands each emitted ScreenChatTabList, together with the bridge it was built
 * with, to the provider's processScreenChatTabList.
 */
package emoji.panel

import com.bytedance.android.livesdk.interactivity.comment.input.panel.ScreenChatPanelProvider
import app.screenchat.decoder.ScreenChatTabList
import io.reactivex.functions.Consumer
import panel.bridge.BasePanelBridge

class TabListConsumer<T>(
    private val provider: ScreenChatPanelProvider,
    private val panelBridge: BasePanelBridge
) : Consumer<ScreenChatTabList> {
    override fun accept(tabList: ScreenChatTabList) = provider.processScreenChatTabList(panelBridge, tabList)
}
