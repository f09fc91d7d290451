package voice.guide

import android.content.Context
import com.ss.android.ugc.aweme.app.AwemeApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * The day's quota of voice guides that was used up yesterday is fresh again today, also when the
 * first thing asked today is whether a guide may show (as the video progress does).
 */
@RunWith(RobolectricTestRunner::class)
class VoiceGuideLimiterImplTest {
    @Test
    fun quotaUsedUpYesterdayIsLeftToday() {
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.get(Calendar.DAY_OF_MONTH)
        AwemeApplication.getApplication()
            .getSharedPreferences("voice_guide_count_record", Context.MODE_PRIVATE).edit()
            .putInt("max_count", 10).putInt("today_count", 10).putInt("day", yesterday).commit()

        assertTrue(VoiceGuideLimiterImpl().hasQuotaLeft())
    }
}
