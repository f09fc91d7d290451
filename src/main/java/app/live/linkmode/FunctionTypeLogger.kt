/*
 * Turns a numeric display mode into a "function_type" value in a log map. Modes 4 and 8–12 map
 * straight to fixed labels. Mode 5 reads the current room from the InteractionViewModel and
 * chooses between radio and party from the room's play-mode lists, falling back to radio whenever
 * the view model, room or lists are missing.
 */
package app.live.linkmode

import app.event3.findViewModel
import app.live.room.InteractionViewModel

class FunctionTypeLogger {

    companion object {
        fun fillFunctionType(logMap: MutableMap<String, String>, displayMode: Int) {
            val functionType = when (displayMode) {
                4 -> "audience"
                // If linkInitResult is null, the linkerPlayModes check is made directly under the
                // same rule, with radio as the fallback.
                5 -> {
                    (findViewModel(InteractionViewModel::class.java) as? InteractionViewModel)
                        ?.currentRoom?.value?.let { room ->
                            room.linkInitResult?.let { result ->
                                val modes = result.playModes
                                // A non-empty list without play mode 24 means party. Otherwise
                                // linkerPlayModes decides, and radio is the fallback when nothing
                                // can be read.
                                if (modes.isNullOrEmpty() || 24 in modes) {
                                    // This branch runs only when the initial modes are null, empty
                                    // or contain 24. For example, linker modes [3] give party,
                                    // while [] or [24, 3] give radio.
                                    room.linkerDetail?.linkerPlayModes?.let { playModes ->
                                        if (playModes.isEmpty() || 24L in playModes) {
                                            "radio"
                                        } else {
                                            "party"
                                        }
                                    } ?: "radio"
                                } else {
                                    "party"
                                }
                            } ?: room.linkerDetail?.linkerPlayModes?.let { playModes ->
                                if (playModes.isEmpty() || 24L in playModes) {
                                    "radio"
                                } else {
                                    "party"
                                }
                            } ?: "radio"
                        } ?: "radio"
                }
                8 -> "radio"
                12 -> "party"
                9 -> "ktv"
                10 -> "watch"
                else -> ""
            }
            logMap["function_type"] = functionType
        }
    }
}
