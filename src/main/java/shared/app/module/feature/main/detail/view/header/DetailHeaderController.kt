package shared.app.module.feature.main.detail.view.header

import app.detail.item.DetailHeaderItem
import app.detail.item.DetailItemContext
import com.ss.android.ugc.aweme.detail.ui.DetailFragment

/**
 * Drives the detail page's header items: made once the page has attached the header to its
 * mediator, it binds them to the page (its video source and fragment) at once; unbind releases
 * their presenters.
 */
class DetailHeaderController(val videoFrom: String?, val fragment: DetailFragment) {

    init {
        bind()
    }

    fun bind() {
        fragment.mediator.bindItems(DetailHeaderItem::class.java, DetailItemContext(videoFrom, fragment))
    }

    fun unbind() {
        fragment.mediator.unbindItems(DetailHeaderItem::class.java)
    }
}
