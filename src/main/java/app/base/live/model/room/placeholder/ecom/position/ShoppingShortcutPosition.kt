package app.base.live.model.room.placeholder.ecom.position

import live.player.state.PlayerState

/**
 * Key of the shopping shortcut placeholder in PlaceholderWidgetRegistry; a singleton compared by identity.
 */
object ShoppingShortcutPosition : PlayerState
