/*
 * Serves as the PresenterHost for item widgets: adapter and item-factory registrations go to
 * stores reached through the LiveMessageViewModel it wraps, which is also returned as the
 * presenter. Widget binders registered here are wired to this host and that context, and are
 * released when the ViewModel clears.
 */
package app.torlarex.widget

import androidx.lifecycle.ViewModel
import app.room.item.BaseItem
import app.room.item.ItemAdapter
import app.room.item.ItemPresenter
import app.room.item.PresenterHost
import app.room.item.TextViewHolder
import app.room.item.TextViewType
import app.room.item.ViewTypeRegistrar
import message.type.MessageType

class TorlaRexViewModel(private val torlaRexContext: LiveMessageViewModel) :
    ViewModel(), PresenterHost {

    var isCleared = false

    // 各widget的Binder，onCleared时统一释放
    private val widgetBinders = LinkedHashMap<Any, ViewTypeRegistrar>()

    override fun bindAdapter(
        type: TextViewType,
        viewBinder: ItemAdapter<out BaseItem, out TextViewHolder>
    ) {
        torlaRexContext.viewBinderStore.value.putBinder(type, viewBinder)
    }

    // 通用样式控制
    override fun setItemFactory(type: MessageType, factory: BaseItem.ItemFactory) {
        torlaRexContext.modelFactoryStore.value.putBinder(type, factory)
        // dispatchType runs on every call, whatever putBinder did with the factory.
        torlaRexContext.repository.value.dispatchType(type)
    }

    /**
     * Keeps the binder until onCleared, makes this its host and attaches it to the presenter.
     */
    fun registerWidgetBinder(key: Any, binder: ViewTypeRegistrar) {
        widgetBinders[key] = binder
        // delegate is set before attach, so the binder already sees this host while attach runs.
        binder.delegate = this
        binder.attach(torlaRexContext)
    }

    override fun onCleared() {
        this.isCleared = true
        widgetBinders.forEach { it.value.release() }
        widgetBinders.clear()
    }

    override fun getPresenter(): ItemPresenter? {
        return torlaRexContext
    }
}
