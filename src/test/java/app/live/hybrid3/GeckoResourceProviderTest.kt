package app.live.hybrid3

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class GeckoResourceProviderTest {
    @After
    fun clearSettings() {
        LiveConfigSettingKeys.LYNX_OPT_REDIRECT.clearLocalValue()
        LiveConfigSettingKeys.LIVE_LYNX_GECKO_CHANNEL_LIST.clearLocalValue()
    }

    @Test
    fun urlEndingInAChannelNameHasNoLocalFile() {
        LiveConfigSettingKeys.LYNX_OPT_REDIRECT.setValue(true)
        LiveConfigSettingKeys.LIVE_LYNX_GECKO_CHANNEL_LIST.setValue(listOf("live_pages"))
        assertEquals("", GeckoResourceProvider().getMimeType("https://lf.example.com/obj/live_pages"))
    }
}
