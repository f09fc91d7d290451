/*
 * Presenter bound to a LiveWidgetHost subtype. Its attach and detach steps only call the base
 * presenter and add nothing.
 */
package app.live.welfare

import app.live.banner.LiveWidgetHost
import app.live.message.presenter.BasePresenter2

class WelfareAnchorPanel : BasePresenter2<WelfareAnchorPanel.WelfareAnchorPanelHost>() {

    override fun attachView(host: WelfareAnchorPanelHost?) {
        super.attachView(host)
    }

    override fun detachView() {
        super.detachView()
    }

    interface WelfareAnchorPanelHost : LiveWidgetHost
}
