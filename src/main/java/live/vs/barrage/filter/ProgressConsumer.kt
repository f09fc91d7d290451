/*
 * Moves a seek bar setting view to match a newly emitted BarrageStyle. Each emission is cast to
 * Option2; an empty option or a value that is not a BarrageStyle is ignored. The presenter maps
 * the style to a progress value, which drives both the seek bar and the hint text.
 */
package live.vs.barrage.filter

import app.event.value.Option2
import app.event.value.getOrNull
import app.live.config2.BarrageStyle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class ProgressConsumer<T>(private val presenter: AbstractSeekBarSettingView) : Consumer<Any> {
    override fun accept(option: Any) {
        if (!PatchProxy.proxy(arrayOf(option), this, changeQuickRedirect, false, 50685).isSupported) {
            ((option as Option2<*>).getOrNull() as? BarrageStyle)?.also { style ->
                presenter.progressOf(style)
                    .let {
                        // A stepped bar takes the value as a step; otherwise it is set as float
                        // progress, for example 12 becomes 12.0f.
                        if ((presenter.seekBar?.stepCount ?: 0) > 0) {
                            presenter.seekBar?.setStep(it)
                        } else {
                            presenter.seekBar?.progress = it.toFloat()
                        }

                        presenter.hintView?.text = presenter.formatHint(it)
                    }
            }
        }
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
