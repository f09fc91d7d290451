package app.live.torlarex

import app.room.item.SelectionState

/**
 * Passes selectWidth() as expectedHeight; bottomMargin keeps the -10086 unset default.
 */
class DefaultHeightInfo : HeightInfo(SelectionState.selectWidth())
