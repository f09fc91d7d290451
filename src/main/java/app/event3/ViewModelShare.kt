package app.event3

import androidx.lifecycle.ViewModel
import io.reactivex.subjects.CompletableSubject

val registry = ShareRegistry()

// ViewModel.onCleared is protected, so it is called through reflection.
@get:JvmName("getClearerLazy")
private val clearer by lazy<(ViewModel) -> Unit> {
    val method = ViewModel::class.java.getDeclaredMethod("onCleared")
    method.isAccessible = true
    return@lazy { vm: ViewModel -> method.invoke(vm) }
}
val Clearer get() = clearer
/**
 * Clears the value only when it is a ViewModel; any other value, including null, is ignored.
 */
inline fun <M> clearOnEmit(crossinline valueGetter: (M) -> Any?): (M) -> Unit = { it ->
    val value = valueGetter(it)
    if(value is ViewModel) Clearer(value)
}

// Binds the view model to the data context until the view model completes or is replaced.
fun <T : CompletableViewModel> T.share(dataContext: Any?): T {
    synchronized(registry) {
        with (registry) {
            // Disposes any earlier binding first, so its completion cannot later remove this new
            // entry.
            remove(dataContext)
            val subject: CompletableSubject = CompletableSubject.create()
            // The intermediate subject lets the entry's disposable cut the link to this view
            // model's completion when the entry is replaced.
            val disposable = subject.subscribe(RemoveEntryAction(registry, dataContext, this@share))
            entries[dataContext] = ShareRegistry.Entry(this@share, disposable)
            this@share.completion.subscribe(subject)
        }
    }
    return this
}
