/*
 * Rx consumer that writes each received Boolean into the target's hasLotteryPermission value.
 */
package app.lottery.state

import io.reactivex.functions.Consumer

class BooleanValueSetter(val target: LotteryContext2): Consumer<Boolean> {
  override fun accept(t: Boolean) {
    target.hasLotteryPermission.value = t
  }
}
