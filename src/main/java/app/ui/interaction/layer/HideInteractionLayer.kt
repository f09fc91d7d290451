/*
 * Controls this element's container from two sources, both subscribed in onCreate. Input data from
 * InputDataViewModel shifts the container vertically by its offset, and the data center key
 * DATA_IS_HIDE_INTERACTION, observed with this class as the observer, shows or hides it.
 */
package app.ui.interaction.layer

import android.view.View
import app.layer.core.ParentKind
import app.layer.element.view.BaseElement2
import app.lifecycle.Observer2
import app.live.layer.LiveLayerContext
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.input.data.InputDataViewModel

class HideInteractionLayer(elementType: ParentKind) :
    BaseElement2<LiveLayerContext>(elementType),
    Observer2<KVData?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 88703).isSupported) return
        val inputDataModel = getViewModel(InputDataViewModel::class.java)

        inputDataModel.inputData.observe(
            lifecycleOwner,
            object : Observer2<InputDataViewModel.LiveInputData?> {

                override fun onChanged(data: InputDataViewModel.LiveInputData?) {
                    if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 88702).isSupported) return

                    // Null data or a null offset puts translationY back to 0.
                    containerView.setTranslationY(data?.offset?.toFloat() ?: 0f)
                }
            }
        )

        val dataCenter = layerContext.dataCenter
        // If the context has no data center, this layer never changes visibility.
        dataCenter?.observe("DATA_IS_HIDE_INTERACTION", this)
    }


    override fun onChanged(flag: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(flag), this, changeQuickRedirect, false, 88704).isSupported) return

        // A null KVData leaves visibility as it was.
        if (flag != null) {
            // A missing value defaults to false, so the container is shown unless the stored value
            // is true.
            val hideInteraction = flag.getData<Boolean>(false)

            containerView.setVisibility(if (hideInteraction == true) View.GONE else View.VISIBLE)
        }
    }

    override fun onDestroy() {}
}
