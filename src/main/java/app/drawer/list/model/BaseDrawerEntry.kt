package app.drawer.list.model

/** The base of the live drawer's entrance items (DrawerEntranceHelper.DrawerItem adds the title). */
open class BaseDrawerEntry : DrawerEntryListener
