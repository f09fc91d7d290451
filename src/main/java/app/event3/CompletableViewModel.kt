/*
 * Completes the public completion subject when onCleared runs, so subscribers learn when this
 * model ends.
 */
package app.event3

import k.o.f0
import io.reactivex.subjects.CompletableSubject

open class CompletableViewModel : f0() {
    val completion: CompletableSubject = CompletableSubject.create()
    fun isComplete() = completion.hasComplete()
    public final override fun onCleared() {
        // Returns early when the subject has already completed, for example after a second clear.
        if (completion.hasComplete()) return
        completion.onComplete()
    }
}
