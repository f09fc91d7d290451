/*
 * Lists the four states a ViewWrapper's viewState can hold, from UN_CREATED to USING.
 */
package app.viewpool

import com.meituan.robust.ChangeQuickRedirect

enum class ViewState {
    UN_CREATED,
    CREATING,
    CREATED,
    USING;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
