/*
 * Ignores the delete response, drops the word from wordMap by id, and reports the removal and the
 * new count. The view is notified even if the id was absent.
 */
package app.live.telnotro

import app.telnotro.model.TelnoTro
import io.reactivex.functions.Consumer

class WordRemovedConsumer<T>(private val presenter: TelnoTroPresenter, private val word: TelnoTro) : Consumer<T> {

    override fun accept(t: T) {
        presenter.wordMap.remove(word.wordId)
        presenter.view.onWordRemoved(word)
        presenter.view.onCountChanged(presenter.wordMap.size, presenter.maxWordCount)
    }
}
