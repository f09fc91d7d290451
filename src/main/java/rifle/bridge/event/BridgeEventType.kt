/*
 * Bridge event kinds: closing the page, toggling loading, broadcasts, navigation bar updates and
 * more.
 */
package rifle.bridge.event

enum class BridgeEventType {
    CLOSE,                  // 关闭当前页面
    BROADCAST,
    SHOW_LOADING,           // 展示loading
    HIDE_LOADING,           // 隐藏loading
    POP_GESTURE_CONTROL,
    UPDATE_NAV_BAR,         // 更新titleBar
    DOWNLOAD_APP_METHOD,    // 下载方式
}
