/*
 * Decides whether an anchor's current game counts as active, and builds string keys from four game
 * settings. It also holds a fixed table of five-number rows and a mutable map from string keys to
 * ints. Every method except checkGuide first passes its arguments and a numeric id to PatchProxy
 * with changeQuickRedirect. When the result is supported, that value is returned and the local
 * body is skipped. checkAnchorGameState depends on isSupportedGame.
 */
package app.fenrazo.monitor

import app.common.util.CoroutineUtils
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GameStateChecker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    var gameStateMap: MutableMap<String, Int> =
        LinkedHashMap()

    /**
     * Twelve rows of five ints each; -1 appears only in the third and fourth positions.
     */
    val gameConfigs: List<List<Int>> =
        CoroutineUtils.listOf(
            CoroutineUtils.asList(
                0,
                1,
                -1,
                -1,
                1
            ),
            CoroutineUtils.asList(
                0,
                2,
                -1,
                1,
                2
            ),
            CoroutineUtils.asList(
                3,
                2,
                -1,
                1,
                2
            ),
            CoroutineUtils.asList(
                0,
                3,
                1,
                -1,
                4
            ),
            CoroutineUtils.asList(
                0,
                3,
                1,
                2,
                5
            ),
            CoroutineUtils.asList(
                0,
                3,
                2,
                -1,
                6
            ),
            CoroutineUtils.asList(3, 1, -1, -1, 100),
            CoroutineUtils.asList(3, 3, 3, -1, 101),
            CoroutineUtils.asList(3, 3, 4, -1, 102),
            CoroutineUtils.asList(4, 1, -1, -1, 200),
            CoroutineUtils.asList(1, 1, -1, -1, 300),
            CoroutineUtils.asList(2, 1, -1, -1, 400)
        )

    fun buildKey(
        gameDirection: Int,
        gameScoreStyle: Int,
        gameResultStyle: Int,
        gameplayMode: Int
    ): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                gameDirection, gameScoreStyle,
                gameResultStyle, gameplayMode
            ), this, changeQuickRedirect, false, 3852
        )
        // Joins the four numbers in order with no separator, so (1, 2, -1, 3) gives "12-13".
        return if (!result.isSupported) {
            (gameDirection.toString() + "" +
                    gameScoreStyle + "" + gameResultStyle + "" + gameplayMode)
        } else result.result as String
    }

    fun isSupportedGame(gameId: Long, gameMode: Int): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(gameId, gameMode),
            this, changeQuickRedirect, false, 3866
        )
        if (!result.isSupported) {
            // Compares gameId as decimal text against two excluded ids and rejects mode 6; for
            // example, id 42 with mode 1 gives true, and id 42 with mode 6 gives false.
            return ("3" != gameId.toString() && "999000" != gameId.toString() && gameMode != 6)
        } else
            return result.result as Boolean
    }

    /**
     * 检测主播游戏状态
     *
     * @param forceDisable 不检测
     */
    fun checkAnchorGameState(
        gameId: Long, gameMode: Int,
        forceDisable: Boolean
    ): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                gameId,
                gameMode, forceDisable
            ),
            this,
            changeQuickRedirect,
            false,
            3872
        )
        if (!result.isSupported) {
            // forceDisable returns before the log call, so nothing is logged in that case.
            if (forceDisable) return false
            // The logged state repeats the expression returned below, so isSupportedGame runs
            // twice per call when gameId is positive.
            LogUtils.debug(
                "AnchorGameState",
                "gameId = $gameId gameKind = $gameMode, 主播游戏状态为 " + (gameId > 0 && isSupportedGame(
                    gameId, gameMode
                ))
            )
            // A zero or negative gameId yields false without consulting isSupportedGame.
            return (gameId > 0 && isSupportedGame(
                gameId, gameMode
            ))

        } else
            return result.result as Boolean
    }

    /**
     * Shows the game entry's guide bubble through the game plugin's helper, unless the bubble was
     * shown before in this room.
     */
    fun checkGuide(
        gameGuideHelper: com.bytedance.android.live.broadcastgame.api.interactgame.GameGuideHelper,
        isBubbleShowed: Boolean,
        isFirst: Boolean
    ) {
        // Apart from this early return, isFirst goes to the helper unchanged.
        if (isBubbleShowed) return
        gameGuideHelper.showGuide(isFirst)
    }
}
