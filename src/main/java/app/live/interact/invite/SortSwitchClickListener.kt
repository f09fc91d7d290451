/*
 * Click handler that flips the audience apply sort mode between 41 and 40, then stores the value
 * and reloads the invites once the presenter's callback reports it.
 */
package app.live.interact.invite

import android.view.View
import app.prefs.LiveSettingKeys2

class SortSwitchClickListener(private val fragment: ApplyListFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // A stored 41 switches to 40; any other stored value, 40 included, switches to 41.
        val sortStrategy = if (LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value == 41) 40 else 41
        (fragment.presenter as ApplyListPresenter).updateSortStrategy(sortStrategy) { type ->
            LiveSettingKeys2.AUDIENCE_APPLY_SORT_MODE.value = type
            // The setting changes only inside this callback, so a presenter that never calls back
            // leaves both the stored mode and the list unchanged.
            fragment.presenter.loadInvites(true, "anchorChangeSortType")
        }
    }
}
