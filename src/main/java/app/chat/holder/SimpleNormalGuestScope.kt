/*
 * Empty-seat scope keyed by index, which it reads from an ItemIndexScope parent on each call.
 * Otherwise it matches NormalGuestScope, returning its views and owning holder exactly as they
 * were passed in.
 */
package app.chat.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import app.scope.base.ScopeBase

/**
 * 空坑位作用域（按 index）
 */
class SimpleNormalGuestScope(
    private val __parentScope: ItemIndexScope,
    private val avatar: ImageView,
    private val image: HSImageView?,
    private val container: ViewGroup?,
    private val tv: TextView,
    private val emptyViewHolder: EmptyGuestViewHolder<out NormalGuestScope2>
) : ScopeBase<ItemIndexScope>(__parentScope), ItemIndexInjectable, NormalGuestScope2,
    ItemIndexScope {
    /**
     * Not cached, so it reflects the parent's current index.
     */
    override fun getIndex(): Int = __parentScope.getIndex()

    override fun getContainer(): ViewGroup? = container

    override fun getImage1(): HSImageView? = image

    override fun getAvatar1(): ImageView = avatar

    override fun getNameView1(): TextView = tv

    override fun getEmptyHolder(): EmptyGuestViewHolder<out NormalGuestScope2> = emptyViewHolder
}
