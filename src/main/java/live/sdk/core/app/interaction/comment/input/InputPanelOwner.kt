package live.sdk.core.app.interaction.comment.input

import android.app.Activity
import android.text.TextWatcher
import com.bytedance.android.livesdk.interactivity.comment.input.panel.ScreenChatPanelProvider
import emoji.panel.EmojiPanel
import panel.bridge.BasePanelBridge

/**
 * The owner of the comment input panels (the input dialog).
 */
interface InputPanelOwner {
    /**
     * The owner's panel bridge: besides the BasePanelBridge calls, panels reach the host activity
     * and the emoji search of the input through it.
     */
    abstract class PanelBridgeImpl(
        emojiPanelBridge: EmojiPanel.PanelCallback,
        screenChatPanelBridge: ScreenChatPanelProvider.ScreenChatStateCallback
    ) : BasePanelBridge(emojiPanelBridge, screenChatPanelBridge) {
        /** The activity the panels inflate into; null when the owner has none. */
        abstract fun getActivity(): Activity?

        /** Adds a watcher of the input text that drives the emoji panel's search. */
        abstract fun addEmojiSearchWatcher(watcher: TextWatcher)

        abstract fun hideSearch()
    }
}
