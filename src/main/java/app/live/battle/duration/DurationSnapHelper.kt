package app.live.battle.duration

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps the duration list so a row settles in the middle of the picker (with three visible rows,
 * the second slot, which GuestBattleTimeDialog highlights).
 */
class DurationSnapHelper : LinearSnapHelper()
