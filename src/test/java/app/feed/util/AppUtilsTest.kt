/*
 * Checks checkNetworkOrToast against Robolectric's ConnectivityManager shadow. With no active
 * network, it returns false and shows a toast with the app's own message. With the shadow's
 * default network, it returns true and shows no toast.
 */
package app.feed.util

import android.content.Context
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun offlineCheckToastsTheProjectsOwnMessage() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the shadow's active network info is what makes the device count as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        assertFalse(checkNetworkOrToast(context))
        assertEquals("Network unavailable, please check your connection", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onlineCheckPassesWithoutToast() {
        assertTrue(checkNetworkOrToast(context))
        // No toast exists, which shows that the passing check stays silent.
        assertNull(ShadowToast.getLatestToast())
    }
}
