/*
 * Forwards a tap on a skylight item to the holder's actionClick with the room captured at bind
 * time, unless PatchProxy reports isSupported first.
 */
package live.feed.skylight

import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SkylightItemClickListener(val holder: SkylightViewHolder, val room: Room) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy( arrayOf(v),
                this,
                changeQuickRedirect,
                false,
                58628).isSupported
        ) {
            return
        }
        // The room is fixed when the listener is built, which is why bind creates a new listener
        // for each room.
        holder.actionClick.invoke(room)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
