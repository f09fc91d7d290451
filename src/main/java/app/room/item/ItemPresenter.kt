/*
 * Defines the presenter contract for the item list. It holds mutable values for the waiting
 * message count, the show delay and the hot state. It looks up items by type and is told about
 * each item that is added, removed or updated.
 */
package app.room.item

import app.live.hotmessage.provider.MessageProvider
import com.bytedance.live.datacontext.IConstantNullable
import com.bytedance.live.datacontext.IMutableNonNull

interface ItemPresenter {
    val waitMessageCount: IMutableNonNull<Int>
    val messageShowDelay: IMutableNonNull<Long>
    val callbacks: MessageProvider?
    val isHotState: IMutableNonNull<Boolean>
    fun getItemsByType(type: TextMessageType): List<BaseItem>?
    fun setListener(plugin: ViewTypeRegistrar)
    fun onItemAdded(item: BaseItem)
    fun onItemRemoved(item: BaseItem)
    fun onItemUpdated(item: BaseItem)
    val config: IConstantNullable<AudienceListConfig>
}
