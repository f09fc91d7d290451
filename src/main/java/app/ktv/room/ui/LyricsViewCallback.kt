/*
 * Contract for handing a view a KtvSongRankModel config and for switching its lyrics on or off.
 */
package app.ktv.room.ui

import app.ktv.sei.KtvSongRankModel

interface LyricsViewCallback {
    fun applyConfig(config: KtvSongRankModel)
    fun setLyricsVisible(isVisible: Boolean)
}
