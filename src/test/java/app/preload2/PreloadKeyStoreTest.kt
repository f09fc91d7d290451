/*
 * PreloadKeyStore is a shared key set: addKey makes a key pending, removeKey drops it, and clear
 * forgets every key.
 */
package app.preload2

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PreloadKeyStoreTest {

    @After
    fun tearDown() {
        // The store outlives each test, so it is emptied afterwards to keep one test's keys out of
        // the next.
        PreloadKeyStore.clear()
    }

    @Test
    fun keyIsPendingFromEnqueueUntilFinishedOrSkipped() {
        PreloadKeyStore.addKey("v1")
        assertTrue(PreloadKeyStore.isPending("v1"))
        assertTrue(PreloadKeyStore.containsKey("v1"))
        PreloadKeyStore.removeKey("v1")
        assertFalse(PreloadKeyStore.isPending("v1"))
    }

    @Test
    fun clearForgetsEveryKey() {
        PreloadKeyStore.addKey("v1")
        PreloadKeyStore.addKey("v2")
        PreloadKeyStore.clear()
        assertFalse(PreloadKeyStore.containsKey("v1"))
        assertFalse(PreloadKeyStore.containsKey("v2"))
    }
}
