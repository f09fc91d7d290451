/*
 * On click, stores a type-1 (poster) rights request for this poster id in the view model and posts
 * room result 1 on the event bus.
 */
package app.easteregg

import android.content.Context
import android.view.View
import app.events.EventBus
import live.util2.LiveUtils

class EnableRightsClickListener (val presenter: EasterEggWidget, context: Context, val posterId: Long) : View.OnClickListener {

    override fun onClick(v: View?) {
        presenter.viewModel?.waitShowEasterEggRights?.value = RightsState(1, posterId, 0)
        LiveUtils.postRoomResult(1, EventBus.getInstance())
    }

}
