/*
 * Click handler that forwards to ChatPanelController.clearAllCustomItems, ignoring which view was
 * clicked.
 */
package app.chat.panel

import android.view.View
import app.room.item.ItemPresenter
import io.reactivex.disposables.CompositeDisposable

class ClearCustomItems(
    itemPresenter: ItemPresenter,
    disposables: CompositeDisposable,
    private val presenter: ChatPanelController,
) : (View) -> Unit {
    override fun invoke(v: View) {
        presenter.clearAllCustomItems()
    }
}
