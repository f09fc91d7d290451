/*
 * Setters hand this Marker service a DataCenter (possibly null), a ResourceProvider and an
 * OfflineStorage.
 */
package com.bytedance.android.live.broadcastgame.api.interactgame

import app.live.Marker
import com.bytedance.ies.sdk.widgets.DataCenter
import g.a.a.a.analytics.OfflineStorage
import g.a.a.a.analytics.ResourceProvider

interface IInteractSourceManager : Marker {

    fun setDataCenter(dataCenter: DataCenter?)

    fun setGeckoClient(client: ResourceProvider)

    fun setTC21GeckoClient(storage: OfflineStorage)
}
