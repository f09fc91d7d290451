package app.config5.util.collection

/** The helper object under the name that some files import; the object is app.common.util.CoroutineUtils. */
typealias CoroutineUtils = app.common.util.CoroutineUtils
