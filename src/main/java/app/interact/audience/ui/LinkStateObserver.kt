package app.interact.audience.ui

import androidx.lifecycle.Observer

class LinkStateObserver(private val presenter: InteractAudienceListFragmentV2) : Observer<Int?> {
    /**
     * The new value is ignored; any change re-enables the stop button.
     */
    override fun onChanged(value: Int?) {
        presenter.setStopButtonFromFlag(true)
    }
}
