package com.ss.android.ugc.aweme.carplay.autoplay

import org.robolectric.RuntimeEnvironment
import app.carplay.cache.SharePrefCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutoPlayManagerTest {
    @Test
    fun enableAndDisablePersistTheSwitchAndMemoryOnlyBitsFollowOnTheNextWrite() {
        SharePrefCache.inst().context = RuntimeEnvironment.getApplication()
        // An earlier test in this JVM may have left the comment open (the manager is a process-wide object).
        AutoPlayManager.collapseComment()

        AutoPlayManager.disable()
        assertFalse(AutoPlayManager.isEnabled)
        assertEquals(1, SharePrefCache.inst().autoPlayToken.cache)

        // The comment bit stays in memory until the next enable or disable writes it out.
        AutoPlayManager.expandComment()
        assertEquals(1, SharePrefCache.inst().autoPlayToken.cache)

        AutoPlayManager.enable()
        assertTrue(AutoPlayManager.isEnabled)
        assertEquals(2, SharePrefCache.inst().autoPlayToken.cache)
    }

    @Test
    fun unknownOrMissingControllersAreNotEnabled() {
        assertFalse(AutoPlayManager.isControllerEnabled(null))
        assertFalse(AutoPlayManager.isControllerEnabled("no-such-scene"))
    }

    @Test
    fun collapsingTheCommentClearsTheBitBeforeTheNextWrite() {
        SharePrefCache.inst().context = RuntimeEnvironment.getApplication()

        AutoPlayManager.expandComment()
        AutoPlayManager.collapseComment()
        AutoPlayManager.enable()
        assertEquals(0, SharePrefCache.inst().autoPlayToken.cache)
    }
}
