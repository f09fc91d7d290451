/*
 * Callbacks the presenter uses to report loaded, added and removed words, their errors, and the
 * current count against the maximum.
 */
package app.live.telnotro

import app.telnotro.model.TelnoTro

interface TelnoTroView {
    fun showWords(result: List<TelnoTro>)
    fun onLoadWordsError(throwable: Throwable)
    fun onWordAdded(result: TelnoTro)
    fun onAddWordError(throwable: Throwable)
    fun onWordRemoved(word: TelnoTro)
    fun onRemoveWordError(throwable: Throwable)
    fun onCountChanged(size: Int, maxWordCount: Int)
}
