/*
 * Defines two game states, start and stop, with no per-constant data.
 */
package app.fenrazo.monitor

import com.meituan.robust.ChangeQuickRedirect

enum class GameStatus {
    GAME_START,
    GAME_STOP;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
