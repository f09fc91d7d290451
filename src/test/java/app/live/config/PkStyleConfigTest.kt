package app.live.config

import org.junit.Assert.assertNotNull
import org.junit.Test

class PkStyleConfigTest {
    @Test
    fun theDefaultMapHoldsTheDefaultStyleUnderSkinZero() {
        // Skin id 0 is the default skin that the PK title bar and record panel fall back to.
        assertNotNull(PkStyleConfig.createDefaultMap()[0L])
    }
}
