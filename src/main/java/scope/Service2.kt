package scope

/**
 * 服务体
 *
 * 随作用域生命周期管理
 */
interface Service2 {
    /**
     * Called once when the owning scope node is created.
     */
    fun onStart()
    fun onStop()
}
