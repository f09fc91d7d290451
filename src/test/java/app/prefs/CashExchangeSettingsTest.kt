package app.prefs

import app.core.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CashExchangeSettingsTest {
    private val key = "cash_exchange_gift_send_auto"

    @Test
    fun theStoredTextDecidesTheFlagAndWritesGoBackAsText() {
        val app = RuntimeEnvironment.getApplication()
        if (AppHolder.application == null) AppHolder.application = app
        // The store keeps the file of the first Application that touched it (one per process in the app,
        // one per Robolectric sandbox here), so the test reads and writes that same file.
        val prefs = PrefsStore.prefs
        prefs.edit().clear().commit()

        // Unset: the default.
        assertFalse(CashExchangeSettings.CASH_EXCHANGE_GIFT_SEND_AUTO)
        // "1" and "true" read as true; any other text falls back to the default.
        prefs.edit().putString(key, "1").commit()
        assertTrue(CashExchangeSettings.CASH_EXCHANGE_GIFT_SEND_AUTO)
        prefs.edit().putString(key, "yes").commit()
        assertFalse(CashExchangeSettings.CASH_EXCHANGE_GIFT_SEND_AUTO)

        CashExchangeSettings.CASH_EXCHANGE_GIFT_SEND_AUTO = true
        assertEquals("true", prefs.getString(key, null))
        assertTrue(CashExchangeSettings.CASH_EXCHANGE_GIFT_SEND_AUTO)
    }
}
