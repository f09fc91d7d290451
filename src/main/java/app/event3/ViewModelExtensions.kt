package app.event3

import androidx.fragment.app.Fragment
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * The returned disposable clears the view model through reflection; not disposing it leaves the
 * view model uncleared.
 */
@CheckReturnValue
fun <T : CompletableViewModel> scopedViewModel(
        factory: () -> T
): Pair<T, Disposable> =
    factory().let {
        Pair(it, Disposables.fromAction { Clearer(it) })
    }
fun fragmentViewModel(owner: Fragment, factory: ((Class<*>) -> Any)? = null): ModelProvider =
        FragmentViewModelProvider(owner, factory)

fun fragmentViewModel(fragment: Fragment): ModelProvider =
    fragmentViewModel(fragment, null)
fun <T : CompletableViewModel> share(self: T, dataContext: Any?): T {
    return self.share(dataContext)
}

/**
 * Looks up the view model shared for this receiver, or null when none is registered.
 */
fun Any?.viewModel(): CompletableViewModel? = findViewModel(this)

fun <T : CompletableViewModel> Any?.viewModel(cls: Class<T>): T? =
    viewModel()?.takeIf { cls.isAssignableFrom(it.javaClass) }?.run {
        this as T?
    }

/**
 * The view model shared under [key] (see share), or null when none is registered. Keys are
 * whatever share was given: a class, a name, a hash code.
 */
fun findViewModel(key: Any?): CompletableViewModel? = synchronized(registry) {
    registry.entries[key]?.dataContext
}

/**
 * The view model shared under this receiver, when it is a [T].
 */
inline fun <reified T> Any?.findViewModel(): T? = findViewModel(this) as? T

/** The view model shared under its own class [cls], when it is one. */
fun <T : CompletableViewModel> getViewModel(cls: Class<T>): T? = getViewModel(cls, cls)

/** The view model shared under [key], when it is a [cls]. */
@Suppress("UNCHECKED_CAST")
fun <T : CompletableViewModel> getViewModel(key: Any?, cls: Class<T>): T? =
    findViewModel(key)?.takeIf { cls.isInstance(it) } as T?
