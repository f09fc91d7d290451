package app.indicator.shortterm

import android.view.View
import app.feature.icon.ShortTermIcon
import app.live.model3.LuckyBoxConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShortTermIndicatorManagerTest {

    private fun element(priority: Int) = LuckyBoxConfig.ElementInfo().also { it.priority = priority }

    @Test
    fun iconsOfEqualPriorityKeepArrivalOrder() {
        val manager = ShortTermIndicatorManager()
        manager.bindView(LuckyBoxConfig().also {
            it.elements = mapOf(1 to element(1), 2 to element(3), 3 to element(3), 4 to element(5))
        })
        val context = RuntimeEnvironment.getApplication()
        val icons = (1..4).map { ShortTermIcon(it, View(context)) }
        manager.showIcon(icons[3])
        manager.showIcon(icons[0])
        manager.showIcon(icons[1])
        manager.showIcon(icons[2])

        assertEquals(listOf(1, 2, 3, 4), manager.value.map { it.typeId })
    }
}
