package app.base.lib.aweme.core.panel.callback

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.contract.Marker
import app.ui.item.BaseBottomItem

/**
 * The mediator of a card's item tree: attach makes the views of an item and its children (each
 * child's view goes into the container with the child's viewType id in its parent's view), then
 * items are bound to data, unbound and shown or hidden by their class. Presenters reach it as
 * their app.ui.callback.BindCallback and ask it to show or hide rows.
 */
open class BindCallback : app.ui.callback.BindCallback {

    private val items = LinkedHashMap<Class<*>, BaseBottomItem>()
    private val controllers = LinkedHashMap<Class<*>, Any>()

    /** Makes the views and presenters of the item and of all its children. */
    fun attach(item: BaseBottomItem, context: Context) {
        attachItem(item, context, null)
    }

    /** Attaches the item tree for a page; the page is the owner that registers its controllers. */
    fun bind(item: BaseBottomItem, context: Context, owner: Any?) {
        attach(item, context)
    }

    /** Keeps the controller that drives the item of that class, until remove. */
    fun register(itemClass: Class<*>, controller: Any) {
        controllers[itemClass] = controller
    }

    fun getController(itemClass: Class<*>): Any? = controllers[itemClass]

    /** Unbinds the item of that class and its children and forgets them and its controller. */
    fun remove(itemClass: Class<*>) {
        unbindItems(itemClass)
        items[itemClass]?.let { forget(it) }
        controllers.remove(itemClass)
    }

    /** Binds the item of that class and its children to the data, showing each as it decides. */
    fun bindItems(itemClass: Class<*>, marker: Marker?) {
        val item = items[itemClass] ?: return
        bindItem(item, marker)
    }

    /** Unbinds the presenters of the item of that class and of its children. */
    fun unbindItems(itemClass: Class<*>) {
        val item = items[itemClass] ?: return
        unbindItem(item)
    }

    /** Shows or hides (a View visibility) the view of the item of that class. */
    fun setItemVisibility(itemClass: Class<*>, visibility: Int) {
        items[itemClass]?.view?.visibility = visibility
    }

    override fun addItem(itemClass: Class<*>, visibility: Int) {
        setItemVisibility(itemClass, visibility)
    }

    fun getItem(itemClass: Class<*>): BaseBottomItem? = items[itemClass]

    private fun attachItem(item: BaseBottomItem, context: Context, parentView: View?) {
        val container = if (parentView != null && item.viewType != 0) {
            parentView.findViewById<View>(item.viewType)
        } else {
            null
        }
        val group = container as? ViewGroup
        val view = item.createView(context, group)
        if (group != null && view !== group && view.parent == null) {
            group.addView(view)
        }
        item.view = view
        item.presenter = item.createModel()
        items[item.javaClass] = item
        item.getChildren().forEach { attachItem(it, context, view) }
    }

    private fun bindItem(item: BaseBottomItem, marker: Marker?) {
        val view = item.view ?: return
        val visibility = item.visibilityFor(marker)
        view.visibility = visibility
        if (visibility == View.VISIBLE) {
            item.presenter?.bind(marker, view, this)
        }
        item.getChildren().forEach { child -> items[child.javaClass]?.let { bindItem(it, marker) } }
    }

    private fun unbindItem(item: BaseBottomItem) {
        item.presenter?.let { if (it.isAttached()) it.unbind() }
        item.getChildren().forEach { child -> items[child.javaClass]?.let { unbindItem(it) } }
    }

    private fun forget(item: BaseBottomItem) {
        item.getChildren().forEach { child -> items[child.javaClass]?.let { forget(it) } }
        items.remove(item.javaClass)
    }
}
