package app.live.config3

/** Where a match apply came from; [value] is the match type that the logs report ("match_type", the "_M_" tag). */
enum class ApplyPosition(val value: String) {
    NONE("0"),
    MATCH("1"),
    SHAKE_MATCH("2"),
    AGAIN_MATCH("3"),
    AGAIN_SHAKE("4"),
    SING_MATCH("5")
}
