/*
 * Concrete presenter adding only the changeQuickRedirect that the base class's visibility check
 * consults.
 */
package live.danmu.reddot.presenter

import com.meituan.robust.ChangeQuickRedirect

class FilterReddotPresenterImpl : FilterReddotPresenter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
