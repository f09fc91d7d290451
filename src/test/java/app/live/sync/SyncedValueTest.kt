package app.live.sync

import android.os.Looper
import app.sytato.subscribe.RoomDataSyncHelper
import com.ss.ugc.live.sdk.message.wrsc.data.RoomDataSync
import com.ss.ugc.live.sdk.message.wrsc.data.WebcastRoomDataSyncKeyValue
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Robolectric, because the wait delivers its value on the Android main thread.
@RunWith(RobolectricTestRunner::class)
class SyncedValueTest {

    @Test
    fun waitWithTheDefaultTimeoutGetsAVersionThatAlreadyArrived() {
        val synced = SyncedValue<String>("link_users")
        synced.onRoomDataSync(
            RoomDataSync("link_users", WebcastRoomDataSyncKeyValue(3L, ByteString.EMPTY, 1L, "log"), "users")
        )
        val received = ArrayList<String>()

        synced.waitForVersion(3L, RoomDataSyncHelper.getSyncTimeoutMs()).subscribe { received.add(it) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("users"), received)
    }
}
