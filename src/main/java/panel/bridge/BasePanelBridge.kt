package panel.bridge

import com.bytedance.android.livesdk.interactivity.comment.input.panel.ScreenChatPanelProvider
import live.emoji.EmojiItem
import emoji.panel.EmojiPanel

/**
 * Implements both callback interfaces by forwarding to the two delegates, so a subclass only
 * supplies isExpanded, onAdminShown and getPanelHeight. Emoji calls go to emojiPanelBridge,
 * screen-chat calls go to screenChatPanelBridge.
 */
abstract class BasePanelBridge(
    private val emojiPanelBridge: EmojiPanel.PanelCallback,
    private val screenChatPanelBridge: ScreenChatPanelProvider.ScreenChatStateCallback
) : EmojiPanel.PanelCallback, ScreenChatPanelProvider.ScreenChatStateCallback {
    abstract fun isExpanded(): Boolean

    abstract fun onAdminShown()

    /**
     * A result of 0 means no height is set, and EmojiPanel.onShow then uses its own 275dp default.
     */
    abstract fun getPanelHeight(): Int

    override fun reset() = emojiPanelBridge.reset()

    override fun sendMessage(emoji: EmojiItem?, text: String?) = emojiPanelBridge.sendMessage(emoji, text)

    override fun isScreenChatSelected(): Boolean = screenChatPanelBridge.isScreenChatSelected()

    override fun getScreenChatText(): String = screenChatPanelBridge.getScreenChatText()

    override fun isScreenChatEnabled(): Boolean = screenChatPanelBridge.isScreenChatEnabled()

    override fun showAdminPanel() = screenChatPanelBridge.showAdminPanel()

    override fun setScreenChatHidden(hidden: Boolean) = screenChatPanelBridge.setScreenChatHidden(hidden)

    override fun refreshScreenChatPanel() = screenChatPanelBridge.refreshScreenChatPanel()

    override fun setScreenChatEnabled(enable: Boolean) = screenChatPanelBridge.setScreenChatEnabled(enable)
}
