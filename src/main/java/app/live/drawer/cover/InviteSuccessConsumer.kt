package app.live.drawer.cover

import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.functions.Consumer
import live.feed.model.LongValue

/**
 * Closes this cover's dislike layer when another cover opens its own (a LongValue of another room
 * id) or when the page scrolls (a LongValue of 0).
 */
class InviteSuccessConsumer(private val holder: DrawerCoverHolder, private val room: Room) : Consumer<LongValue> {
    override fun accept(value: LongValue) {
        if (value.value != room.id) {
            DrawerCoverHolder.setMergeVisible(holder, false)
        }
    }
}
