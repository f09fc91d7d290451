/*
 * Bundles a dialog, a key code and a KeyEvent so key presses travel as one value.
 */
package app.live.events.input

import android.content.DialogInterface
import android.view.KeyEvent

data class ProcessKeyEvent(
    val dialog: DialogInterface,
    val keyCode: Int,
    val event: KeyEvent
)
