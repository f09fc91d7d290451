package app.live.interaction

import android.graphics.Rect
import android.view.View

class LayoutChangeListener(private val dialog: LiveProfileDialog) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val frame = Rect()
        v.getWindowVisibleDisplayFrame(frame)
        val screenHeight = v.rootView.height
        dialog.softInputVisible = screenHeight - frame.bottom > screenHeight / 4
    }
}
