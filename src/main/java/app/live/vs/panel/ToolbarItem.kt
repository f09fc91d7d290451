package app.live.vs.panel

import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarManager3
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

/**
 * 按钮数据类
 * 
 * 封装按钮及其回调，支持 Listener 为空的按钮类型
 */
class ToolbarItem(
    button: ToolbarButton,
    behavior: ToolbarManager3.ToolbarListener?
) {
    /**
     * Every item wraps its enum button as a local icon, so casting button to LocalIcon holds
     * for this class.
     */
    val button: ToolbarItem2 = ToolbarItem2.LocalIcon(button)
    /**
     * May be null for buttons that take no listener; such items are not registered.
     */
    val callback: ToolbarManager3.ToolbarListener? = behavior
}
