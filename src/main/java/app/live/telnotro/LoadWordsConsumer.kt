/*
 * Handles a successful word-list response by merging the returned words into the presenter's
 * wordMap, storing the server's maximum count and telling the view about both.
 */
package app.live.telnotro

import app.telnotro.model.TelnoTroGetResponse
import app.sdk.live.impl.telnotro.model.TelnoTroGetExtra
import com.bytedance.android.live.network.response.ExtraResponse as ApiResponse2
import io.reactivex.functions.Consumer

class LoadWordsConsumer<T>(private val presenter: TelnoTroPresenter) : Consumer<T> {
    override fun accept(res: T) {
        val response = res as ApiResponse2<*, *>
        (response.data as TelnoTroGetResponse).words?.let { list ->
            val map = list.map { it.wordId to it }.toMap(LinkedHashMap())
            // putAll merges without clearing, so entries from earlier loads stay unless the same
            // wordId comes back. A null words list skips this whole block.
            presenter.wordMap.putAll(map)
            // A missing extra gives 0, which replaces the default of 10.
            presenter.maxWordCount = (response.extra as TelnoTroGetExtra?)?.maxCount ?: 0
            presenter.view.showWords(list.toList())
            presenter.view.onCountChanged(presenter.wordMap.size, presenter.maxWordCount)
        }
    }
}
