/*
 * On each emitted value, sends a command that pins the song currently held in the controller's
 * lyrics state.
 */
package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONException

class PinSongConsumer<T>(@JvmField val owner: KtvSingController) : Consumer<Any?> {
    @Throws(JSONException::class)
    override fun accept(t: Any?) {
        val value: Long? = t as Long?
        if (PatchProxy.`proxy`(arrayOf(value), this, changeQuickRedirect, false, 79315).`isSupported`) {
            return
        }
        // If there are no lyrics or no song detail, nothing is sent.
        val song = owner.state.useLyrics?.songDetail
        if (song != null) {
            // The payload is the controller's base command data plus cmd 0 and the song id.
            owner.createCommandData().put("cmd", 0).put("id", song.id).let { owner.sendCommandData(it) }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
