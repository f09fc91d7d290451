/*
 * Callbacks from the add tile and from a chip's close button, which passes its word id.
 */
package live.vs.barrage.filter

interface KeywordActionListener {
    fun onAddKeyword()
    fun onKeywordRemoved(id: Long)
}
