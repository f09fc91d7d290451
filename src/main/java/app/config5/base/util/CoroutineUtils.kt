package app.config5.base.util

/** The helper object under the name that some files import; the object is app.common.util.CoroutineUtils. */
typealias CoroutineUtils = app.common.util.CoroutineUtils
