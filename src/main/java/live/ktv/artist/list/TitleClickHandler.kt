/*
 * Passes the TitleInfo tagged on the clicked more view to onTitleClick, if one is set.
 */
package live.ktv.artist.list

import android.view.View
import app.artist.model.TitleInfo

class TitleClickHandler(private val owner: TitleDelegate) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.onTitleClick?.invoke((view.tag as TitleInfo))
    }
}
