/*
 * Names six stages of a digg display; no transitions are defined here.
 */
package app.chat.likes

enum class DiggState {
    CLEAR,
    SHOWING,
    PROGRESS,
    TURNING_LARGE,
    LARGE,
    ENDING,
}
