/*
 * Immutable bundle for a float window holding the room, a video size pair of Ints, a Bundle of
 * arguments and string parameters.
 */
package com.bytedance.android.livehostapi.business.depend.floatwindow

import android.os.Bundle
import androidx.annotation.Keep
import com.bytedance.android.livesdkapi.depend.model.live.Room

@Keep
class FloatWindowContext(
    val room: Room,
    val videoSize: Pair<Int, Int>,
    val arguments: Bundle,
    val param: Map<String, String>
)
