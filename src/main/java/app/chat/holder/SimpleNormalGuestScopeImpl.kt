/*
 * Empty-seat scope keyed through CountScope that exposes only the avatar, the name view and the
 * owning holder. Its image and container are fixed to null, so getImage1 and getContainer always
 * return null. Callers working through NormalGuestScope2 must handle that.
 */
package app.chat.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import app.scope.base.ScopeBase

/**
 * 空坑位作用域（不持有图片和容器）
 */
class SimpleNormalGuestScopeImpl(
    private val __parentScope: CountScope,
    private val avatar: ImageView,
    image1: HSImageView?,
    container1: ViewGroup?,
    private val tv: TextView,
    private val emptyViewHolder: EmptyGuestViewHolder<out NormalGuestScope2>
) : ScopeBase<CountScope>(__parentScope), CountInjectable, NormalGuestScope2, CountScope {

    /**
     * Initialised to null and never reassigned.
     */
    private val image: HSImageView? = null

    private val container: ViewGroup? = null

    /**
     * Delegates to the parent CountScope on each call.
     */
    override fun getCount(): Int = __parentScope.getCount()

    override fun getContainer(): ViewGroup? = container

    override fun getImage1(): HSImageView? = image

    override fun getAvatar1(): ImageView = avatar

    override fun getNameView1(): TextView = tv

    override fun getEmptyHolder(): EmptyGuestViewHolder<out NormalGuestScope2> = emptyViewHolder
}
