package app.room.item

import app.event3.DirectObservableState
import app.event3.ObservableValueCell
import app.live.hotmessage.provider.MessageProvider

/**
 * Supplies list limits, delay and enabled state as observables, plus item add, remove and update
 * hooks.
 */
interface ItemPresenter {
    fun getMaxCount(): DirectObservableState<out Int>
    fun getDelay(): DirectObservableState<out Long>
    fun getCallbacks(): MessageProvider
    fun isEnabled(): DirectObservableState<out Boolean>
    fun getItemsByType(type: TextMessageType): List<BaseItem>
    fun setListener(listener: ViewTypeRegistrar?)
    fun onItemAdded(item: BaseItem)
    fun onItemRemoved(item: BaseItem)
    fun onItemUpdated(item: BaseItem)
    fun getConfig(): ObservableValueCell<AudienceListConfig>
}
