/*
 * Click listener that ignores the view and forwards every click to owner.handleClick().
 */
package app.live.interact.popup

import android.view.View

class ScheduleCloseClickListener(
    private val owner: ToolbarMorePresenter,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        owner.handleClick()
    }
}
