package app.feed.card.page.viewmodel

import app.ui.viewmodel.UiViewModel
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The data view model of one feed card: it holds the aweme the card shows now (the card's
 * presenters hand it over on each update, resume and show).
 */
abstract class PageViewModel : UiViewModel() {
    var currentAweme: Aweme? = null
        private set

    open fun setAweme(aweme: Aweme?) {
        currentAweme = aweme
    }
}
