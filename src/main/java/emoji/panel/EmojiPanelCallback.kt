/*
 * Adapts the emoji service's select-panel callback onto a BasePanelBridge. reset and sendMessage
 * go straight to the bridge, while hideSearch requires the bridge to be a PanelBridgeImpl.
 */
package emoji.panel

import live.emoji.EmojiItem
import live.app.sdk.common.widget.emoji.panel.EmojiSelectPanelCallback
import live.sdk.core.app.interaction.comment.input.InputPanelOwner.PanelBridgeImpl
import panel.bridge.BasePanelBridge

class EmojiPanelCallback(private val panelBridge: BasePanelBridge) : EmojiSelectPanelCallback {
    override fun reset() = panelBridge.reset()

    override fun sendMessage(emoji: EmojiItem?, text: String?) =
        panelBridge.sendMessage(emoji, text)

    override fun hideSearch() = (panelBridge as PanelBridgeImpl).hideSearch()
}
