package com.bytedance.android.live.core.arch.mvi.widgetcompat

import androidx.lifecycle.LiveData
import app.mvi.MviState
import app.mvi.MviWidget

/**
 * Observes [data] with this widget as both lifecycle owner and observer, so the observation ends
 * with the widget's lifecycle.
 */
fun <STATE : MviState> MviWidget<STATE, *, *>.observeSafe(data: LiveData<STATE>) {
    data.observe(this, this)
}
