/*
 * Holds the barrage settings state shared across a VS live room: the current style, stream and
 * feature flags, an orientation logger, a disposable container and whether the settings dialog is
 * open. Other code finds the instance by name through getInstance(). The logger and disposables
 * are released when the context is cleared. createDefaultBarrageSetting builds a fresh fallback
 * style whose font size depends on isVerticalStream.
 */
package live.vs.barrage.filter

import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.ConstantDataFactory
import com.bytedance.live.datacontext.createConstantNonNullWithConfig
import app.event3.DataFactory
import app.event3.findViewModel
import app.live.config2.BarrageStyle
import app.live.config2.FontSize
import app.live.room.OrientationEventReporter
import io.reactivex.disposables.CompositeDisposable

class VSBarrageSettingDataContext: CompletableViewModel() {

    /**
     * Nullable and starts with no style.
     */
    val barrageSetting by DataFactory.mutableNullable<BarrageStyle>(this)

    val isVerticalStream by DataFactory.mutableNonNull(this, false)
    val isVSVideo by DataFactory.mutableNonNull(this, false)
    val barrageMaskEnable by DataFactory.constantNullable<Boolean>(this)

    val isAIDanmakuEnable by DataFactory.constantNullable<Boolean>(this)

    // cleared together with the data context
    val loggerHelper by ConstantDataFactory.constantNullableWith<OrientationEventReporter>(this) {
        onClear { it.value?.clearReported() }
    }

    /**
     * One container per context; once disposed on clear, any disposable added later is disposed
     * immediately, as RxJava's CompositeDisposable does.
     */
    val compositeDisposable by createConstantNonNullWithConfig(CompositeDisposable()) { onCleared { it.value.dispose() } }
    val dialogShow by DataFactory.mutableNonNull(this, false)

    /**
     * isVerticalStream is read at call time, so true gives VS_PORTRAIT_MID and false gives MID;
     * the other defaults are area 0.45 and alpha 75, with mask, gift and AI barrage turned on.
     */
    fun createDefaultBarrageSetting(): BarrageStyle {
        val barrageStyle = BarrageStyle()
        barrageStyle.barrageArea = 0.45F
        barrageStyle.setFontSize(if (isVerticalStream.value) FontSize.VS_PORTRAIT_MID else FontSize.MID)
        barrageStyle.alpha = 75F
        barrageStyle.isMaskEnable = true
        barrageStyle.isGiftOpen = true
        barrageStyle.aiDanmakuEnable = true
        return barrageStyle
    }

    companion object {
        /**
         * Returns null when nothing is registered under this name or the found object is of
         * another type.
         */
        fun getInstance(): VSBarrageSettingDataContext? {
            return findViewModel("VSBarrageSettingDataContext") as? VSBarrageSettingDataContext
        }
    }
}
