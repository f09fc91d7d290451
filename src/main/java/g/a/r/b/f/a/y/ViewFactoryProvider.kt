package g.a.r.b.f.a.y

import android.content.Context

/**
 * Kept in a package's context: makes the root container of a page for a context
 * (RifleContainerView.initRootContainer looks it up for the loader's package, else the default one).
 */
class ViewFactoryProvider(val factoryProvider: ((Context?) -> Any?)?)
