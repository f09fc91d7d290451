/*
 * Keeps an ordered list of profile items and rebuilds the container's child views from it whenever
 * a user is loaded. Each item goes through createLayoutParams and then createView. A returned view
 * that implements ProfileItemBinder is also bound to the user and skin. Every added view gets a
 * debounced click handler that forwards to the configured ItemClickListener. Items are collected
 * through chained add, addIf and apply calls before rendering.
 */
package app.live.profile.follow.base

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.base.model.user.NewProfileUser
import app.common.util.LocalTestUtils
import app.live.interaction.DebouncedClickListener
import app.live.profile.action.base.UserProfileListener
import app.logging.LogUtils

@Suppress("UNCHECKED_CAST")
abstract class ProfileItemAssembler<T : ProfileItem>(
    val container: ViewGroup
) : UserProfileListener {

    var clickListener: ItemClickListener<T>? = null

    val items = ArrayList<T>()

    open fun createLayoutParams(index: Int, item: T): ViewGroup.LayoutParams? = null

    abstract fun createView(data: T, user: NewProfileUser): View?

    class ItemClickHandler<T : ProfileItem>(
        val item: T,
        val assembler: ProfileItemAssembler<T>,
        val user: NewProfileUser
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            assembler.handleItemClick(view, user, item)
        }
    }

    override fun onUserLoaded(user: NewProfileUser) {
        renderItems(user)
    }

    fun renderItems(user: NewProfileUser) {
        // Clearing first means repeated loads replace the views instead of appending duplicates.
        container.removeAllViews()

        items.forEachIndexed { index, item ->
            val layoutParams = createLayoutParams(index, item)
            // A null view leaves that item out entirely, with no layout params, click handler or
            // binding.
            val view = createView(item, user)
            if (view != null) {
                if (layoutParams != null) {
                    container.addView(view, layoutParams)
                } else {
                    container.addView(view)
                }

                // Clicks reach clickListener through handleItemClick; while it is null they do
                // nothing.
                view.setOnClickListener(ItemClickHandler(item, this, user))

                if (view is ProfileItemBinder<*>) {
                    try {
                        (view as ProfileItemBinder<T>).bindUser(item, user)
                        // The skin is bound after the user and only when the user has one.
                        val profileSkin = user.mProfileSkin
                        profileSkin?.let {
                            (view as ProfileItemBinder<T>).bindSkin(item, it)
                        }
                    } catch (e: Exception) {
                        // A binder failure is rethrown in local tests but only logged otherwise,
                        // so later items still render.
                        if (LocalTestUtils.isLocalTest()) {
                            throw e
                        } else {
                            //异常处理，防止 binder 刷新页面异常
                            LogUtils.error("NewUserProfile", "DataAssembler-$e")
                        }
                    }


                }
            }
        }
    }

    fun registerTo(list: ArrayList<UserProfileListener>) {
        list.add(this)
    }

    fun add(data: T): ProfileItemAssembler<T> {
        items.add(data)
        return this
    }

    fun addIf(data: T, filter: () -> Boolean): ProfileItemAssembler<T> {
        // The filter runs once, when the item is added, not at each render.
        if (filter()) {
            items.add(data)
        }
        return this
    }

    fun <R : ProfileItemAssembler<T>> apply(action: R.() -> Unit): R {
        // The cast is unchecked, so R must be the assembler's real type or the caller gets a
        // ClassCastException.
        action(this as R)
        return this as R
    }

    fun setClickListener(listener: ItemClickListener<T>): ProfileItemAssembler<T> {
        this.clickListener = listener

        return this
    }

    private fun handleItemClick(view: View, user: NewProfileUser, item: T) {
        clickListener?.onItemClick(view, user, item)
    }

    override fun onEvent(event: Any) {

    }

}
