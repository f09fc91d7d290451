package app.live.hybrid3

import android.app.Activity
import app.jsbridge2.JsBridgeProxy
import com.bytedance.android.live.browser.BrowserServiceImpl
import jsbridge.permission.JsBridge2
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    // A hybrid view's page also gets the live business methods (LiveJsBridgeRegistry), which the
    // WebViewManager that the component makes registers on every attached bridge.
    @Test
    fun aHybridViewsPageGetsTheLiveBusinessMethods() {
        val service = BrowserServiceImpl.getInstance()
        service.getComponent()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = service.createHybridView(activity, 720, "https://webcast.example/page", false,
            LynxThreadStrategy.values()[0], null)
        val bridge = view.getBridge().jsContext as JsBridge2
        assertNotNull(bridge.getFactory("userInfo"))
        assertNotNull(bridge.getFactory("publishVideo"))
    }
}
