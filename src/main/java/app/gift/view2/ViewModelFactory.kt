/*
 * Single-method interface that builds a GiftPresenterBase, or null, from a DataCenter.
 */
package app.gift.view2

import g.a.a.b.gift.presenter.GiftPresenterBase
import com.bytedance.ies.sdk.widgets.DataCenter

fun interface ViewModelFactory {

    fun createViewModel(widget: DataCenter): GiftPresenterBase?
}
