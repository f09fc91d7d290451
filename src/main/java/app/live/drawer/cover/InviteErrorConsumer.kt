package app.live.drawer.cover

import android.util.Log
import io.reactivex.functions.Consumer

/** Logs an error of a cover's event subscription; the cover keeps its state. */
class InviteErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Log.w("DrawerCoverHolder", "cover event failed", e)
    }

    companion object {
        @JvmField
        val owner = InviteErrorConsumer()
    }
}
