/*
 * Passes ReleaseWrdsManagerAction to the holder's onClear for each WRDSManager holder.
 */
package app.live.room

import app.event3.HandleHolder
import com.ss.ugc.live.sdk.message.wrsc.WRDSManager

object WrdsRegistrar : (HandleHolder<WRDSManager>) -> Unit {
    override fun invoke(holder: HandleHolder<WRDSManager>) {
        holder.onClear(ReleaseWrdsManagerAction)
    }
}
