/*
 * Base for panel bridges. Subclasses supply the expansion state, admin-shown handling and stored
 * panel height. Every emoji and screen-chat callback is passed unchanged to the matching delegate
 * given at construction. Panels such as EmojiPanel depend only on this type, so the delegates
 * decide the behaviour without changes to the panels.
 */
package panel.bridge

import com.bytedance.android.livesdk.interactivity.comment.input.panel.ScreenChatPanelProvider
import live.emoji.EmojiItem
import emoji.panel.EmojiPanel

abstract class BasePanelBridge(
    private val emojiPanelBridge: EmojiPanel.PanelCallback,
    private val screenChatPanelBridge: ScreenChatPanelProvider.ScreenChatStateCallback
) : EmojiPanel.PanelCallback, ScreenChatPanelProvider.ScreenChatStateCallback {
    abstract fun isExpanded(): Boolean

    abstract fun onAdminShown()

    /**
     * EmojiPanel.onShow reads this value and falls back to its default height when it returns 0.
     */
    abstract fun getPanelHeight(): Int

    override fun reset() = emojiPanelBridge.reset()

    override fun sendMessage(emoji: EmojiItem?, text: String?) = emojiPanelBridge.sendMessage(emoji, text)

    override fun getTabUrl(): String? = screenChatPanelBridge.getTabUrl()

    override fun isTabEnabled(): Boolean = screenChatPanelBridge.isTabEnabled()

    override fun onScreenChatShow() = screenChatPanelBridge.onScreenChatShow()

    override fun onScreenChatHide() = screenChatPanelBridge.onScreenChatHide()

    override fun shouldDismissPrivilege(): Boolean = screenChatPanelBridge.shouldDismissPrivilege()

    override fun onPrivilegeChanged(hasPrivilege: Boolean) = screenChatPanelBridge.onPrivilegeChanged(hasPrivilege)

    override fun onVisibilityChanged(visible: Boolean) = screenChatPanelBridge.onVisibilityChanged(visible)
}
