package app.live.config3

/** How a guest's link apply was started; [value] is the code sent with the apply and kept in the room's link data. */
enum class ApplyType(val value: Int) {
    NORMAL(0),
    MATCH(1),
    PREPARE_APPLY(2),
    STRONG_REACH(3),
    CITY(4)
}
