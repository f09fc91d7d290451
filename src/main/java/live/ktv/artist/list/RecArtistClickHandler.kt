/*
 * Reads the Artist stored in the clicked item's tag and passes it to the adapter's onArtistClick,
 * if one is set.
 */
package live.ktv.artist.list

import android.view.View
import app.artist.model.Artist as ArtistStruct

class RecArtistClickHandler(
    private val adapter: RecArtistDelegate.RecArtistListAdapter
) : (View) -> Unit {
    override fun invoke(v: View) {
        val item = v.tag as ArtistStruct
        adapter.onArtistClick?.invoke(item)
    }
}
