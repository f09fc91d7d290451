package app.live.vs.toolbar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ScheduleCloseDismissListenerTest {
    @Test
    fun dismissRunsThePendingActionOnce() {
        var runs = 0
        CountdownManager.onFinish = { runs++ }

        ScheduleCloseDismissListener.onDismiss(null)
        ScheduleCloseDismissListener.onDismiss(null)

        assertEquals(1, runs)
        assertNull(CountdownManager.onFinish)
    }
}
