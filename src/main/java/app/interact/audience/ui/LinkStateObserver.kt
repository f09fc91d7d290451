package app.interact.audience.ui

import androidx.lifecycle.Observer

class LinkStateObserver(private val presenter: InteractAudienceListFragmentV2) : Observer<Int?> {
    /**
     * The new value is ignored; any change turns the stop button into its display-only abort
     * variant.
     */
    override fun onChanged(value: Int?) {
        presenter.updateStopButton(true)
    }
}
