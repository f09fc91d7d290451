/*
 * Moves this element's container vertically to follow the offset in InputDataViewModel's input
 * data, observing it for the life of lifecycleOwner once onCreate runs.
 */
package app.ui.interaction.layer

import app.layer.core.ParentKind
import app.layer.element.view.BaseElement2
import app.lifecycle.Observer2
import app.live.layer.LiveLayerContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.input.data.InputDataViewModel

class AlphaLayer(elementType: ParentKind) : BaseElement2<LiveLayerContext>(elementType) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 88709).isSupported) return

        val inputDataModel = getViewModel(InputDataViewModel::class.java)
        inputDataModel.inputData.observe(
            lifecycleOwner,
            object : Observer2<InputDataViewModel.LiveInputData?> {

                override fun onChanged(data: InputDataViewModel.LiveInputData?) {
                    if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 88708).isSupported) return
                    // A null value or a null offset resets translationY to 0; an offset of 300
                    // moves the container 300 px down.
                    containerView.setTranslationY(data?.offset?.toFloat() ?: 0f)
                }
            }
        )
    }

    override fun onDestroy() {}
}
