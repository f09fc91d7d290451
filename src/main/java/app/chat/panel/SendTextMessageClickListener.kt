package app.chat.panel

import android.view.View
import app.room.item.TextMessageItem
import app.room.item.ItemPresenter
import app.room.item.TextMessageType
import io.reactivex.disposables.CompositeDisposable

/**
 * 发送文本消息类型
 */
class SendTextMessageClickListener(
    presenter: ItemPresenter,
    disposable: CompositeDisposable,
    private val viewModel: ChatPanelController
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // With no pool there is nowhere to put the item, so the click does nothing.
        val itemPool = viewModel.pool ?: return
        val textMessageItem = TextMessageItem(
            TextMessageType.TEST_CUSTOM_VIEW, null,
            "这是一条简单的文本消息", false
        )
        // The item is handed to the pool, which sends it to the message list.
        itemPool.onItemAdded(textMessageItem)
    }

}
