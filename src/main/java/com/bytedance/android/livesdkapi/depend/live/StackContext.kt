/*
 * Mutable holder for an activity hash code, the current room and the orientation, which is
 * portrait by default.
 */
package com.bytedance.android.livesdkapi.depend.live

import androidx.annotation.Keep
import com.bytedance.android.livesdkapi.depend.model.live.Room

@Keep
class StackContext {
    var activityHashCode: Int = 0
    var room: Room? = null
    var isPortrait: Boolean = true
}
