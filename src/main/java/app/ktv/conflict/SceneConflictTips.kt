package app.ktv.conflict

import app.common.util.ToastUtils
import app.live.ui.SceneType
import com.bytedance.android.livesdk.ktvimpl.R

// 与其他场景的冲突切换tip提示
object SceneConflictTips {
    /**
     * Keyed by the scene being started; each entry lists running scenes that block it and the tip
     * to show. A tip id of 0 means the conflict still applies but no string resource is given, so
     * callers must not resolve 0 as a resource. The table is not symmetric: KTV lists sound effect
     * and draw-and-guess only, while PRIVINIX also blocks on anchor game and KTV. Lookups for a scene
     * absent from the map return null, which means no conflicts are declared.
     */
    val conflictTips: Map<SceneType, List<KtvConflictTip>> =
        mapOf(
            Pair(SceneType.SCENE_ANCHOR_GAME, listOf(KtvConflictTip(SceneType.SCENE_PRIVINIX, 0))),
            Pair(SceneType.SCENE_DRAW_AND_GUESS,
                listOf(
                    KtvConflictTip(
                        SceneType.SCENE_PRIVINIX,
                        R.string.garvinia_start_draw_in_ktv_hint
                    ),
                    KtvConflictTip(SceneType.SCENE_KTV, 0)
                )),
            Pair(SceneType.SCENE_SOUND_EFFECT,
                listOf(
                    KtvConflictTip(
                        SceneType.SCENE_PRIVINIX,
                        R.string.garvinia_sound_effect_conflict_privinix
                    ),
                    KtvConflictTip(
                        SceneType.SCENE_KTV,
                        R.string.garvinia_ktv_room_mutex_sound_effect
                    )
                )),
            Pair(SceneType.SCENE_PRIVINIX,
                listOf(
                    KtvConflictTip(
                        SceneType.SCENE_ANCHOR_GAME,
                        R.string.garvinia_ktv_start_in_game_hint
                    ),
                    KtvConflictTip(
                        SceneType.SCENE_DRAW_AND_GUESS,
                        R.string.garvinia_ktv_start_in_draw_hint
                    ),
                    KtvConflictTip(
                        SceneType.SCENE_SOUND_EFFECT,
                        R.string.garvinia_ktv_conflict_sound_effect
                    ),
                    KtvConflictTip(SceneType.SCENE_KTV, 0)
                )),
            Pair(SceneType.SCENE_INTERACTIVE_SONG,
                listOf(KtvConflictTip(SceneType.SCENE_KTV, 0))),
            Pair(SceneType.SCENE_KTV,
                listOf(
                    KtvConflictTip(
                        SceneType.SCENE_SOUND_EFFECT,
                        R.string.garvinia_ktv_room_mutex_sound
                    ),
                    KtvConflictTip(
                        SceneType.SCENE_DRAW_AND_GUESS,
                        R.string.garvinia_ktv_conflict_guess_and_draw
                    )
                )),
            Pair(SceneType.SCENE_PAUSE_LIVE,
                listOf(
                    KtvConflictTip(
                        SceneType.SCENE_PRIVINIX,
                        R.string.garvinia_broadcast_pause_error_in_privinix
                    ),
                    KtvConflictTip(
                        SceneType.SCENE_KTV,
                        R.string.garvinia_broadcast_pause_error_in_ktv
                    )
                )),
            Pair(SceneType.SCENE_WGAME,
                listOf(
                    KtvConflictTip(
                        SceneType.SCENE_PRIVINIX,
                        R.string.garvinia_game_privinix_quit_close
                    ),
                    KtvConflictTip(
                        SceneType.SCENE_KTV,
                        R.string.garvinia_game_ktv_quit_close
                    )
                ))
        )

    /**
     * Returns the first running scene that blocks toScene (showing its tip when it has one), or
     * SCENE_NONE. Only the KTV side's own scenes are known to be running, by KtvComponent's flags:
     * PRIVINIX by 1 (the anchor's song card), INTERACTIVE_SONG by 4, KTV by 8 (the voice KTV room)
     * or 32 (the video KTV room).
     */
    fun requestConflict(toScene: SceneType): SceneType {
        conflictTips[toScene]?.forEach { tip ->
            val running = when (tip.conflictScene) {
                SceneType.SCENE_PRIVINIX -> KtvComponent.hasFlag(1)
                SceneType.SCENE_INTERACTIVE_SONG -> KtvComponent.hasFlag(4)
                SceneType.SCENE_KTV -> KtvComponent.hasFlag(8) || KtvComponent.hasFlag(32)
                else -> false
            }
            if (running) {
                if (tip.conflictTipRes != 0) ToastUtils.showResToast(tip.conflictTipRes)
                return tip.conflictScene
            }
        }
        return SceneType.SCENE_NONE
    }
}
