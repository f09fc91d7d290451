/*
 * Player option implementation taking a DataCenter it does not store.
 */
package app.room.presenter

import com.bytedance.ies.sdk.widgets.DataCenter
import live.player.option.PlayerOptionA

class DataCenterBinder(dataCenter: DataCenter) : PlayerOptionA
