/*
 * Player option holding a map from player state to right-card widget contract; the registry and
 * DataCenter arguments are accepted but not stored.
 */
package app.room.presenter

import app.feature.icon.presenter.PresenterRegistry
import widget.rightcard.RightCardWidgetContract
import com.bytedance.ies.sdk.widgets.DataCenter
import live.player.option.PlayerOptionC
import live.player.state.PlayerState

class PlaceholderController(var placeHolderMap: Map<PlayerState, RightCardWidgetContract>, placeholderChatRoomStatus: PresenterRegistry?, dataCenter: DataCenter) : PlayerOptionC {

}
