/*
 * Forwards a clicked artist row's Artist tag to the delegate's current onItemClick callback.
 */
package live.ktv.artist.list

import android.view.View
import app.artist.model.Artist as ArtistStruct

class ArtistClickHandler(private val owner: ArtistDelegate) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.onItemClick?.invoke((view.tag as ArtistStruct))
    }
}
