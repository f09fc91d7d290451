/*
 * Carries a dislike-menu event's integer type, an optional room and an entry source.
 */
package app.live.dislike

import com.bytedance.android.livesdkapi.depend.model.live.Room

data class DislikeMenuEvent(
    var type: Int = 0,
    var room: Room? = null,
    var enterFrom: String? = null,
)
