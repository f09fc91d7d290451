/*
 * Auto-turn states, each with an Int code from 0 to 4.
 */
package app.ktv.state

enum class AutoTurnStatus(val value: Int) {
  //未知
  UNKNOW(0),
  AUTO_TURN_ON(1),
  SWITCH_TURN_ON(2),
  SWITCH_TURN_OFF(3),
  ONLY_CONFIG_CHANGE(4)
}
