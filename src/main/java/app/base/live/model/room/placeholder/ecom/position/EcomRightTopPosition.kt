package app.base.live.model.room.placeholder.ecom.position

import live.player.state.PlayerState

/**
 * Key of the e-commerce top-right placeholder in PlaceholderWidgetRegistry; a singleton compared by identity.
 */
object EcomRightTopPosition : PlayerState
