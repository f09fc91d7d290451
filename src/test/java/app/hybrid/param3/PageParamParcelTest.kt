/*
 * Round-trips hybrid page parameters through an Android Parcel: writeToParcel fills the parcel,
 * the position is rewound, and the type's CREATOR reads a copy back. The copies must keep the
 * nested params, the page type and the boolean flags, and null children must stay null.
 */
package app.hybrid.param3

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageParamParcelTest {

    /**
     * Writing leaves the data position at the end, so it must be reset to 0 before reading. The
     * finally block recycles the parcel even if the read throws.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun lynxPageKeepsItsNestedCommonParamAndType() {
        val common = CommonHybridParam(title = "Songs", url = "https://example.invalid/page?x=1", hideLoading = false)
        val lynx = LynxHybridParam(fallbackUrl = "fallback", loadTaro = false, abandonCoordinate = true, commonHybridParam = common)
        val page = PageParam(lynx, null, PageType.POPUP)

        val copy = roundTrip({ page.writeToParcel(it, 0) }, { PageParam.CREATOR.createFromParcel(it) })

        assertEquals(PageType.POPUP, copy.pageType)
        assertNull(copy.webParam)
        // The non-null lynx branch survives while the web branch comes back null, so each child is
        // written and read on its own.
        val lynxCopy = copy.lynxParam!!
        assertEquals("fallback", lynxCopy.fallbackUrl)
        assertFalse(lynxCopy.loadTaro)
        assertTrue(lynxCopy.abandonCoordinate)
        assertEquals("Songs", lynxCopy.commonHybridParam!!.title)
        // The url passed at construction is read back as originalUrl.
        assertEquals("https://example.invalid/page?x=1", lynxCopy.commonHybridParam!!.originalUrl)
        assertFalse(lynxCopy.commonHybridParam!!.hideLoading)
    }

    @Test
    fun pageWithoutChildrenStaysEmpty() {
        val page = CommonPageParam(null, null, null)

        // A page whose three children are all null still round-trips without error.
        val copy = roundTrip({ page.writeToParcel(it, 0) }, { CommonPageParam.CREATOR.createFromParcel(it) })

        assertNull(copy.lynxParam)
        assertNull(copy.webParam)
        assertNull(copy.popupParam)
    }
}
