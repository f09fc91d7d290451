/*
 * Coarse live categories that LiveMode.toLiveType produces and LiveModeChecker tests.
 */
package app.live.layout3

enum class LiveType {
    PC_LIVE,
    VIDEO,
    OTHERS,
}
