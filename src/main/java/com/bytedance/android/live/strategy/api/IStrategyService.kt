/*
 * Service contract that initialises a strategy component, registers EventMarker operators and
 * returns keyed factors as LiveData with a fallback default.
 */
package com.bytedance.android.live.strategy.api

import androidx.annotation.Keep
import androidx.lifecycle.LiveData

import app.live.Marker
import app.live.widget.marker.EventMarker

@Keep
interface IStrategyService : Marker {
    fun init()

    fun addOperator(operator: EventMarker): Boolean

    fun <T> getFactor(factorKey: String, defaultValue: T): LiveData<T>?
}
