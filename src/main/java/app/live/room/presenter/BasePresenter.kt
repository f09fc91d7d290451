package app.live.room.presenter

import app.live.banner.LiveWidgetHost
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Base of a presenter that its view binds: onBind keeps the view (and, when the view is a widget
 * host, the room's data center) until onUnbind lets it go.
 */
open class BasePresenter<V> {
    var view: V? = null
    var dataCenter: DataCenter? = null

    open fun onBind(view: V?) {
        this.view = view
        if (view is LiveWidgetHost) {
            dataCenter = view.dataCenter
        }
    }

    open fun onUnbind() {
        view = null
    }
}
