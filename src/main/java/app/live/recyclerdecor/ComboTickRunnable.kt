/*
 * Moves a HotMsgGatherView2 combo animation forward by one step, reading and changing its index,
 * lists and flags directly. Each run shows the next number, restarts the combo animation and
 * schedules hideTask. After the last number it stops the animation, reports completion and clears
 * both lists.
 */
package app.live.recyclerdecor

import app.live.quickcomment.config.HotMessageConfig

class ComboTickRunnable(private val gatherView: HotMsgGatherView2) : Runnable {

  override fun run() {
    // A stopped animation makes any pending run do nothing.
    if (!gatherView.isAnimating) return

    if (gatherView.currentIndex < gatherView.combNums.size) {
      val num: Long = gatherView.combNums[gatherView.currentIndex]
      gatherView.comboCount.text = num.toString()

      gatherView.comboAnim?.cancel()
      gatherView.comboAnim?.start()

      if (gatherView.combNums[gatherView.currentIndex]
          >= HotMessageConfig.config.displayDelay
      ) {
        // isMsgPending limits the threshold callback to one call per pending message.
        if (!gatherView.isMsgPending) {
          gatherView.callBack?.onThresholdReached(gatherView.curMsg)
          gatherView.isMsgPending = true
        }
      }

      val base = gatherView.comboInterval
      // showDurations is read at the same index as combNums; past its end the combo interval is
      // used, as HotMsgGatherView2 does.
      val duration = if (gatherView.currentIndex < gatherView.showDurations.size) {
        gatherView.showDurations[gatherView.currentIndex].toLong()
      } else base
      val delay = r.y.i.b(duration, base)
      gatherView.postDelayed(gatherView.hideTask, delay)

      gatherView.currentIndex++
    } else {
      //arrive size for combo num
      gatherView.isAnimating = false
      gatherView.callBack?.onComboFinished()
      gatherView.combNums.clear()
      gatherView.showDurations.clear()
    }
  }
}
