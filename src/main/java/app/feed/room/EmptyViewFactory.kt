/*
 * A LivePermissionListener whose constructor takes a DrawerFragment but keeps no field for it.
 */
package app.feed.room

import app.livehost.user.LivePermissionListener

class EmptyViewFactory(drawer: DrawerFragment) : LivePermissionListener
