/*
 * A view model factory that builds a new GiftPresenter bound to the given DataCenter and returns
 * it as GiftPresenterBase.
 */
package live.gift.factory

import g.a.a.b.gift.presenter.GiftPresenterBase
import app.gift.view2.ViewModelFactory
import com.bytedance.ies.sdk.widgets.DataCenter
import live.gift.GiftPresenter

class GiftWidgetProvider : ViewModelFactory {
    override fun createViewModel(dataCenter: DataCenter): GiftPresenterBase {
        return GiftPresenter(dataCenter)
    }
}
