/*
 * A Marker service giving the current game identifier, which may be null.
 */
package com.bytedance.android.live.broadcastgame.api.interactgame

import app.live.Marker

interface IInteractGameMonitorService : Marker {

    fun getCurrentGameIdentifier(): String?
}
