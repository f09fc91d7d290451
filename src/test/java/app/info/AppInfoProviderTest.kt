package app.info

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppInfoProviderTest {
    @Test
    fun appVersionIsTheVersionName() {
        val context = RuntimeEnvironment.getApplication()
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        info.versionName = "1.2.3"
        @Suppress("DEPRECATION")
        info.versionCode = 7

        assertEquals("1.2.3", AppInfoProvider(context).params["app_version"])
    }
}
