package app.flow.transition

import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EchoViewModelTest {
    @Test
    fun turningOriginalVocalOnWithNoTrackKeepsOnForTheNextSong() {
        EchoViewModel(Room()).setFullTrackEnabled(true)
        assertEquals(1, LiveSettingKeys2.KTV_ORIGIN_MODE_KEEP.value)
    }
}
