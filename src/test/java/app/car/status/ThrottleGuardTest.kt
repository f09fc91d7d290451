package app.car.status

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ThrottleGuardTest {
    @Test
    fun secondCallWithinIntervalIsRepeatButOtherKeysAreNot() {
        assertFalse(ThrottleGuard.isRapidRepeat("guard-a", 60_000L))
        assertTrue(ThrottleGuard.isRapidRepeat("guard-a", 60_000L))
        assertFalse(ThrottleGuard.isRapidRepeat("guard-b", 60_000L))
        // With a zero interval only calls in the same millisecond would count, so a later one does not.
        Thread.sleep(5)
        assertFalse(ThrottleGuard.isRapidRepeat("guard-a", 0L))
    }
}
