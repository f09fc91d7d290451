/*
 * Reports whether the feed panel is interactive and whether it is showing.
 */
package app.feed.panel

/**
 * 提供一些状态的接口。
 */
interface PanelStatus {

    val isInteractive: Boolean

    val isShowing: Boolean
}
