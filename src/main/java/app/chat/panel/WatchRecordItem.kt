/*
 * List row holding a user and a watched-time value that WatchRecordViewHolder reads as
 * milliseconds; it reports TEST_CUSTOM_VIEW as its type and the shared WatchRecordBinder instance
 * as its adapter, so every item binds through that one adapter.
 */
package app.chat.panel

import app.room.item.BaseItem
import app.room.item.ItemAdapter
import app.room.item.TextMessageType
import app.room.item.TextViewHolder
import com.bytedance.android.live.base.model.user.User

class WatchRecordItem(
    var user: User,
    var watchedSeconds: Long
) : BaseItem() {
    private val type: TextMessageType = TextMessageType.TEST_CUSTOM_VIEW
    private val binder: ItemAdapter<out BaseItem, out TextViewHolder> = WatchRecordBinder.instance
    override fun getAdapter(): ItemAdapter<out BaseItem, out TextViewHolder> {
        return this.binder
    }
    override fun getType(): TextMessageType {
        return this.type
    }
}
