/*
 * Forwards factory and adapter registration to an optional PresenterHost. With no delegate set,
 * registrations are dropped and pool is null.
 */
package app.room.item

import message.type.MessageType

abstract class ViewTypeRegistrar {
    var delegate: PresenterHost? = null

    fun registerFactory(type: MessageType, factory: BaseItem.ItemFactory) {
        delegate?.setItemFactory(type, factory)
    }

    fun bindViewBinder(type: TextViewType, viewBinder: ItemAdapter<out BaseItem, out TextViewHolder>) {
        delegate?.bindAdapter(type, viewBinder)
    }

    val pool: ItemPresenter?
        get() = delegate?.getPresenter()

    abstract fun attach(presenter: ItemPresenter)

    abstract fun release()
}
