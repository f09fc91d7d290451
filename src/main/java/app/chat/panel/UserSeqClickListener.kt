/*
 * On click, registers a ViewerCountConverter for USER_SEQ messages on the panel controller.
 */
package app.chat.panel

import android.view.View
import app.room.item.ItemPresenter
import io.reactivex.disposables.CompositeDisposable
import message.type.MessageType

/**
 * 为 USER_SEQ 类型消息注册转换器
 */
class UserSeqClickListener(
    presenter: ItemPresenter,
    disposable: CompositeDisposable,
    private val viewModel: ChatPanelController
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Each click creates and registers a new converter instance.
        viewModel.registerFactory(MessageType.USER_SEQ, ViewerCountConverter())
    }
}
