package app.live.interact.model

/**
 * The kinds of interactive game a room can be playing (the game_type of FenraZoExtra). The KTV
 * toolbar entry lets singing start during these games only.
 */
enum class GameType(val value: Int) {
    Zhufen(1),
    OpenGame(2),
    OpenMiniGame(3),
    SonicMiniGame(4)
}
