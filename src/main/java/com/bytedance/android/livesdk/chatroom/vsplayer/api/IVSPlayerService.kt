/*
 * Contract that builds VS player services from a DataCenter: layer control, progress and tips,
 * plus releaseService, which takes a DataCenter for cleanup.
 */
package com.bytedance.android.livesdk.chatroom.vsplayer.api

import androidx.annotation.Keep

import com.bytedance.ies.sdk.widgets.DataCenter

import app.live.Marker
import app.widget.host.TipDisplayer
import app.widget.host.WidgetLayerController

@Keep
interface IVSPlayerService: Marker {
    fun provideVSPlayerViewControlService(dataCenter: DataCenter) : WidgetLayerController
    fun provideVSProgressService(dataCenter: DataCenter) : IVSProgressService
    fun provideVSPlayerTipService(dataCenter: DataCenter) : TipDisplayer
    fun releaseService(dataCenter: DataCenter)
}
