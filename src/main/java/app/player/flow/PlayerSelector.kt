/*
 * Owns the one Player2 the flow uses and swaps it when the wanted engine changes. The player
 * starts as a NoOpPlayer placeholder. The first getPlayer replaces it with an AsyncPlayer built
 * from the TT or Exo factory, as useTtPlayer says. setStartPosition and the playerChanged flag
 * each release the current player and build a new one, using double-checked locking on this
 * selector. Both factories read playerCallback back from this selector.
 */
package app.player.flow

import app.player.async.AsyncPlayer
import app.player.async.NoOpPlayer
import com.bytedance.common.utility.Logger

class PlayerSelector(val playerCallback: Player2.PlayerListener? = null) : PlayerProvider {

    @Volatile
    var playerChanged = false

    /**
     * Seeded from settings once per selector; setStartPosition overwrites it.
     */
    private var useTtPlayer = PlayerSettings.shouldUseTtPlayer()

    override fun setStartPosition(startPosition: Int) {
        // This getPlayer call may itself build the first real player before the type check.
        if (getPlayer().getType() == startPosition) {
            return
        }
        // playerTypeName throws IllegalArgumentException for any code other than -1, 0 or 1, so
        // such an argument fails here before any switch.
        Logger.d("PlayerSelector", "switchPlayerNow ${PlayerTypeNames.playerTypeName(startPosition)}")

        // 1 is the TT player type
        useTtPlayer = startPosition == 1

        if (getPlayer().getType() != startPosition) {
            synchronized(this@PlayerSelector) {
                // Re-checked under the lock so two racing callers don't both release and rebuild.
                // Example: type 0 with argument 1 releases the Exo-backed player and installs a
                // TT-backed one.
                if (getPlayer().getType() != startPosition) {
                    getPlayer().release(true)
                    val nextPlayer = selectPlayer()
                    player = nextPlayer
                }
            }

        }
    }

    fun selectPlayer(): Player2 {
        Logger.i("PlayerSelector", "select() ${if (useTtPlayer) "tt" else "exo"}")
        return if (useTtPlayer) {
            AsyncPlayer(TtPlayerFactory(this))
        } else {
            AsyncPlayer(ExoPlayerFactory(this))
        }
    }

    /**
     * Volatile so the unlocked fast-path reads in getPlayer see a player swapped in by another
     * thread.
     */
    @Volatile
    private var player: Player2 = NoOpPlayer()
    override fun getPlayer(): Player2 {
        if (player is NoOpPlayer) {
            synchronized(this) {
                if (player is NoOpPlayer) {
                    player = selectPlayer()
                }
            }
        }
        // Once playerChanged is set true, the next getPlayer releases the current player, selects
        // a new one and resets the flag, all under the lock.
        if (playerChanged) {
            synchronized(this) {
                if (playerChanged) {
                    Logger.i("PlayerSelector", "isPlayerChanged, RE_select()")
                    player.release()
                    player = selectPlayer()
                    playerChanged = false
                }
            }
        }
        return player
    }
}
