/*
 * Turns each toggle change into player-context updates for interactive-area task 4 and the shared
 * float value.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import androidx.lifecycle.Observer
import app.live.room.VsPlayerContext

class StateObserver<T>(private val t: VsPlayerContext) : Observer<T> {

    override fun onChanged(b: T) {
        // Null or any non-true value takes the else branch.
        if (b==true) {
            t.vsInteractiveAreaHelper.value?.setTaskEnabled(4, true)
            t.floatValueEvent.value = 36f
        } else {
            t.floatValueEvent.value = 0f
            t.vsInteractiveAreaHelper.value?.setTaskVisible(4, false)
        }
    }


}
