/*
 * Callback told when an item's status changes, keyed by room id.
 */
package app.live.drawer.data

interface DrawerListener {

    fun onItemChanged(roomId : Long,status : Int)

}
