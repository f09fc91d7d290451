package app.live.hybrid3

import app.jsbridge2.JsBridgeProxy
import com.bytedance.android.live.browser.BrowserServiceImpl
import jsbridge.permission.JsBridge2
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A web or Lynx page's bridge is handed to JsBridgeProxy when its host is made; once the browser
// component is set up, that gives the page the live SDK's own bridge methods.
@RunWith(RobolectricTestRunner::class)
class PageBridgeMethodsTest {
    @Test
    fun aNewPageBridgeGetsTheLiveMethods() {
        BrowserServiceImpl.getInstance().getComponent()
        val bridge = JsBridge2(null)
        JsBridgeProxy.register(bridge)
        assertNotNull(bridge.getFactory("fetch"))
        assertNotNull(bridge.getFactory("appInfo"))
        assertTrue(bridge.registeredMethods.size >= 9)
    }
}
