package app.ui.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.contract.Marker
import app.ui.presenter.Presenter
import com.meituan.robust.ChangeQuickRedirect

/**
 * One item of a card's item tree (the right panel, the bottom rows, the detail header): it makes
 * its view, which the mediator (BindCallback) puts into the container whose id is [viewType] in
 * the parent item's view, gives the presenter that binds it, tells its visibility for the bound
 * data, and lists its child items.
 */
abstract class BaseBottomItem @JvmOverloads constructor(@JvmField val viewType: Int = 0) {

    /** The view made by createView, once the mediator attached this item. */
    @JvmField
    var view: View? = null

    /** The presenter made by createModel, once the mediator attached this item. */
    @JvmField
    var presenter: Presenter? = null

    abstract fun createView(context: Context, parent: ViewGroup?): View

    /** The presenter that binds this item's view; by default the one of createPresenter. */
    open fun createModel(): Presenter? = createPresenter()

    open fun createPresenter(): Presenter? = null

    /** The View visibility of this item for the bound data; by default that of getItemType. */
    open fun visibilityFor(marker: Marker?): Int = getItemType(marker)

    open fun getItemType(data: Marker?): Int = View.VISIBLE

    open fun getChildren(): List<BaseBottomItem> = emptyList()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
