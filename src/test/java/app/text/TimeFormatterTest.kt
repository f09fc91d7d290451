package app.text

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TimeFormatterTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun ago(ms: Long) = TimeFormatter.formatRelativeTime(context, System.currentTimeMillis() - ms)

    @Test
    fun recentTimesAreRelativeUpToThreeDays() {
        assertEquals("Just now", ago(30_000L))
        // A time in the future also counts as just now.
        assertEquals("Just now", ago(-60_000L))
        assertEquals("5 minutes ago", ago(5 * 60_000L + 1_000L))
        // 90 minutes is shown as whole hours.
        assertEquals("1 hours ago", ago(90 * 60_000L))
        val twoDaysAgo = System.currentTimeMillis() - 2 * 86_400_000L - 1_000L
        val sameYear = Calendar.getInstance().apply { timeInMillis = twoDaysAgo }
            .get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
        // In the first days of January two days ago lies in the year before, which shows the date.
        assertEquals(if (sameYear) "2 days ago" else java.text.SimpleDateFormat("yyyy年MM月dd日").format(twoDaysAgo),
            TimeFormatter.formatRelativeTime(context, twoDaysAgo))
    }

    @Test
    fun olderTimesShowTheDate() {
        val lastYear = Calendar.getInstance().apply {
            add(Calendar.YEAR, -1)
            set(Calendar.MONTH, Calendar.MARCH)
            set(Calendar.DAY_OF_MONTH, 5)
        }
        assertEquals("${lastYear.get(Calendar.YEAR)}年03月05日",
            TimeFormatter.formatRelativeTime(context, lastYear.timeInMillis))
    }
}
