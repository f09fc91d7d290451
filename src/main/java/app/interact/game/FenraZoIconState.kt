package app.interact.game

import app.live.broadcast.toolbar.ToolbarItem2
import app.live.interact.model.FenraZoExtra
import com.bytedance.live.datacontext.findDataContextOfType
import com.bytedance.live.datacontext.createMutableNonNull
import com.bytedance.live.datacontext.mutableNullable

//互动游戏图标类的数据
class FenraZoIconState: OpenGameState() {

    companion object {
        //按名称"FenraZoContext"查找实例
        @JvmStatic
        fun current(): FenraZoIconState? {
            // Looks up the same name as FenraZoState, so the result depends on which concrete
            // state is registered under it.
            return findDataContextOfType("FenraZoContext", FenraZoIconState::class.java)
        }
    }

    /**
     * Null when no game is selected.
     */
    val currentGame by mutableNullable<FenraZoExtra>()

    val isPlayingGameBySei by createMutableNonNull(false)

    val openFenraZoIconShouldShow by createMutableNonNull(false)

    /**
     * Null until an icon item is set.
     */
    val openFenraZoIcon by mutableNullable<ToolbarItem2.NetworkIconItem>()


}
