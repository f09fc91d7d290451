package annie.hybrid.view

import android.view.View
import android.widget.FrameLayout
import app.live.web.bridge.view.ViewContainer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HybridViewListenerTest {

    @Test
    fun loadErrorShowsTheErrorView() {
        val context = RuntimeEnvironment.getApplication()
        val errorParent = FrameLayout(context).apply { visibility = View.GONE }
        val fragment = AnnieFragment()
        fragment.errorContainer = object : ViewContainer(context, errorParent) {
            override fun createView(): View = View(context)
        }

        HybridViewListener(fragment).onReceivedError(null, "https://example.com", "failed")

        assertEquals(View.VISIBLE, errorParent.visibility)
    }
}
