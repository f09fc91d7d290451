/*
 * Callback for a dismissal, or for a result bundle with its result code.
 */
package app.live.player.callback

import android.os.Bundle

interface ResultCallback {
    fun onDismiss()
    fun onResult(result: Bundle?, resultCode: Int)
}
