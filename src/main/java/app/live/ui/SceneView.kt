package app.live.ui

import android.view.View
import android.widget.FrameLayout
import app.sytato.platform.model.LinkPlayerInfo

interface SceneView {
    fun show()

    fun reset()

    fun setSize(width: Int, height: Int)

    /**
     * Takes the platform View visibility constants, such as View.GONE.
     */
    fun setVisibility2(visibility: Int)

    fun getHeaderView(): View

    fun getContentView(): View

    fun getContainer(): FrameLayout

    /**
     * showItems and updateItems both take the full player list.
     */
    fun showItems(players: List<LinkPlayerInfo>)

    fun updateItems(players: List<LinkPlayerInfo>)

    /**
     * How the room's video shows over the scene: 1 the linker's video after the scene has flown
     * out, 2 a remote player's video shown at once.
     */
    fun setDisplayMode(mode: Int)
}
