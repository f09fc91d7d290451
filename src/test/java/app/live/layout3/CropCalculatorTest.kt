package app.live.layout3

import app.live.interact.pk.StatusBarOption
import app.player.option.layout.TransferParam
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CropCalculatorTest {

    @Test
    fun seiWithGridsButNoCanvasGivesNoLayout() {
        val sei = """{"app_data":"{\"grids\":[{\"x\":0,\"y\":0,\"w\":1,\"h\":1}]}"}"""
        val param = TransferParam(1080, 1920, false, sei, StatusBarOption(false, 0), null)
        assertNull(CropCalculator().calculateCrop(param))
    }
}
