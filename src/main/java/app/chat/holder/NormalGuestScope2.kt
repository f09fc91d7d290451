/*
 * Contract for an empty-seat scope: the views an injector may fill and the holder that owns the
 * seat.
 */
package app.chat.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView

interface NormalGuestScope2 : ExtendedGuestScope {
    /**
     * Image and container are nullable because some implementations hold neither.
     */
    fun getContainer(): ViewGroup?
    fun getImage1(): HSImageView?
    fun getAvatar1(): ImageView
    fun getNameView1(): TextView
    fun getEmptyHolder(): EmptyGuestViewHolder<out NormalGuestScope2>
}
