package com.ss.android.ugc.aweme.mix.presenter

import app.mix.request.BaseMixRequest
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter

/**
 * The presenter of the mix feed page (MixFeedFragment): sends the mix list model's requests
 * (load type first, then the mix id and the type's own params) and hands the pages to the panel.
 */
class MixFetchPresenter : BaseListPresenter<BaseMixRequest<*>>() {

    /** Set by the page before it asks for a further page; cleared when that request ends. */
    @JvmField
    var loadingMore = false

    override fun onSuccess() {
        loadingMore = false
        super.onSuccess()
    }

    override fun onError(e: Exception?) {
        loadingMore = false
        super.onError(e)
    }
}
