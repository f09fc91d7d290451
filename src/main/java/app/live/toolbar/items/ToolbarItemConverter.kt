/*
 * Converts the item kinds shown in the more panel into MoreDialogButtonModel entries, copying
 * title, icon and flags for each kind. An existing model passes through unchanged, and any other
 * object yields null.
 */
package app.live.toolbar.items

import app.live.broadcast.toolbar.DebugNamed
import app.live.broadcast.toolbar.ToolbarItem2
import audience.morepanel.MoreDialogButtonModel
import audience.morepanel.MorePanelDataManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

class ToolbarItemConverter : MorePanelDataManager.Converter<MoreDialogButtonModel> {
    override fun convert(item: Any): MoreDialogButtonModel? {
        // Branches are tried in order, so the first type that matches decides the mapping.
        return when (item) {
            is ToolbarItem2.NetworkIconWithSwitch -> {
                // Switch items store type as position and url as tags. They are marked new and
                // hidden, and the red dot follows isOn.
                MoreDialogButtonModel(item).apply {
                    position = item.type
                    name = item.title
                    isNew = true
                    isHidden = true
                    isRedDot = item.isOn
                    tags = item.url
                }
            }
            is ToolbarItem2.NetworkIconItem -> {
                // Network icons get a fixed priority of 1 and carry extraText in type.
                MoreDialogButtonModel(item).apply {
                    position = item.type
                    name = item.title
                    isNew = true
                    tags = item.url
                    type = item.extraText
                    priority = 1
                }
            }
            is ToolbarItem2.LocalIcon -> {
                MoreDialogButtonModel(item).apply {
                    position = item.icon.getDrawableFolded()
                    name = item.getTitle()
                    // An index of -1 means no explicit order, so the model keeps its default
                    // priority.
                    if (item.index != -1) {
                        priority = item.index
                    }
                }
            }
            is ToolbarButton -> {
                // A raw ToolbarButton is wrapped first, and the model is built from that wrapper.
                ToolbarItem2.getOrCreate(item).run {
                    MoreDialogButtonModel(this).apply {
                        position = icon.getDrawableFolded()
                        // this@run reads the wrapper's title, because a plain this inside apply
                        // refers to the model.
                        name = this@run.getTitle()
                    }
                }
            }
            is MoreDialogButtonModel -> item
            else -> null
        }
    }
}
