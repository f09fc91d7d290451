package app.ui.presenter

/** The presenters' callback under the name some presenters import; the type is app.ui.callback.BindCallback. */
typealias BindCallback = app.ui.callback.BindCallback
