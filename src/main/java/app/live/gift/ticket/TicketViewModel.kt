/*
 * Holds the ticket state of a group live room and turns it into display text, choosing between the
 * wave ticket label and the room ticket label.
 */
package app.live.gift.ticket

import androidx.lifecycle.ViewModel
import app.common.util.NumberFormatter
import app.common.util.ScreenUtils2
import com.bytedance.android.live.gift.R

class TicketViewModel : ViewModel() {
    var ticketType: Int = 0
    var waveOpen: Boolean = false
    var groupId: Long = 0L
    /**
     * Any wave label needs waveId to be 0.
     */
    var waveId: Long = 0L

    /** The label of the anchor list's ticket switch: the kind of ticket the rows show now. */
    val buttonText: String
        get() = ScreenUtils2.getString(
            if (waveId == 0L && waveOpen) R.string.garvinia_group_live_room_describe_wave_ticket
            else R.string.garvinia_group_live_room_describe_room_ticket
        )

    fun describeTicket(isWaveActive: Boolean, waveCount: Long, roomCount: Long): String {
        // Unlike buttonText, this also needs isWaveActive. For example, waveId 0 with waveOpen
        // true and isWaveActive false shows the room label with roomCount.
        val s = if (waveId == 0L && isWaveActive && waveOpen) {
            ScreenUtils2.getString(
                R.string.garvinia_group_live_room_describe_wave_ticket
            ) + NumberFormatter.formatCount(waveCount)
        } else {
            // The label and the formatted count are joined with no separator.
            ScreenUtils2.getString(
                R.string.garvinia_group_live_room_describe_room_ticket
            ) + NumberFormatter.formatCount(roomCount)
        }
        return s
    }

    override fun onCleared() {
        super.onCleared()
    }
}
