package app.room.item

import app.event3.ObservableValueCell
import app.live.room.InteractionViewModel
import app.torlarex.widget.ContextResolver

/**
 * Resolves the presenter cell for a view model, with no caching of its own.
 */
object ItemPresenterFactory {
    /**
     * 创建或获取 ItemPresenter 实例
     * @param viewModel ViewModel 实例
     * @return ObservableValueCell<ItemPresenter> 实例，如果对应的上下文不存在则返回null
     */
    fun createPresenter(viewModel: InteractionViewModel): ObservableValueCell<ItemPresenter>? {
        // Null when the resolver or its context is absent, so callers must handle null.
        val context = ContextResolver.resolve(viewModel)?.torlaRexContext2
        
        return context
    }
}
