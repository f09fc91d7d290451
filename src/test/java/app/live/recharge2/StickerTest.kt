/*
 * Sticker's identity and text are checked: isSameSticker, equals and hashCode compare effectId
 * alone, getEffectName falls back to fallbackName, and toString reads abGroup from the JSON held
 * in extra.
 */
package app.live.recharge2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StickerTest {

    /**
     * Sets only the id and the name; the empty default name is what lets the later test see
     * getEffectName fall back to fallbackName.
     */
    private fun sticker(id: Long, name: String = "") = Sticker().apply {
        effectId = id
        effectName = name
    }

    @Test
    fun identityRestsOnEffectIdAlone() {
        val a = sticker(7, "a")
        val b = sticker(7, "b")
        assertTrue(Sticker.isSameSticker(a, b))
        assertFalse(Sticker.isSameSticker(a, sticker(8)))
        assertFalse(Sticker.isSameSticker(a, null))
        // Two null stickers do not count as the same sticker, so a missing value never matches.
        assertFalse(Sticker.isSameSticker(null, null))
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        assertNotEquals(a, sticker(8, "a"))
    }

    @Test
    fun labelFallsBackToFallbackNameAndAbGroupComesFromExtra() {
        val s = sticker(1).apply { fallbackName = "fallback" }
        assertEquals("fallback", s.getEffectName())
        s.effectName = "name"
        assertEquals("name", s.getEffectName())

        s.extra = "{\"ab_group\":\"g2\"}"
        assertEquals("Sticker(effectId=name, abGroup=g2)", s.toString())
        // Text that is not a JSON object gives an empty group instead of an error.
        s.extra = "not json"
        assertEquals("Sticker(effectId=name, abGroup=)", s.toString())
    }
}
