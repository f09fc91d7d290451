/*
 * A ViewModel whose completion subject completes when it is cleared; the hasComplete check skips
 * completion when it has already happened, such as on a repeated onCleared call.
 */
package app.event3

import androidx.lifecycle.ViewModel
import io.reactivex.subjects.CompletableSubject

open class CompletableViewModel : ViewModel() {
    val completion: CompletableSubject = CompletableSubject.create()
    fun isComplete() = completion.hasComplete()
    public final override fun onCleared() {
        if (completion.hasComplete()) return
        completion.onComplete()
    }
}
