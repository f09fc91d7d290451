package app.detail.item

import app.hotspot.model.AppInfo
import app.ui.viewmodel.MutableValue
import app.ui.viewmodel.UiViewModel

class DetailItemViewModel : UiViewModel() {

    /**
     * Observed by DetailPresenter2 to drive the hot spot content.
     */
    val items = MutableValue<AppInfo>()

}
