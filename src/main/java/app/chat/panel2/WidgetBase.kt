/*
 * Sealed base class whose DataCenter binding and enter and exit hooks do nothing until a subclass
 * overrides them.
 */
package app.chat.panel2

import com.bytedance.ies.sdk.widgets.DataCenter

sealed class WidgetBase {
    /**
     * 绑定DataCenter
     */
    open fun bindDataCenter(dataCenter: DataCenter) {

    }

    /**
     * 启用
     */
    open fun onEnter() {}

    /**
     * 禁用
     */
    open fun onExit() {}
}
