package app.feed.room

import app.live.viewfactory.ViewFactory

/**
 * Declares no members of its own; the drawer argument is accepted but not stored.
 */
class EmptyViewFactory(drawer: DrawerFragment) : ViewFactory
