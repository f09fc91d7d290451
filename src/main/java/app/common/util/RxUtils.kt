package app.common.util

/** The Rx helpers under the name some files import; the object is app.common.util.rx.RxUtils. */
typealias RxUtils = app.common.util.rx.RxUtils
