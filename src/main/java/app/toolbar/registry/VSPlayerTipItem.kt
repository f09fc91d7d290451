/*
 * A tip to show, keyed by a string and holding text or a custom view.
 */
package app.toolbar.registry

import android.view.View

data class VSPlayerTipItem(
    val key: String, // 用于标识提示
    val type: Int,      // 提示类型
    val content: CharSequence?, // 提示内容
    val customView: View?, // 自定义提示View
    val needAlpha: Boolean = false
)
