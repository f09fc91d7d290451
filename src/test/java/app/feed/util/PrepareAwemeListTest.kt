/*
 * Checks prepareAwemeList, which tags each input Aweme with the request id and returns a new list
 * without deleted items or items of type 7, while types 0 and 2 are kept. Items are merged by aid
 * into the shared AwemeManager instance. tearDown clears that instance so that items cached by one
 * test cannot reach the next.
 */
package app.feed.util

import app.feed.AwemeManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class PrepareAwemeListTest {

    /**
     * Every built item gets a fresh AwemeStatus, so isDelete is true only when deleted is passed
     * as true.
     */
    private fun aweme(aid: String, type: Int = 0, deleted: Boolean = false, desc: String = "") = Aweme().apply {
        this.aid = aid
        awemeType = type
        this.desc = desc
        status = AwemeStatus().apply { isDelete = deleted }
    }

    @After
    fun tearDown() = AwemeManager.getInstance().clear()

    @Test
    fun tagsEveryItemAndKeepsOnlyLiveItemsOfKnownTypesInOrder() {
        val deleted = aweme("2", deleted = true)
        val unknownType = aweme("3", type = 7)
        val input = listOf(aweme("1"), deleted, unknownType, aweme("4", type = 2))

        val result = prepareAwemeList(input, "req-1")!!

        assertEquals(listOf("1", "4"), result.map { it.aid })
        // Dropped items are tagged too, and the caller's list is left as it was.
        assertEquals("req-1", deleted.requestId)
        assertEquals("req-1", unknownType.requestId)
        assertEquals(4, input.size)
        // A null input list gives null rather than an empty list.
        assertNull(prepareAwemeList(null, "req-1"))
    }

    @Test
    fun aLaterPageGivesBackTheSharedInstanceWithTheNewValues() {
        val first = prepareAwemeList(listOf(aweme("9", desc = "old")), "req-1")!![0]

        val again = prepareAwemeList(listOf(aweme("9", desc = "new")), "req-2")!![0]

        // The second call with the same aid "9" returns the instance from the first call, updated
        // with desc "new" and request id "req-2".
        assertSame(first, again)
        assertEquals("new", first.desc)
        assertEquals("req-2", first.requestId)
        assertSame(first, AwemeManager.getInstance().getAwemeById("9"))
    }
}
