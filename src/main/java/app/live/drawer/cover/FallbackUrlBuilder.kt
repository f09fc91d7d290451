package app.live.drawer.cover

import android.view.View

/** A tap on the open dislike layer (outside its buttons) closes it. */
class FallbackUrlBuilder(private val holder: DrawerCoverHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        DrawerCoverHolder.setMergeVisible(holder, false)
    }
}
