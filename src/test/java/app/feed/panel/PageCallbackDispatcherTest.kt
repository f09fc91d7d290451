package app.feed.panel

import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageCallbackDispatcherTest {

    @Test
    fun callbacksRegisteredBeforeInitReceiveLaterPagerEvents() {
        val context = Proxy.newProxyInstance(FeedContext::class.java.classLoader, arrayOf(FeedContext::class.java)) { _, _, _ -> null } as FeedContext
        val dispatcher = PageCallbackDispatcher(context)
        var selected = -1
        dispatcher.callbacks.add(object : BaseFeedComponent(context) {
            override fun onPageSelected(position: Int) {
                selected = position
            }
        })
        dispatcher.onInit()
        dispatcher.onPageSelected(3)
        assertEquals(3, selected)
    }
}
