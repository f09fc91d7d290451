package live.hiboard.slider

import android.view.View

/**
 * The hi-board panel: bound to its inflated content view, then shown, hidden and queried through
 * the views it found there.
 */
interface HiBoardView {
    fun bindContentView(contentView: View)

    fun getViews(): ViewHolder

    fun hide()

    fun isVisible(): Boolean

    fun show()

    /**
     * The layout and view ids of the panel, and the views that bindContentView found for them
     * (null until bound, or when the layout lacks the id).
     */
    class ViewHolder {
        var layoutId: Int = 0
        var closeId: Int = 0
        var emptyId: Int = 0
        var slideBarId: Int = 0
        var giftTextId: Int = 0
        var chatTextId: Int = 0
        var userActionId: Int = 0
        var filterEntryId: Int = 0
        var filterLineId: Int = 0

        var rootView: View? = null
        var closeView: View? = null
        var emptyView: View? = null
        var slideBarView: View? = null
        var giftTextView: View? = null
        var chatTextView: View? = null
        var userActionView: View? = null
        var filterEntryView: View? = null
        var filterLineView: View? = null
    }
}
