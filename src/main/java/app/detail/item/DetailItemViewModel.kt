package app.detail.item

import android.view.ViewGroup
import app.hotspot.model.AppInfo
import app.ui.viewmodel.MutableValue
import app.ui.viewmodel.UiViewModel

class DetailItemViewModel : UiViewModel() {

    /**
     * Observed by DetailPresenter2 to drive the hot spot content.
     */
    val items = MutableValue<AppInfo>()

    /** The container of the header's player while the detail panel has it attached, else null. */
    @JvmField
    val headerPlayerLayout = MutableValue<ViewGroup?>()

}
