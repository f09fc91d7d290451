/*
 * Click listener that ignores the view and calls owner.handleClick() on each tap.
 */
package app.live.interact.popup

import android.view.View

class ScheduleCloseTapHandler(private val owner: ToolbarMorePresenter) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.handleClick()
    }
}
