package app.live.recharge2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StickerTest {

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
        assertFalse(Sticker.isSameSticker(null, null))
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        assertNotEquals(a, sticker(8, "a"))
    }
}
