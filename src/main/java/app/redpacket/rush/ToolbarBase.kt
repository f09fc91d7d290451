/*
 * Keeps one red packet's room and info, which only open sets, and sets them together. Two
 * PublishSubjects relay presses and errors to subscribers, who get only the events sent after they
 * subscribed.
 */
package app.redpacket.rush

import app.redpacket.RedPacketInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.subjects.PublishSubject

class ToolbarBase {
    val pressEvents: PublishSubject<Unit> = PublishSubject.create()
    val errorEvents: PublishSubject<Throwable> = PublishSubject.create()

    var room: Room? = null
        private set
    var info: RedPacketInfo? = null
        private set

    fun open(room: Room, info: RedPacketInfo) {
        this.room = room
        this.info = info
    }
}
