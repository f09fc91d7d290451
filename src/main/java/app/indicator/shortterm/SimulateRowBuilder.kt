/*
 * Builds a debug row that simulates a short-term icon from a priority field and a 时长 field. On
 * press it binds a one-element LuckyBoxConfig to the indicator manager. It then registers a
 * MockTextItem with the icon framework under the item's hash code. The config entry and the mock
 * item use the same derived type.
 */
package app.indicator.shortterm

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.CoroutineUtils
import app.live.model3.LuckyBoxConfig
import app.feature.icon.ShortTermIcon
import app.live.room.LiveRoomViewModel
import io.reactivex.disposables.CompositeDisposable

class SimulateRowBuilder(
    private val viewModel: LiveRoomViewModel,
    countFormatter: (List<ShortTermIcon>) -> String, disposable: CompositeDisposable,
    labelStyler: (TextView) -> Unit, detailsFormatter: (List<ShortTermIcon>) -> String,
    private val container: ViewGroup,
    private val labelFactory: (TextView) -> Unit
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        val priority = intProvider(layout.addEditText("优先级", labelFactory))
        val time = longProvider(layout.addEditText("时长", labelFactory))
        layout.addButton("模拟") {
            val p = priority()
            val t = time()
            // The indicator manager and the icon framework must both be present. If either is
            // missing, nothing is bound or registered.
            val iconManager = viewModel.shortTermIndicatorManager.value ?: return@addButton
            val framework = viewModel.shortTermIconFramework.value ?: return@addButton
            // 模拟图标的类型为优先级加 1000
            val config = LuckyBoxConfig().apply {
                elements = CoroutineUtils.newHashMap(
                    Pair(
                        p + 1000,
                        LuckyBoxConfig.ElementInfo().apply {
                            type = p + 1000
                            this.priority = p
                        }
                    )
                )
            }
            // Binding happens before registration, so the config entry for the type exists when
            // the mock item is added.
            iconManager.bindView(config)
            // For example, priority 3 and 时长 5000 build the item from type 1003, 5000 and 3.
            val mockIcon = MockTextItem(p + 1000, t, p)
            framework.registerInstance(mockIcon, mockIcon.hashCode())
        }
    }
}
