/*
 * Drives AccountCountDownView through its states by direct calls on a view built with the test
 * application's context. The timer's finish is tested by calling onFinish directly instead of
 * waiting for it.
 */
package account.ui.resend

import org.robolectric.RuntimeEnvironment
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.ui.AccountCountDownView
import com.ss.android.ugc.aweme.carplay.account.ui.AccountCountDownView.CountDownState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountDownFlowTest {

    private fun newView() =
        AccountCountDownView(RuntimeEnvironment.getApplication(), null)

    @Test
    fun sentCodeCountsDownAndTheFinishedTimerOffersResend() {
        val view = newView()
        assertEquals(CountDownState.Ready, view.currentState)
        // pause takes a Ready view to Idle, the state from which the timer's finish is tested.
        view.pause()
        assertEquals(CountDownState.Idle, view.currentState)
        // The timer's end brings the view back to Ready with the resend text.
        ResendCountDownTimer(view, 1000L, 1000L).onFinish()
        assertEquals(CountDownState.Ready, view.currentState)
        assertEquals(view.resources.getString(R.string.resend_info), view.textView.text.toString())
    }

    @Test
    fun stopAfterARetryDependsOnWhetherTheCountIsStillRunning() {
        val view = newView()
        view.pause()
        // From Idle, retry starts Counting, and stop during the count returns the view to Idle.
        view.retry()
        assertEquals(CountDownState.Counting, view.currentState)
        view.stop()
        assertEquals(CountDownState.Idle, view.currentState)

        val idle = newView()
        // On a fresh Ready view, retry followed by stop leaves the state at Ready.
        idle.retry()
        idle.stop()
        assertEquals(CountDownState.Ready, idle.currentState)
        // Input in a state that does not take it changes nothing.
        idle.stop()
        assertEquals(CountDownState.Ready, idle.currentState)
    }
}
