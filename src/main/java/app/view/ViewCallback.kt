package app.view

import android.view.View
import hybrid.model.HybridType

/**
 * View callback interface for handling various view lifecycle events.
 */
interface ViewCallback {
    // 基础生命周期
    fun bindView(view: View)
    fun start()
    fun stop()
    fun pause()
    fun resume()
    fun refresh()
    fun dispose()
    fun onRelease()
    
    // 视图管理
    fun reset()
    /**
     * Called when the view should be hidden
     */
    fun hide()
    
    // 状态管理
    fun showLoading()
    fun hideLoading()
    fun showEmpty()
    fun showRetry()
    /**
     * This takes the same code and message pair that tryRecover receives.
     */
    fun showError(code: Int, message: String)
    fun onLoadSuccess(view: View?)
    /**
     * The returned Boolean is the only outcome of this call that the caller can read.
     */
    fun tryRecover(code: Int, message: String): Boolean
    
    // 配置管理
    fun applyConfig(view: View, type: HybridType)
    /**
     * Tags arrive as a Set, so duplicates are already collapsed before they are applied.
     */
    fun applyTags(view: View, tags: Set<String>)
    fun setEnabled(enabled: Boolean)
    fun clear()
    
    // 属性设置
    fun setViewAttr(view: View?, key: Int, value: String?)
    fun setChecked(view: View?, checked: Boolean)
    fun bindText(view: View?, key: String?, value: String?)
    
    // 事件跟踪
    fun trackEvent(eventType: String, event: String, pause: Boolean)
}
