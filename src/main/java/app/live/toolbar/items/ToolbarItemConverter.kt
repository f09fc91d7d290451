package app.live.toolbar.items

import app.live.broadcast.toolbar.DebugNamed
import app.live.broadcast.toolbar.ToolbarItem2
import audience.morepanel.MoreDialogButtonModel
import audience.morepanel.MorePanelDataManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

/**
 * Maps the various toolbar item kinds onto more-panel button models; unknown types return null and
 * are dropped by the caller.
 */
class ToolbarItemConverter : MorePanelDataManager.Converter {
    override fun convert(item: Any): DebugNamed? {
        return when (item) {
            is ToolbarItem2.NetworkIconWithSwitchItem -> {
                MoreDialogButtonModel(item).apply {
                    // Switch items start hidden and reuse the red dot to show their on state.
                    position = item.type
                    setName(item.title)
                    isNew = true
                    isHidden = true
                    isRedDot = item.isOn
                    tags = item.urls
                }
            }
            is ToolbarItem2.NetworkIconItem -> {
                MoreDialogButtonModel(item).apply {
                    position = item.type
                    setName(item.title)
                    isNew = true
                    tags = item.urls
                    type = item.extraText
                    // Network icon items get a fixed priority of 1.
                    priority = 1
                }
            }
            is ToolbarItem2.LocalIconItem -> {
                MoreDialogButtonModel(item).apply {
                    position = item.button.getDrawableFolded()
                    setName(item.title)
                    // An index of -1 means no explicit order, so the model's default priority is
                    // kept.
                    if (item.index != -1) {
                        priority = item.index
                    }
                }
            }
            is ToolbarButton -> {
                // Plain buttons are first wrapped as toolbar items so they can share the same
                // model.
                ToolbarItem2.factory.fromButton(item).run {
                    MoreDialogButtonModel(this).apply {
                        position = button.getDrawableFolded()
                        setName(this@run.title)
                    }
                }
            }
            is MoreDialogButtonModel -> item
            else -> null
        }
    }
}
