package app.common.util.rx

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Completable
import io.reactivex.CompletableConverter
import io.reactivex.Flowable
import io.reactivex.FlowableConverter
import io.reactivex.Maybe
import io.reactivex.MaybeConverter
import io.reactivex.Observable
import io.reactivex.ObservableConverter
import io.reactivex.Single
import io.reactivex.SingleConverter

/**
 * Ends a stream together with a lifecycle: `stream.as(AutoDisposeHelper.bind(owner))` gives the
 * stream back (a Single as a Maybe) cut off, without an error, when the owner is destroyed; an
 * owner already destroyed cuts it at once; a null owner binds nothing.
 */
object AutoDisposeHelper {

    @JvmStatic
    fun <T> bind(owner: LifecycleOwner?): LifecycleConverter<T> = LifecycleConverter(untilDestroyed(owner))

    /** Ends the stream when [view] is detached from its window (at once if it is not attached). */
    @JvmStatic
    fun <T> bind(view: View): LifecycleConverter<T> = LifecycleConverter(untilDetached(view))

    private fun untilDetached(view: View): Completable = Completable.create { emitter ->
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                emitter.onComplete()
            }
        }
        if (!view.isAttachedToWindow) {
            emitter.onComplete()
        } else {
            view.addOnAttachStateChangeListener(listener)
            emitter.setCancellable { view.removeOnAttachStateChangeListener(listener) }
        }
    }

    /** Completes when the owner reaches ON_DESTROY; never completes without an owner. */
    private fun untilDestroyed(owner: LifecycleOwner?): Completable {
        if (owner == null) {
            return Completable.never()
        }
        return Completable.create { emitter ->
            val main = Handler(Looper.getMainLooper())
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onComplete()
                }
            }
            val register = Runnable {
                if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    emitter.onComplete()
                } else {
                    owner.lifecycle.addObserver(observer)
                }
            }
            if (Looper.myLooper() == Looper.getMainLooper()) register.run() else main.post(register)
            emitter.setCancellable { main.post { owner.lifecycle.removeObserver(observer) } }
        }
    }

    class LifecycleConverter<T>(private val until: Completable) :
        ObservableConverter<T, Observable<T>>, SingleConverter<T, Maybe<T>>, MaybeConverter<T, Maybe<T>>,
        FlowableConverter<T, Flowable<T>>, CompletableConverter<Completable> {

        override fun apply(upstream: Observable<T>): Observable<T> = upstream.takeUntil(until.toObservable<T>())

        override fun apply(upstream: Single<T>): Maybe<T> = upstream.toMaybe().takeUntil(until.toMaybe<T>())

        override fun apply(upstream: Maybe<T>): Maybe<T> = upstream.takeUntil(until.toMaybe<T>())

        override fun apply(upstream: Flowable<T>): Flowable<T> = upstream.takeUntil(until.toFlowable<T>())

        override fun apply(upstream: Completable): Completable = Completable.ambArray(upstream, until)
    }
}
