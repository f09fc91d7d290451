/*
 * Holds intimate chat options: a paid flag, a paid count and a limit time, taken as plain
 * constructor parameters.
 */
package app.live.interact.config

class SytaToOptions(
    isPaidIntimateChat: Boolean,
    intimateChatPaidCount: Int,
    intimateChatLimitTime: Int,
)
