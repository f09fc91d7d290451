/*
 * Builds a short chain of recent transitions and logs it in one line once no new transition has
 * arrived for one second. The first entry holds the from-state, event and to-state; later ones
 * hold only the event and to-state, so together they read as a path.
 */
package app.player.flow

import app.player.flow.PlayerTransition.Transition
import android.os.Handler
import android.os.Looper
import com.bytedance.common.utility.Logger
import java.util.LinkedList

class TransitionLogger : Listener {
  private val logBuilder = StringBuilder()
  private var firstTransition = true
  private val recentTransitions = LinkedList<String>()
  private val handler = Handler(Looper.getMainLooper())

  private val flushRunnable = object : Runnable {
    override fun run() {
      logBuilder.setLength(0)
      recentTransitions.forEach { logBuilder.append(it) }
      Logger.i("VideoPlayFlow", logBuilder.toString())
    }
  }

  override fun onResult(transition: Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>) {
    if (firstTransition) {
      recentTransitions.offer("[${transition.fromState}] --(${transition.event})--> [${transition.toState}]")
      firstTransition = false
    } else {
      // The list grows to 11 entries, then each new entry drops the oldest. Once dropped, the
      // chain no longer shows the starting state.
      if (recentTransitions.size <= 10) {
        recentTransitions.offer(" --(${transition.event})--> [${transition.toState}]")
      } else {
        recentTransitions.poll()
        recentTransitions.offer(" --(${transition.event})--> [${transition.toState}]")
      }
    }
    // Cancelling before posting means a burst of transitions yields a single log one second after
    // the last one.
    handler.removeCallbacks(flushRunnable)
    handler.postDelayed(flushRunnable, 1000L)
  }

}
