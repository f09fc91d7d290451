package app.chat.panel2

/**
 * 可关闭
 */
interface Dismissable {
    /**
     * 关闭
     */
    fun dismiss()
}
