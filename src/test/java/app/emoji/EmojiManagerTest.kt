/*
 * Checks EmojiManager, built on the Robolectric application, in both directions: bracketed names
 * map to drawable ids, and the ordered emoji list carries a code and a drawable for each entry.
 * Unknown and empty names give 0.
 */
package app.emoji

import com.ss.android.ugc.aweme.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmojiManagerTest {
    private val manager = EmojiManager(RuntimeEnvironment.getApplication())

    @Test
    fun namesMapToTheDrawableOfTheirNumber() {
        assertEquals(R.drawable.im_e3, manager.getEmojiCode("[heart]"))
        assertEquals(0, manager.getEmojiCode("[unknown]"))
        assertEquals(0, manager.getEmojiCode(""))
    }

    @Test
    fun emojiListFollowsTheIndexOrderAndEndsEmptyPastIt() {
        // Arguments 3 and 2 yield five entries: the four named emojis in index order, then one
        // whose code is empty. The first entry's index field holds drawable im_e1.
        val items = manager.getEmojis(3, 2)

        assertEquals(listOf("[smile]", "[laugh]", "[heart]", "[thumbs_up]", ""), items.map { it.emojiCode })
        assertEquals(R.drawable.im_e1, items[0].index)
    }
}
