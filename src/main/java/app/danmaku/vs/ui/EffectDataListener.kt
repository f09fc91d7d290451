/*
 * Callback that is told, with a request marker, when effect data is ready.
 */
package app.danmaku.vs.ui

import app.message.api.RequestMarker

interface EffectDataListener {

    fun onDataReady(requestMarker: RequestMarker)
}
