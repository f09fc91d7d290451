package app.common.util.rx

import io.reactivex.disposables.CompositeDisposable

/**
 * A widget host's loader (LiveWidgetHost.createLoader): what it loads is held by the host's
 * [disposables], so disposing the host ends every load of its loaders.
 */
class Loader<T>(val disposables: CompositeDisposable)
