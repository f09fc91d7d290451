/*
 * Two switch states, coded as Long values: OPEN is 1, CLOSE is 2.
 */
package app.ktv.state

enum class SwitchState(val value: Long) {
  OPEN(1), CLOSE(2)
}
