package app.drawer.list.model

import androidx.drawerlayout.widget.DrawerLayout

/** The base of the live drawer's entrance items (DrawerEntranceHelper.DrawerItem adds the title): no-op drawer callbacks. */
open class BaseDrawerEntry : DrawerLayout.SimpleDrawerListener(), DrawerEntryListener
