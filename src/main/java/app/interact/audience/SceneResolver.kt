/*
 * Maps an integer scene code to a short scene name, and any unlisted code gives an empty string.
 * Scene 5 alone depends on runtime state: it looks up the InteractionViewModel and its current
 * room, and picks "party" or "radio" from the room's play-mode lists.
 */
package app.interact.audience

import app.event3.findViewModel
import app.live.room.InteractionViewModel
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect

object SceneResolver {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun getSceneName(scene: Int): String {
            return when (scene) {
                4 -> {
                    "audience"
                }
                5 -> {
                    val viewModel =
                        findViewModel(InteractionViewModel::class.java)
                    // If no InteractionViewModel is found or its room is null, scene 5 falls
                    // through to "radio".
                    if (viewModel is InteractionViewModel) {
                        val room = viewModel.currentRoom?.value as Room?
                        if (room != null) {
                            // 任一玩法列表非空且不含24时为派对场景
                            val playModes = room.linkInitResult?.playModes
                            // For example, playModes [3] returns "party". playModes [24, 3] moves
                            // on to linkerPlayModes, and if both lists are null or empty the
                            // result is "radio".
                            if (playModes != null && playModes.isNotEmpty() && !playModes.contains(24)) {
                                return "party"
                            }
                            val linkerPlayModes = room.linkerDetail?.linkerPlayModes
                            // linkerPlayModes is compared with 24L, while playModes above is
                            // compared with the Int 24.
                            if (linkerPlayModes != null && linkerPlayModes.isNotEmpty() && !linkerPlayModes.contains(24L)) {
                                return "party"
                            }
                        }
                    }
                    "radio"
                }

                12 -> {
                    "party"
                }

                8 -> {
                    "radio"
                }

                9 -> {
                    "ktv"
                }

                10 -> {
                    "watch"
                }

                else -> ""
            }
        }
}
