/*
 * Lists panel display states, each with an integer code from CLOSE at 0 to FULL at 3.
 */
package app.live.config2

import com.meituan.robust.ChangeQuickRedirect

enum class PanelArea(val area: Int) {

    CLOSE(0), // 关闭
    TOP(1), // 顶部
    HALF(2), // 半屏
    FULL(3) // 全屏
    ;
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
