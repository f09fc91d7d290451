/*
 * On click, stores a type-2 (shooting prop) rights request for this asset, with poster id 0, in
 * the view model and posts room result 1 on the event bus.
 */
package app.easteregg

import android.content.Context
import android.view.View
import app.events.EventBus
import live.util2.LiveUtils

class SwitchRightsClickListener (val presenter: EasterEggWidget, context: Context, val assetId: Long) : View.OnClickListener {

    override fun onClick(v: View?) {
        presenter.viewModel?.waitShowEasterEggRights?.value = RightsState(2, 0, assetId)
        LiveUtils.postRoomResult(1, EventBus.getInstance())
    }

}
