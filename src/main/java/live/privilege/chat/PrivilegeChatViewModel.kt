/*
 * Thin view model that passes each toast, barrage, history, visibility and dismiss call straight
 * to the repository it is given.
 */
package live.privilege.chat

import io.reactivex.disposables.CompositeDisposable

import k.o.f0

class PrivilegeChatViewModel(private val repository: PrivilegeChatRepository) : f0() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Creating the view model immediately sends an "enter" toast through the repository.
     */
    init {
        repository.setToast("enter")
    }

    fun setToast(source: String) = repository.setToast(source)

    fun sendPrivilegeBarrage(content: String, style: Int) = repository.sendPrivilegeBarrage(content, style)

    fun requestBarrageHistory(emojiId: Long, type: Int) = repository.requestBarrageHistory(emojiId, type)

    fun setEntranceVisible(visible: Boolean) = repository.setEntranceVisible(visible)

    fun dismiss() = repository.dismiss()

    override fun onCleared() = compositeDisposable.dispose()
}
