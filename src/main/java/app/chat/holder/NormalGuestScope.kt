/*
 * Empty-seat scope keyed by count that holds the seat's avatar, name view, optional image and
 * container, and the holder that created it. The count is read from the parent scope on each call.
 * The other getters return their constructor arguments unchanged.
 */
package app.chat.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import app.scope.base.ScopeBase

/**
 * 空坑位作用域
 */
class NormalGuestScope(
    private val __parentScope: ItemCountScope,
    private val avatar: ImageView,
    private val image: HSImageView?,
    private val container: ViewGroup?,
    private val tv: TextView,
    private val emptyViewHolder: EmptyGuestViewHolder<out NormalGuestScope2>
) : ScopeBase<ItemCountScope>(__parentScope), ItemCountInjectable, NormalGuestScope2,
    ItemCountScope {

    override fun getCount(): Int = __parentScope.getCount()

    override fun getContainer(): ViewGroup? = container

    override fun getImage1(): HSImageView? = image

    override fun getAvatar1(): ImageView = avatar

    override fun getNameView1(): TextView = tv
    /**
     * Gives injectors the owning EmptyGuestViewHolder, which implements Reloadable.
     */
    override fun getEmptyHolder(): EmptyGuestViewHolder<out NormalGuestScope2> = emptyViewHolder
}
