/*
 * Builds a debug row with two number fields and a button. On press it reads both fields and wraps
 * them in a one-element LuckyBoxConfig keyed by the icon type. It passes that config to the room's
 * short-term indicator manager through bindView, then shows a toast with the type and priority.
 */
package app.indicator.shortterm

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ToastUtils
import app.common.util.CoroutineUtils
import app.live.model3.LuckyBoxConfig
import app.feature.icon.ShortTermIcon
import app.live.room.LiveRoomViewModel
import io.reactivex.disposables.CompositeDisposable

class IconConfigRowBuilder(
    private val viewModel: LiveRoomViewModel,
    countFormatter: (List<ShortTermIcon>) -> String, disposable: CompositeDisposable,
    labelStyler: (TextView) -> Unit, detailsFormatter: (List<ShortTermIcon>) -> String,
    private val container: ViewGroup,
    private val labelFactory: (TextView) -> Unit
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        val type = intProvider(layout.addEditText("图标类型", labelFactory))
        val priority = intProvider(layout.addEditText("优先级", labelFactory))
        layout.addButton("配置") {
            // The fields are read inside the click handler, so each press uses the current text,
            // not the text at build time.
            val iconType = type()
            val pri = priority()
            // If the manager LiveData has no value yet, the press does nothing and no toast
            // appears.
            val manager = viewModel.shortTermIndicatorManager.value ?: return@addButton
            val config = LuckyBoxConfig().apply {
                // The map key and the element's type are the same value: type 5 with priority 2
                // gives {5: ElementInfo(type=5, priority=2)}.
                elements = CoroutineUtils.newHashMap(
                    Pair(
                        iconType,
                        LuckyBoxConfig.ElementInfo().apply {
                            this.type = iconType
                            this.priority = pri
                        }
                    )
                )
            }
            manager.bindView(config)
            ToastUtils.showToast("当前房间内图标类型${iconType}的优先级为P$pri")
        }
    }
}
