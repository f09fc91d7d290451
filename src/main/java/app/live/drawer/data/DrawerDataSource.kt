/*
 * Interface for a source of drawer data, read through array and scalar getters, with setters only
 * for the id and the time.
 */
package app.live.drawer.data

import app.live.player.callback.ResultCallback

interface DrawerDataSource {

    fun getIds(): LongArray

    fun setId(id: Long)

    fun getTags(): Array<String>

    fun getCategory(): ResultCallback

    fun getTime(): Long

    fun setTime(time: Long)

    fun getNames(): Array<String>

    fun getTitle(): String

    fun getCounts(): IntArray

}
