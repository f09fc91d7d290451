/*
 * Link panel states, each backed by an Int value, where NONE (0) hides every panel.
 */
package app.live.config3

enum class LinkPanelType(val value: Int) {

    /**
     * 默认全隐藏
     * **/
    NONE(0),

    /**
     * 连麦方式设置面板
     * **/
    LINK_METHOD_SETTING_PANEL(1),

    /**
     * 付费连麦设置面板
     * **/
    PAID_LINK_SETTING_PANEL(2),
}
