package app.common.util.rx

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.Subject

/**
 * Passes everything an upstream emits on to [subject] and is itself the handle of that
 * subscription: disposing it cuts the upstream and then runs [onDispose] once.
 */
class SubjectObserver<T : Any>(
    private val subject: Subject<T>,
    private val onDispose: () -> Unit
) : Observer<T>, Disposable {

    private var upstream: Disposable = Disposables.empty()
    private var disposed = false

    override fun onSubscribe(d: Disposable) {
        upstream = d
        // Disposed before the subscription arrived: cut it at once.
        if (disposed) {
            d.dispose()
        }
    }

    override fun onNext(t: T) {
        subject.onNext(t)
    }

    override fun onError(e: Throwable) {
        subject.onError(e)
    }

    override fun onComplete() {
        subject.onComplete()
    }

    override fun dispose() {
        if (disposed) {
            return
        }
        disposed = true
        upstream.dispose()
        onDispose()
    }

    override fun isDisposed(): Boolean = disposed
}
