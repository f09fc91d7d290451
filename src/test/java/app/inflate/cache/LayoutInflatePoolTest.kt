/*
 * Tests how LayoutInflatePool hands out cached views. cache puts one InflatedView in the queue for
 * its layout in viewCache, and takeCachedView removes it. A take returns nothing until ready is
 * set, and it queues a refill request only for layouts whose PoolSpec in ResourceNames.layoutMap
 * asks for one. tearDown empties layoutMap, a shared map that would otherwise carry specs into
 * other tests.
 */
package app.inflate.cache

import app.inflate.cache.layout.ResourceNames
import app.inflate.cache.model.InflatedView
import app.inflate.cache.model.PoolSpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ConcurrentLinkedQueue

@RunWith(RobolectricTestRunner::class)
class LayoutInflatePoolTest {
    private val pool = LayoutInflatePool()

    @After
    fun tearDown() {
        ResourceNames.layoutMap.clear()
    }

    /**
     * Replaces any existing queue for layoutId with one that holds only the new view, so the
     * counts start from a known state.
     */
    private fun cache(layoutId: Int): InflatedView {
        val view = InflatedView(null, layoutId, null, false)
        pool.viewCache[layoutId] = ConcurrentLinkedQueue(listOf(view))
        return view
    }

    @Test
    fun nothingIsTakenBeforeThePoolIsReady() {
        cache(7)
        assertNull(pool.takeCachedView(7))
        // The refused take leaves the cached view in its queue.
        assertEquals(1, pool.viewCache[7]!!.size)
    }

    @Test
    fun takingAViewQueuesARefillOnlyForLayoutsThatAskForIt() {
        pool.ready = true
        ResourceNames.layoutMap.put(7, PoolSpec(7, "feed_item", false, true, 3, true))
        ResourceNames.layoutMap.put(8, PoolSpec(8, "header", false, false, 1, false))
        val feedItem = cache(7)
        cache(8)

        assertSame(feedItem, pool.takeCachedView(7))
        assertTrue(pool.viewCache[7]!!.isEmpty())
        // single() also checks that exactly one refill was queued. The request carries layout 7's
        // name, a merge tag and a max count of 3.
        val refill = pool.requestQueue.single()
        assertEquals(7, refill.layoutId)
        assertEquals("feed_item", refill.layoutName)
        assertTrue(refill.mergeTag)
        assertEquals(3, refill.maxCount)

        pool.takeCachedView(8)
        // Taking layout 8's view adds no refill, because its spec does not ask for one.
        assertEquals(1, pool.requestQueue.size)
        // Layout 9 has no queue at all, so the take gives null.
        assertNull(pool.takeCachedView(9))
    }
}
