package app.ktv.groupdialog

import android.graphics.Color
import app.privinix.anchor.FlagListener
import app.live.message.AccompanimentSong

/**
 * Search highlight hooks for accompaniment song rows; holder-taking methods apply or clear styling
 * on that row.
 */
interface SearchHighlightable {

    fun getSearchHighlightWord(): String?

    fun isHighlighted(item: AccompanimentSong): Boolean

    fun isLineHighlighted(item: AccompanimentSong): Boolean

    /** The colour of the search word in a highlighted title; a bright yellow on the dark panels by default. */
    fun getHighlightColor(): Int = Color.parseColor("#FACE15")

    fun applyHighlight(item: AccompanimentSong, holder: FlagListener)

    fun highlight(item: AccompanimentSong)

    fun clearHighlight(item: AccompanimentSong, holder: FlagListener)

    fun isHighlightVisible(): Boolean

    fun isSearchActive(): Boolean
}
