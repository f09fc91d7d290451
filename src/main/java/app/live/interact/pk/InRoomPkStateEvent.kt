package app.live.interact.pk

/**
 * Value put under the data center key "cmd_inroompk_state_change"; the in-room PK presenter reads
 * [state]: 0 enters the PK stage, 1 joins the cross-room channel, 2 resets to the idle stage, 3 stops
 * matching or closes an idle panel.
 */
class InRoomPkStateEvent(@JvmField val state: Int)
