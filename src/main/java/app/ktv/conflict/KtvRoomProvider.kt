package app.ktv.conflict

/**
 * The KTV room as the anchor's SEI describes it (SingStatePresenter puts both into every SEI it
 * sends): the room's scene and its mode.
 */
interface KtvRoomProvider {
    fun scene(): Int

    fun mode(): Int
}
