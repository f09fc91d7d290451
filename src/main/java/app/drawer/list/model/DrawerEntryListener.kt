package app.drawer.list.model

/** An entry of the live drawer's entrance list, as DrawerEntranceHelper keeps them (addDrawerItem / removeDrawerItem). */
interface DrawerEntryListener
