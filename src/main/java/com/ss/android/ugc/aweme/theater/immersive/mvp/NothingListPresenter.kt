/*
 * A list presenter typed on Nothing whose callbacks all do nothing; validateParams always reports
 * parameters as invalid, and setModel can only ever receive null.
 */
package com.ss.android.ugc.aweme.theater.immersive.mvp

import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter
import app.mvp.list.DataCallback
import app.mvp.list.DataEvent

class NothingListPresenter : BaseListPresenter<Nothing, DataCallback>() {
    override fun onEvent(event: DataEvent?) {
    }

    override fun onItemChanged(view: DataCallback?) {
    }

    override fun onLoadSuccess() {
    }

    override fun setModel(model: Nothing?) {
    }

    override fun onReset() {
    }

    override fun onLoadError(e: Exception?) {
    }

    override fun validateParams(vararg objects: Any?): Boolean {
        return false
    }
}
