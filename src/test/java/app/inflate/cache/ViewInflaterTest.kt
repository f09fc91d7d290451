package app.inflate.cache

import android.widget.FrameLayout
import android.widget.TextView
import app.inflate.cache.layout.ResourceNames
import app.inflate.cache.model.InflatedView
import app.inflate.cache.model.PoolSpec
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.ConcurrentLinkedQueue

@RunWith(RobolectricTestRunner::class)
class ViewInflaterTest {
    private val pool = LayoutInflatePool.getInstance()

    @After
    fun tearDown() {
        pool.ready = false
        pool.viewCache.clear()
        pool.requestQueue.clear()
        ResourceNames.layoutMap.clear()
    }

    @Test
    fun attachingACachedMergeLayoutReturnsTheRoot() {
        val context = RuntimeEnvironment.getApplication()
        ResourceNames.layoutMap.put(7, PoolSpec(7, "merged_row", false, true, 1, false))
        val holder = FrameLayout(context)
        val child = TextView(context)
        holder.addView(child)
        pool.viewCache[7] = ConcurrentLinkedQueue(listOf(InflatedView(holder, 7, null, true)))
        pool.ready = true
        val root = FrameLayout(context)

        assertSame(root, ViewInflater(context).inflate(7, root, true))
        assertSame(root, child.parent)
    }
}
