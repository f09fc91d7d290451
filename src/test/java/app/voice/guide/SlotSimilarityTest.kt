/*
 * Tests SlotSimilarity.isSimilar, a share of matching characters taken over the shorter string's
 * length. A null on either side is never similar.
 */
package app.voice.guide

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SlotSimilarityTest {
    @Test
    fun onlyTheCommonPrefixIsCompared() {
        assertTrue(SlotSimilarity.isSimilar("abcdef", "abc"))
        // Two of five positions match, 0.4, which clears the threshold; 0 of 5 on the next line
        // does not.
        assertTrue(SlotSimilarity.isSimilar("abcde", "abxyz"))
        assertFalse(SlotSimilarity.isSimilar("abcde", "vwxyz"))
    }

    @Test
    fun missingOrEmptySlotsAreNeverSimilar() {
        assertFalse(SlotSimilarity.isSimilar(null, "abc"))
        assertFalse(SlotSimilarity.isSimilar("abc", null))
        // Both empty: 0/0 is NaN, which is below the threshold.
        assertFalse(SlotSimilarity.isSimilar("", "abc"))
    }
}
