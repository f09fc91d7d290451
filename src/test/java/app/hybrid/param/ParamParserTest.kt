package app.hybrid.param

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParamParserTest {

    @Test
    fun floatAndLongValuesAreReadFromTheUrl() {
        val parser = ParamParser(null, "https://example.invalid/page?mask_alpha=0.5&room_id=42", null)
        assertEquals(0.5f, parser.getParam("mask_alpha", 0f), 0f)
        assertEquals(42L, parser.getParam("room_id", 0L))
    }
}
