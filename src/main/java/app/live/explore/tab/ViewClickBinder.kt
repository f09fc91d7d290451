package app.live.explore.tab

import android.view.View

class ViewClickBinder(
    private val viewList: ViewFadeGroup,
    private val view: View,
) : ClickBinder {

    override fun bindClick(action: () -> Unit) {
        view.setOnClickListener {
            // Only the first click in the group fades the other views and runs the action.
            if (!viewList.clicked) {
                viewList.clicked = true
                // It is taken out while the others fade so it stays visible, then put back.
                viewList.removeView(it)
                viewList.clickAction(action)
                viewList.addView(it)
            }
        }
    }
}
