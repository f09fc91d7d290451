package app.room.item

import app.live.room.InteractionViewModel
import app.torlarex.widget.resolve
import com.bytedance.live.datacontext.IConstantNullable

/**
 * Resolves the presenter cell for a view model, with no caching of its own.
 */
object ItemPresenterFactory {
    /**
     * 创建或获取 ItemPresenter 实例
     * @param viewModel ViewModel 实例
     * @return IConstantNullable<ItemPresenter> 实例，如果对应的上下文不存在则返回null
     */
    fun createPresenter(viewModel: InteractionViewModel): IConstantNullable<ItemPresenter>? {
        // Null when the resolver or its context is absent, so callers must handle null.
        val context = resolve(viewModel)?.torlaRexContext
        
        return context
    }
}
