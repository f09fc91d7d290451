/*
 * Builds the emoji selection panel for the input area and sizes it when it is shown. createView
 * saves the bridge and, on its first successful call, gets the host context through
 * ServiceLocator, asks IEmojiService for a select panel wired to an EmojiPanelCallback, links a
 * search watcher when the view supports text callbacks, and fixes the height at 275dp. Later calls
 * return the cached view. onShow reads the bridge and view that createView saved, so before
 * createView it does nothing.
 */
package emoji.panel

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.emoji.api.IEmojiService
import com.bytedance.android.livehostapi.foundation.IHostContext
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.common.util.setLayoutHeight
import app.core.ServiceLocator
import emoji.span.listener.TextCallback
import live.emoji.EmojiItem
import live.sdk.core.app.interaction.comment.input.InputPanelOwner.PanelBridgeImpl
import panel.bridge.BasePanelBridge
import panel.bridge.PanelHost
import panel.bridge.PanelType
import live.privilege.chat.service.DialogManager

class EmojiPanel : PanelHost {


    private val type: PanelType = PanelType.EMOJI
    private var panelView: View? = null
    private var panelBridge: BasePanelBridge? = null
    private var initialized = false

    override fun getType(): PanelType = type

    override fun createView(panelBridge: BasePanelBridge): View? {
        this.panelBridge = panelBridge
        // The bridge is replaced even when the view already exists, so onShow uses the latest
        // bridge while the view keeps the callback built from the first one.
        if (initialized) return panelView
        // When the host context is unavailable, the current panelView is returned, which is null
        // before the first success; initialized stays false, so a later call tries again.
        ServiceLocator.getService(IHostContext::class.java)
            ?: kotlin.run {
                log("init emoji panel error IHostContext null")
                return panelView
            }
        val context = ServiceLocator.getService(IHostContext::class.java).context() ?: kotlin.run {
            log("init emoji panel error context null")
            return panelView
        }

        val height = 275.dpToPxInt()
        panelView = ServiceLocator.getService(IEmojiService::class.java)
            .createNewEmojiSelectPanel(context,
                panelBridge.isExpanded(),
                ScreenUtils2.getSystemScreenWidth(),
                EmojiPanelCallback(panelBridge)
            )
        // Text typed into the bridge reaches the panel's search through EmojiSearchWatcher only
        // when the created view implements TextCallback.
        if (panelView is TextCallback) {
            (panelBridge as PanelBridgeImpl).addEmojiSearchWatcher(EmojiSearchWatcher((panelView as TextCallback)))
        }
        // A width of -1 is MATCH_PARENT, so the panel spans its parent at the fixed height.
        val layoutParams = ViewGroup.LayoutParams(-1, height)
        panelView?.layoutParams = layoutParams
        initialized = true
        log("emoji panel init, opt: true, height: $height")

        return panelView
    }

    override fun onShow() {
        panelBridge?.apply {
            var height = 275.dpToPxInt()
            // A stored height of 0 means none is set. For example, getPanelHeight() of 0 gives
            // 275.dpToPxInt().
            if (getPanelHeight() != 0) {
                height = getPanelHeight()
            }
            panelView?.setLayoutHeight(height)
            log("on panel switch to emoji, height: $height")
            DialogManager.getPrivilegeBarrage()?.setToast("emoji")
        }
    }

    override fun onHide() {

    }

    override fun canSwitch(): Boolean {
        return true
    }

    interface PanelCallback {
        fun reset()
        fun sendMessage(emoji: EmojiItem?, text: String?)
    }
}
