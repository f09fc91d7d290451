/*
 * Pins how Colors.parseColor expands short hex forms, with each digit doubled and a fourth digit
 * taken as the alpha, and what it returns for bad input.
 */
package app.canvas.color

import org.junit.Assert.assertEquals
import org.junit.Test

class ColorsTest {
    @Test
    fun hexFormsExpandToArgb() {
        assertEquals(0xFFAABBCC.toInt(), Colors.parseColor("#abc"))
        assertEquals(0xDDAABBCC.toInt(), Colors.parseColor("#abcd"))
        assertEquals(0xFF123456.toInt(), Colors.parseColor("#123456"))
        // #RRGGBBAA is moved to AARRGGBB
        assertEquals(0x80123456.toInt(), Colors.parseColor("#12345680"))
    }

    @Test
    fun badHexGivesOpaqueBlack() {
        // Too few digits and non-hex digits both give 0xFF000000.
        assertEquals(0xFF000000.toInt(), Colors.parseColor("#12"))
        assertEquals(0xFF000000.toInt(), Colors.parseColor("#zz"))
    }
}
