package app.carplay.feedchange

import feed.homepage.backpress.ExitEventType

/** Asks the app to close, posted by a forced logout or a voice command; the type tells which. */
class AwemeCloseEvent(@JvmField val exitType: ExitEventType)
