/*
 * Tests reply lookup in CommentDataManager, whose groups field holds CommentThread entries, each a
 * root comment with an optional reply list. containsComment finds the first thread whose root cid
 * matches and searches only that thread's replies. getGroupComments treats its argument as an
 * index into groups and gives null for non-numeric or out-of-range input and for an empty manager.
 */
package app.time.format

import app.comment.model2.Comment
import app.comment.model2.CommentThread
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentDataManagerTest {

    /**
     * Builds a bare Comment whose only set field is cid.
     */
    private fun comment(cid: String) = Comment().apply { this.cid = cid }

    private fun thread(root: String, replies: List<Comment>?) = CommentThread().apply {
        comment = comment(root)
        this.replies = replies
    }

    @Test
    fun containsCommentLooksInTheFirstThreadOfTheRoot() {
        val manager = CommentDataManager()
        // With no groups set, the search finds nothing rather than failing.
        assertFalse(manager.containsComment("r1", "root"))

        // The first thread's root is "other", so its r1 is never counted for "root"; only the
        // second thread is searched.
        manager.groups = CopyOnWriteArrayList(listOf(
            thread("other", listOf(comment("r1"))),
            thread("root", listOf(comment("r1"), comment("r2")))
        ))
        assertTrue(manager.containsComment("r2", "root"))
        assertFalse(manager.containsComment("r3", "root"))

        // A first thread of the root without replies ends the search, even if a later one holds it.
        manager.groups = CopyOnWriteArrayList(listOf(thread("root", null), thread("root", listOf(comment("r1")))))
        assertFalse(manager.containsComment("r1", "root"))
    }

    @Test
    fun groupCommentsAreFoundByNumericIndexOnly() {
        val manager = CommentDataManager()
        assertNull(manager.getGroupComments("0"))
        val replies = listOf(comment("a"))
        manager.groups = CopyOnWriteArrayList(listOf(thread("root", replies)))
        assertEquals(replies, manager.getGroupComments("0"))
        assertNull(manager.getGroupComments("x"))
        assertNull(manager.getGroupComments("3"))
    }
}
