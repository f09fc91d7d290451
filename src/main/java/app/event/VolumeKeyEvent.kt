package app.event

import android.view.KeyEvent

/**
 * A volume key press posted on the event bus: the key's action (0 for a press), its key code and
 * the key event it came from.
 */
class VolumeKeyEvent(
    val action: Int,
    val keyCode: Int,
    val keyEvent: KeyEvent?
)
