/*
 * Shows one number of HotMsgGatherView's list per run and reposts itself every intervalMs until
 * the list ends or running is cleared.
 */
package app.live.recyclerdecor

import app.live.quickcomment.config.HotMessageConfig

class HotMsgTickRunnable(private val gatherView: HotMsgGatherView) : Runnable {

  override fun run() {
    if (!gatherView.running) {
      return
    }

    if (gatherView.currentIndex < gatherView.numList.size) {

      val countText = gatherView.numList[gatherView.currentIndex].toString()
      // Equal consecutive numbers keep the text and skip the pulse.
      if (countText != gatherView.comboCountView.text) {
        gatherView.comboCountView.text = countText
        // 重置动画
        gatherView.comboAnim?.cancel()
        gatherView.comboAnim?.start()
      }

      if (gatherView.numList[gatherView.currentIndex]
          >= HotMessageConfig.displayDelay
      ) {
        // thresholdReached allows putQuickCommentMsg once per start, even if later numbers also
        // pass the delay.
        if (!gatherView.thresholdReached) {
          gatherView.callBack?.putQuickCommentMsg(gatherView.hotMsg)
          gatherView.thresholdReached = true
        }
      }

      gatherView.currentIndex++
      gatherView.postDelayed(gatherView.tickRunnable, gatherView.intervalMs)
    } else {
      // Reaching the end only clears running; the index stays past the list. A new setHotMsgModel,
      // which sets the index back to 1, is needed before start shows numbers again.
      gatherView.running = false
    }
  }
}
