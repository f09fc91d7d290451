package app.drawer.list.model

import androidx.drawerlayout.widget.DrawerLayout

/**
 * An entry of the live drawer's entrance list, as DrawerEntranceHelper keeps them (addDrawerItem /
 * removeDrawerItem). The drawers hand the list to their DrawerLayout as its drawer listeners
 * (FeedDrawerFragment, LiveDrawerContainerDialog); the bottom drawer dialog tells each entry that
 * the drawer opened (on its view) or closed.
 */
interface DrawerEntryListener : DrawerLayout.DrawerListener
