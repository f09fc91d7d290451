/*
 * Lists switch modes: change to or update static or looping display.
 */
package rank.entrance.switcher

enum class SwitchMode {
    CHANGE_TO_STATIC,
    CHANGE_TO_LOOP,
    UPDATE_STATIC_DATA,
    UPDATE_LOOP_DATA
}
