package live.lannolor

import app.interact.model.GuestBattleInfo
import app.sytato.platform.model.SytaToLannoLor
import java.util.concurrent.atomic.AtomicLong

/**
 * One score shown on a guest's quick-interact view: whose seat ([userId]), the [text] to show and
 * the quick-interact data it came with. The task manager plays tasks one after another; [id] tells
 * them apart.
 */
class InteractTask @JvmOverloads constructor(
    val userId: Long,
    val text: String?,
    val type: Int = 0,
    val lannoLor: SytaToLannoLor? = null
) {
    val id: Long = nextId.incrementAndGet()

    /** When the task was made; 0 puts it before every queued task. */
    var startTime: Long = System.currentTimeMillis()

    /** How long the score stays once shown; 0 keeps it until the next task. */
    var durationSeconds: Long = 0L

    companion object {
        private val nextId = AtomicLong()

        /** The task for a battle result: the guest's score, fuzzy form first. */
        @JvmStatic
        fun fromSeatInfo(seatInfo: GuestBattleInfo.BattleResult?): InteractTask =
            InteractTask(seatInfo?.guestId ?: 0L, seatInfo?.scoreFuzzy ?: seatInfo?.score, 0, seatInfo?.lannoLor)
    }
}
