package app.mvp

import mvp.presenter.BasePresenter2

/** A presenter of a [BaseView]: holds its view weakly while it is attached (see BasePresenter2). */
open class BasePresenter<V : BaseView> : BasePresenter2<V>()
