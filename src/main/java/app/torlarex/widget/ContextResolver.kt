/*
 * Reads the provider from an interaction view model, giving null when it is absent or of another
 * type.
 */
package app.torlarex.widget

import app.live.room.InteractionViewModel

fun resolve(adapter: InteractionViewModel): LiveContextProvider? {
    return adapter.interactivityContext?.value as? LiveContextProvider
}
